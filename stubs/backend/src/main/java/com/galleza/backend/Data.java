package com.galleza.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/** The seeded data set of one program (backend/NAME.json on the class path). */
public final class Data {
    private Data() {
    }

    public static JsonObject load(String name) {
        try (InputStream in = Data.class.getResourceAsStream("/backend/" + name + ".json")) {
            if (in == null) {
                throw new IllegalStateException("no seed data backend/" + name + ".json");
            }
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
