package com.galleza.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * lydingyue's API (base http://plus.magazine.example/api/): signed GET requests whose replies carry
 * "Code" ("0000" is success) and "Msg" beside their data.
 */
public final class DyApi {
    static final String BASE = "/api/";
    static JsonObject data;
    /** Signed-in sessions: auth code to the account's login name. */
    static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();

    private DyApi() {
    }

    static void register() {
        data = Data.load("dy");
        Backend.route(BASE + "sys/GetVersion", DyApi::version);
        Backend.route(BASE + "user/login", DyApi::login);
        Backend.route(BASE + "user/get", DyApi::user);
        DyAccountApi.register();
        DyContentApi.register();
        DySocialApi.register();
        DyPayApi.register();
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

    /**
     * Login with a login name (or mobile or e-mail) and password: a new session's auth code and the
     * account. The client sends the password as typed here but lower-cased at sign-up (kept so), so
     * it is compared lower-cased.
     */
    static Object login(Request r) {
        String name = r.param("loginname", "");
        JsonObject account = account(name);
        if (account == null || !account.get("Password").getAsString().equals(r.param("password", "").toLowerCase())) {
            return error("1002", "用户名或密码错误");
        }
        String authCode = UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(authCode, account.get("UserName").getAsString());
        return userReply(account, authCode);
    }

    /** The account of a session (the silent refresh at start); a refused auth code logs out. */
    static Object user(Request r) {
        String authCode = r.param("authcode", "");
        String name = SESSIONS.get(authCode);
        if (name == null) {
            return error("1001", "登录已失效，请重新登录");
        }
        return userReply(account(name), authCode);
    }

    static JsonObject account(String loginName) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (loginName.equalsIgnoreCase(a.get("UserName").getAsString())
                    || loginName.equals(a.get("Mobile").getAsString())
                    || loginName.equalsIgnoreCase(a.get("Email").getAsString())) {
                return a;
            }
        }
        return null;
    }

    static Map<String, Object> userReply(JsonObject account, String authCode) {
        Map<String, Object> m = ok();
        m.put("AuthCode", authCode);
        for (String key : new String[]{"UserID", "UserName", "NickName", "HeadImg", "HuanxinUserID", "Email"}) {
            m.put(key, account.get(key).getAsString());
        }
        m.put("IsValid", DyPayApi.isValid(account));
        m.put("AddFeature", account.get("AddFeature").getAsBoolean());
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
