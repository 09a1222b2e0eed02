package com.galleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * reading's paths for log-in, my library, the user centre, the browser, sharing and push (seed
 * backend/reading-user.json); the users and the reply frame are ReadingApi's. Log-in is by phone and
 * an SMS code (the code this server sends is kept per phone, printed as the phone would show it,
 * and checked; each serves once; an unknown phone signs up) or by a WeChat or HUAWEI ID account (the
 * account bound to its open id, or a new one). A session is a token the client sends in its
 * "token" header. A phone or account already on another user is a conflict the client may resolve
 * by merging the two users.
 */
public final class ReadingUserApi {
    /** Phone -> the last SMS code sent to it and not yet used. */
    static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    /** Token -> the signed-in user's id. */
    static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
    /** "platform:openId" (3 WeChat, 4 HUAWEI ID) -> the user it is bound to. */
    static final Map<String, String> SNS_ACCOUNTS = new ConcurrentHashMap<>();
    /**
     * User -> the conflict of its last binding (the merge it may ask for): the other user, and the
     * phone ("userMobile", phone) or account ("3"/"4", open id) it proved its own.
     */
    static final Map<String, String[]> CONFLICTS = new ConcurrentHashMap<>();
    /** Same codes run after run (so a start script can be written from one run's printout). */
    private static final Random RANDOM = new Random(Long.getLong("backend.seed", 20261216L));
    static JsonObject data;

    private ReadingUserApi() {
    }

    static void register() {
        data = Data.load("reading-user");
        JsonArray users = users();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            JsonObject sns = (JsonObject) u.remove("sns");
            if (sns != null) {
                for (Map.Entry<String, JsonElement> s : sns.entrySet()) {
                    SNS_ACCOUNTS.put(s.getKey() + ":" + s.getValue().getAsString(), string(u, "userId"));
                }
            }
            users.add(u);
        }
        Backend.route("/account/sms/send", ReadingUserApi::sendSms);
        Backend.route("/account/sms/login", ReadingUserApi::smsLogin);
        Backend.route("/account/sns/login", ReadingUserApi::snsLogin);
        Backend.route("/account/bind", ReadingUserApi::bindMobile);
        Backend.route("/account/sns/bind", ReadingUserApi::bindSns);
        Backend.route("/account/unbind", ReadingUserApi::unbindSns);
        Backend.route("/account/merge", ReadingUserApi::merge);
        Backend.route("/user/logout", r -> {
            SESSIONS.remove(r.header("token") == null ? "" : r.header("token"));
            return ReadingApi.ok(null);
        });
    }

    /** The SMS code last sent to the phone and not yet used, or null (what the phone's owner reads). */
    public static String lastSmsCode(String phone) {
        return SMS_CODES.get(phone);
    }

    /** The user whose token the request carries, or null. */
    public static JsonObject user(Request r) {
        String token = r.header("token");
        String userId = token == null ? null : SESSIONS.get(token);
        return userId == null ? null : userById(userId);
    }

    static JsonArray users() {
        return ReadingApi.data.getAsJsonArray("users");
    }

    static JsonObject userById(String userId) {
        for (JsonElement e : users()) {
            if (userId.equals(string(e.getAsJsonObject(), "userId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (JsonElement e : users()) {
            if (phone.equals(string(e.getAsJsonObject(), "userMobile"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A code for the phone, once the captcha (its ticket and random string) was passed. */
    static Object sendSms(Request r) {
        JsonObject body = r.json();
        String phone = string(body, "mobile");
        if (string(body, "ticket").isEmpty() || string(body, "randStr").isEmpty()) {
            return ReadingApi.error(1001, "请先完成安全验证");
        }
        if (!phone.matches("1\\d{10}")) {
            return ReadingApi.error(1002, "手机号格式错误");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        SMS_CODES.put(phone, code);
        System.out.println("backend: SMS to " + phone + ": " + string(data, "smsText").replace("{code}", code));
        return ReadingApi.ok(null);
    }

    /** Whether the code is the one last sent to the phone; a right code is used up. */
    private static boolean takeSmsCode(String phone, String code) {
        return code != null && !code.isEmpty() && SMS_CODES.remove(phone, code);
    }

    /** Log-in with phone and SMS code; an unknown phone signs up with it. */
    static Object smsLogin(Request r) {
        JsonObject body = r.json();
        String phone = string(body, "mobile");
        synchronized (ReadingApi.data) {
            if (!takeSmsCode(phone, string(body, "code"))) {
                return ReadingApi.error(1003, "验证码错误");
            }
            JsonObject user = userByPhone(phone);
            return signedIn(user != null ? user : newUser(phone, "读者" + phone.substring(7)));
        }
    }

    /** Log-in through WeChat (3) or HUAWEI ID (4): the account bound to the open id, or a new one. */
    static Object snsLogin(Request r) {
        JsonObject body = r.json();
        int type = body.has("loginType") ? body.get("loginType").getAsInt() : 0;
        String openId = string(body, "openId");
        if (openId.isEmpty() || (type != 3 && type != 4)) {
            return ReadingApi.error(1004, "授权信息不全");
        }
        synchronized (ReadingApi.data) {
            String userId = SNS_ACCOUNTS.get(type + ":" + openId);
            JsonObject user = userId == null ? null : userById(userId);
            if (user == null) {
                user = newUser("", string(body, "nickName").isEmpty() ? "读者" : string(body, "nickName"));
                SNS_ACCOUNTS.put(type + ":" + openId, string(user, "userId"));
                user.addProperty(snsFlag(type), 1);
            }
            return signedIn(user);
        }
    }

    /**
     * Binds a phone to the signed-in user with the code sent to it. A phone on another user is a
     * conflict: the reply names both users (code 2001) for the client to merge.
     */
    static Object bindMobile(Request r) {
        JsonObject user = user(r);
        String phone = r.param("account", "");
        if (user == null) {
            return ReadingApi.error(401, "请先登录");
        }
        synchronized (ReadingApi.data) {
            if (!takeSmsCode(phone, r.param("code"))) {
                return ReadingApi.error(1003, "验证码错误");
            }
            JsonObject owner = userByPhone(phone);
            if (owner != null && owner != user) {
                return conflict(user, owner, new String[]{string(owner, "userId"), "userMobile", phone}, "该手机号已绑定其他帐号");
            }
            user.addProperty("userMobile", phone);
            return ReadingApi.ok(null);
        }
    }

    /** Binds a WeChat (3) or HUAWEI ID (4) account to the signed-in user; one on another user is a conflict. */
    static Object bindSns(Request r) {
        JsonObject user = user(r);
        JsonObject body = r.json();
        int type = body.has("type") ? body.get("type").getAsInt() : 0;
        String openId = string(body, "openId");
        if (user == null) {
            return ReadingApi.error(401, "请先登录");
        }
        if (openId.isEmpty() || (type != 3 && type != 4)) {
            return ReadingApi.error(1004, "授权信息不全");
        }
        synchronized (ReadingApi.data) {
            String ownerId = SNS_ACCOUNTS.get(type + ":" + openId);
            if (ownerId != null && !ownerId.equals(string(user, "userId"))) {
                return conflict(user, userById(ownerId), new String[]{ownerId, String.valueOf(type), openId}, "该帐号已绑定其他用户");
            }
            SNS_ACCOUNTS.put(type + ":" + openId, string(user, "userId"));
            user.addProperty(snsFlag(type), 1);
            return ReadingApi.ok(null);
        }
    }

    /** Unbinds the signed-in user's WeChat (3) or HUAWEI ID (4) account. */
    static Object unbindSns(Request r) {
        JsonObject user = user(r);
        int type = r.intParam("channel", 0);
        if (user == null) {
            return ReadingApi.error(401, "请先登录");
        }
        if (type != 3 && type != 4) {
            return ReadingApi.error(1004, "不支持的平台");
        }
        SNS_ACCOUNTS.entrySet().removeIf(e -> e.getKey().startsWith(type + ":") && e.getValue().equals(string(user, "userId")));
        user.addProperty(snsFlag(type), 0);
        return ReadingApi.ok(null);
    }

    /**
     * Merges two users: the one kept takes the other's phone and accounts, and the other is closed.
     * They must be the signed-in user and the one its last binding conflicted with; the reply is
     * the kept user with a new token.
     */
    static Object merge(Request r) {
        JsonObject signedIn = user(r);
        String keptId = r.param("prioritizedUserId", "");
        String closedId = r.param("abandonedUserId", "");
        if (signedIn == null) {
            return ReadingApi.error(401, "请先登录");
        }
        synchronized (ReadingApi.data) {
            JsonObject kept = userById(keptId);
            JsonObject closed = userById(closedId);
            String me = string(signedIn, "userId");
            String[] conflict = CONFLICTS.get(me);
            String other = me.equals(keptId) ? closedId : keptId;
            if (kept == null || closed == null || conflict == null || !other.equals(conflict[0])
                    || !(me.equals(keptId) || me.equals(closedId))) {
                return ReadingApi.error(1005, "无法合并这两个帐号");
            }
            if (string(kept, "userMobile").isEmpty()) {
                kept.addProperty("userMobile", string(closed, "userMobile"));
            }
            for (int type = 3; type <= 4; type++) {
                if (string(closed, snsFlag(type)).equals("1")) {
                    kept.addProperty(snsFlag(type), 1);
                }
            }
            SNS_ACCOUNTS.replaceAll((k, v) -> v.equals(closedId) ? keptId : v);
            // the phone or account the binding was for ends on the kept user
            if (conflict[1].equals("userMobile")) {
                kept.addProperty("userMobile", conflict[2]);
            } else {
                SNS_ACCOUNTS.put(conflict[1] + ":" + conflict[2], keptId);
                kept.addProperty(snsFlag(Integer.parseInt(conflict[1])), 1);
            }
            SESSIONS.values().removeIf(closedId::equals);
            CONFLICTS.remove(me);
            users().remove(closed);
            return signedIn(kept);
        }
    }

    private static Object conflict(JsonObject user, JsonObject other, String[] conflict, String message) {
        CONFLICTS.put(string(user, "userId"), conflict);
        JsonObject result = new JsonObject();
        result.add("currentUser", user.deepCopy());
        result.add("otherUser", other.deepCopy());
        java.util.Map<String, Object> out = ReadingApi.ok(result);
        out.put("code", 2001);
        out.put("message", message);
        return out;
    }

    private static String snsFlag(int type) {
        return type == 3 ? "isBindWx" : "isBindHuawei";
    }

    /** A new user (added to ReadingApi's users) with the phone, if any, bound. */
    private static JsonObject newUser(String phone, String name) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", "u" + (users().size() + 1) + "-" + Integer.toHexString(RANDOM.nextInt(0x10000)));
        user.addProperty("username", name);
        user.addProperty("userMobile", phone);
        user.addProperty("payType", 0);
        user.addProperty("hasPayItem", 0);
        users().add(user);
        return user;
    }

    /** A session for the user: the user and its new token. */
    private static Object signedIn(JsonObject user) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(System.nanoTime());
        SESSIONS.put(token, string(user, "userId"));
        JsonObject out = user.deepCopy();
        out.addProperty("token", token);
        return ReadingApi.ok(out);
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
