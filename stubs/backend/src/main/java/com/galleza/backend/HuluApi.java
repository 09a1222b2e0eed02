package com.galleza.backend;

import com.google.gson.JsonObject;

/** hulu's API paths, answered from backend/hulu.json and per-user state. */
public final class HuluApi {
    static JsonObject data;

    private HuluApi() {
    }

    static void register() {
        data = Data.load("hulu");
    }
}
