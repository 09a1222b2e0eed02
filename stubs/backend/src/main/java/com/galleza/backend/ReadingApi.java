package com.galleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * reading's API (Retrofit base https://api-search.example/): replies are framed as
 * {"code": 0, "message": ..., "result": ...}; lists page as {"items": [...], "total": n}.
 * Answered from backend/reading.json and per-user state.
 */
public final class ReadingApi {
    static JsonObject data;

    private ReadingApi() {
    }

    static void register() {
        data = Data.load("reading");
        Backend.route("/resource/list", r -> page(resourceList(r.param("resourceId")), r));
        Backend.route("/resource/module/resources", r -> page(resourceList(r.param("resourceId")), r));
        Backend.route("/resource/resources", r -> page(resourceList(r.param("resourceId")), r));
        Backend.route("/homepage/discover/list", r -> ok(afterStart(data.getAsJsonArray("discovers"), r)));
        Backend.route("/homepage/discovers", r -> ok(afterStart(data.getAsJsonArray("discovers"), r)));
        Backend.route("/homepage/main/cards", r -> ok(afterStart(data.getAsJsonArray("discovers"), r)));
        Backend.route("/homepage/modules", r -> ok(afterStart(data.getAsJsonObject("homepage").getAsJsonArray("modules"), r)));
        Backend.route("/homepage/modules/fresh", r -> ok(afterStart(data.getAsJsonObject("homepage").getAsJsonArray("fresh"), r)));
        Backend.route("/user/get", ReadingApi::user);
        Backend.route("/user/info", ReadingApi::user);
        Backend.route("/app/update", r -> ok(data.getAsJsonObject("version")));
        registerImages(data);
        ReadingReaderApi.register();
        ReadingGroupsApi.register();
        ReadingUserApi.register();
        ReadingMemberApi.register();
    }

    /** Every picture the data names on the image host, drawn on request (see {@link #picture}). */
    static void registerImages(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if ("url".equals(m.getKey()) && m.getValue().isJsonPrimitive()
                        && m.getValue().getAsString().startsWith("https://" + IMAGE_HOST + "/")) {
                    JsonObject image = e.getAsJsonObject();
                    String path = m.getValue().getAsString().substring(("https://" + IMAGE_HOST).length());
                    int w = image.has("width") ? image.get("width").getAsInt() : 300;
                    int h = image.has("height") ? image.get("height").getAsInt() : 300;
                    Backend.route(IMAGE_HOST + path, r -> picture(path, w, h));
                } else {
                    registerImages(m.getValue());
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                registerImages(x);
            }
        }
    }

    static final String IMAGE_HOST = "img.reader-app.example";

    /**
     * A plain stand-in picture of the given size: one solid colour, taken from the path, so each
     * resource keeps its own.
     */
    static Backend.Reply picture(String path, int w, int h) throws java.io.IOException {
        float hue = (path.hashCode() & 0xFFFF) / (float) 0xFFFF;
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.getHSBColor(hue, 0.35f, 0.8f));
        g.fillRect(0, 0, w, h);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return new Backend.Reply(200, "image/png", out.toByteArray());
    }

    static Map<String, Object> ok(Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("message", "ok");
        m.put("result", result);
        return m;
    }

    static Map<String, Object> error(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("result", null);
        return m;
    }

    static JsonArray resourceList(String resourceId) {
        JsonObject lists = data.getAsJsonObject("resourceLists");
        JsonElement list = resourceId == null ? null : lists.get(resourceId);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    /** One page (page from 0, pageSize items) of a list, with the list's total. */
    static Map<String, Object> page(JsonArray all, Request r) {
        int page = Math.max(0, r.intParam("page", 0));
        int size = Math.max(1, r.intParam("pageSize", 20));
        List<JsonElement> items = new ArrayList<>();
        for (int i = page * size; i < all.size() && i < (page + 1) * size; i++) {
            items.add(all.get(i));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("items", items);
        result.put("total", all.size());
        return ok(result);
    }

    /** One page of a list that starts at the offset the client sends as "page" (what it has loaded), with the total. */
    static Map<String, Object> offsetPage(JsonArray all, Request r) {
        return offsetPage(all, r.intParam("page", 0), r);
    }

    /** The items from the offset on, pageSize at most, with the list's total. */
    static Map<String, Object> offsetPage(JsonArray all, int offset, Request r) {
        int size = Math.max(1, r.intParam("pageSize", 20));
        List<JsonElement> items = new ArrayList<>();
        for (int i = Math.max(0, offset); all != null && i < all.size() && items.size() < size; i++) {
            items.add(all.get(i));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("items", items);
        result.put("total", all == null ? 0 : all.size());
        return ok(result);
    }

    /** The items after the one whose startId (or id) is given, pageSize at most, each with its startId. */
    static Map<String, Object> afterStart(JsonArray all, Request r) {
        String start = r.param("startId", "");
        int size = Math.max(1, r.intParam("pageSize", 20));
        int from = 0;
        if (!start.isEmpty()) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) {
                if (start.equals(all.get(i).getAsJsonObject().get("resourceId").getAsString())) {
                    from = i + 1;
                }
            }
        }
        List<JsonElement> items = new ArrayList<>();
        for (int i = from; i < all.size() && items.size() < size; i++) {
            JsonObject item = all.get(i).getAsJsonObject().deepCopy();
            item.addProperty("startId", item.get("resourceId").getAsString());
            items.add(item);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("items", items);
        result.put("total", all.size());
        return result;
    }

    static Object user(Request r) {
        String id = r.param("userId", "");
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (id.equals(u.getAsJsonObject().get("userId").getAsString())) {
                return ok(u);
            }
        }
        return error(404, "用户不存在");
    }

    /** A field's text, or "" where it is missing, null or not a plain value. */
    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }
}
