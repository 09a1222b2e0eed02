package com.galleza.backend;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * lydingyue's API (base http://plus.magazine.example/api/): signed GET requests whose replies carry
 * "Code" ("0000" is success) and "Msg" beside their data.
 */
public final class DyApi {
    static final String BASE = "/api/";
    static JsonObject data;

    private DyApi() {
    }

    static void register() {
        data = Data.load("dy");
        Backend.route(BASE + "sys/GetVersion", DyApi::version);
    }

    /** The reply frame of every call. */
    static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Code", "0000");
        m.put("Msg", "成功");
        return m;
    }

    static Map<String, Object> error(String code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Code", code);
        m.put("Msg", msg);
        return m;
    }

    /** Version check: an update is offered when the caller's version number is below the latest. */
    static Object version(Request r) {
        JsonObject latest = data.getAsJsonObject("version");
        int mine = r.intParam("versionno", 0);
        Map<String, Object> m = ok();
        boolean update = mine < latest.get("LatestVersionNo").getAsInt();
        m.put("Update", update);
        m.put("UpdateType", update ? latest.get("UpdateType").getAsInt() : 0);
        m.put("LatestVersionNo", latest.get("LatestVersionNo").getAsInt());
        m.put("VersionName", latest.get("VersionName").getAsString());
        m.put("Note", latest.get("Note").getAsString());
        m.put("DownloadUrl", latest.get("DownloadUrl").getAsString());
        return m;
    }

    /** Sets the latest version the backend offers (for a test of the update dialog). */
    public static void offerVersion(int versionNo, int updateType) {
        start();
        JsonObject latest = data.getAsJsonObject("version");
        latest.addProperty("LatestVersionNo", versionNo);
        latest.addProperty("UpdateType", updateType);
    }

    private static void start() {
        Backend.start();
    }
}
