package com.galleza.backend;

import com.google.gson.JsonObject;

/** reading's API paths, answered from backend/reading.json and per-user state. */
public final class ReadingApi {
    static JsonObject data;

    private ReadingApi() {
    }

    static void register() {
        data = Data.load("reading");
    }
}
