package com.galleza.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One request to the backend stand-in: its path, query and form parameters, and body. */
public final class Request {
    public final String method;
    public final String host;
    public final String path;
    public final byte[] body;
    public final Map<String, List<String>> headers;
    /** Query and form parameters together; the form's win. */
    public final Map<String, String> params = new LinkedHashMap<>();

    Request(String method, String host, String path, String query, String type, byte[] body,
            Map<String, List<String>> headers) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.body = body;
        this.headers = headers;
        params.putAll(Backend.parseForm(query));
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(Backend.parseForm(text()));
        }
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body as a JSON object (empty when it is none). */
    public JsonObject json() {
        try {
            JsonElement e = new JsonParser().parse(text());
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public String header(String name) {
        List<String> v = headers.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }
}
