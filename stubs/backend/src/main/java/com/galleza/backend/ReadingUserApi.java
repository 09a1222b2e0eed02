package com.galleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import static com.galleza.backend.ReadingApi.string;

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
    /**
     * User -> its library: "favorites" and "follows" ({resourceId, resourceType, time}; follows
     * hold magazines, tags, article groups, publishers and users alike) and "history" ({resourceId,
     * resourceType, articleId, time}, the last article read in a resource), newest first.
     */
    static final Map<String, JsonObject> LIBRARIES = new ConcurrentHashMap<>();
    /** Resource id -> the fullest copy of it in the programs' seed data. */
    private static Map<String, JsonObject> resources;
    /** The ids that are publishers (a resource's "store", or one of the seed's "publishers"). */
    private static java.util.Set<String> publisherIds;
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
        indexSeeds();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("library").entrySet()) {
            LIBRARIES.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }
        Backend.route("/resource/collect", r -> setFavorite(r, true));
        Backend.route("/favorite/add", r -> setFavorite(r, true));
        Backend.route("/resource/uncollect", r -> setFavorite(r, false));
        Backend.route("/favorite/remove", r -> setFavorite(r, false));
        Backend.route("/resource/follow", r -> setFollow(r, true));
        Backend.route("/publisher/follow", r -> setFollow(r, true));
        Backend.route("/resource/group/follow", r -> setFollow(r, true));
        Backend.route("/resource/unfollow", r -> setFollow(r, false));
        Backend.route("/publisher/unfollow", r -> setFollow(r, false));
        Backend.route("/resource/group/unfollow", r -> setFollow(r, false));
        Backend.route("/resource/get", ReadingUserApi::webPage);
        Backend.route("/resource/search", ReadingUserApi::keepWebPage);
        Backend.route("/resource/user/list", r -> toggle(r, "favorites", false, r.param("userId", "")));
        Backend.route("/user/resources/key", ReadingUserApi::favorites);
        Backend.route("/user/resources", ReadingUserApi::history);
        Backend.route("/user/magazines", r -> offsetPage(followed(r, 1), r));
        Backend.route("/user/subscribe/resources", r -> offsetPage(followed(r, r.intParam("resourceType", 0)), r));
        Backend.route("/user/subscribe/publishers", r -> ReadingApi.page(followedPublishers(r), r));
        Backend.route("/user/subscribe/items", ReadingUserApi::subscribedItems);
        Backend.route("/user/publishers", r -> offsetPage(publishers(r), r));
        Backend.route("/user/follow/users", r -> ReadingApi.page(followedUsers(r), r));
        for (String picture : new String[]{"/images/subscribe/1.png", "/images/subscribe/2.png"}) {
            Backend.route("api.reading.example" + picture, r -> ReadingApi.picture(picture, 240, 320));
        }
        Backend.route("/user/update", ReadingUserApi::updateProfile);
        Backend.route("/file/upload", ReadingUserApi::upload);
        Backend.route("/user/featured", ReadingUserApi::signIn);
        Backend.route("/user/reading/time", ReadingUserApi::readingTime);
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

    /** The profile fields the client may change, and the picture it uploaded as its avatar. */
    static Object updateProfile(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return ReadingApi.error(401, "请先登录");
        }
        JsonObject body = r.json();
        for (String key : new String[]{"username", "gender", "dateBirth", "place"}) {
            if (body.has(key)) {
                String value = string(body, key).trim();
                if (key.equals("username") && value.isEmpty()) {
                    return ReadingApi.error(1101, "昵称不能为空");
                }
                user.addProperty(key, value);
            }
        }
        if (body.has("coverImageId")) {
            JsonObject image = UPLOADS.get(string(body, "coverImageId"));
            if (image == null) {
                return ReadingApi.error(1102, "图片不存在");
            }
            user.add("displayImage", image.deepCopy());
        }
        return ReadingApi.ok(null);
    }

    /** Uploaded pictures by id: served back from the image host. */
    static final Map<String, JsonObject> UPLOADS = new ConcurrentHashMap<>();

    /** A picture sent as the multipart form's "file": kept and served on the image host. */
    static Object upload(Request r) {
        if (user(r) == null) {
            return ReadingApi.error(401, "请先登录");
        }
        String type = r.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        byte[] file = at < 0 ? null : multipartFile(r.body, type.substring(at + "boundary=".length()));
        if (file == null || file.length == 0) {
            return ReadingApi.error(1103, "没有收到图片");
        }
        String id = "upload" + (UPLOADS.size() + 1);
        String path = "/upload/" + id;
        Backend.route(ReadingApi.IMAGE_HOST + path, q -> new Backend.Reply(200, "image/*", file));
        JsonObject image = new JsonObject();
        image.addProperty("id", id);
        image.addProperty("url", "https://" + ReadingApi.IMAGE_HOST + path);
        UPLOADS.put(id, image);
        return ReadingApi.ok(image);
    }

    /** The content of the first part of a multipart body. */
    private static byte[] multipartFile(byte[] body, String boundary) {
        String text = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n");
        int end = text.indexOf("\r\n--" + boundary, start);
        return start < 0 || end < 0 ? null : java.util.Arrays.copyOfRange(body, start + 4, end);
    }

    /** The daily sign-in: 10 points (gold) once a day; a second try the same day is refused. */
    static Object signIn(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return ReadingApi.error(401, "请先登录");
        }
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        synchronized (user) {
            if (today.equals(string(user, "signDate"))) {
                return ReadingApi.error(1104, "今天已经签到过了");
            }
            user.addProperty("signDate", today);
            user.addProperty("hasIncomeGold", 1);
            int gold = string(user, "goldBalance").isEmpty() ? 0 : Integer.parseInt(string(user, "goldBalance"));
            user.addProperty("goldBalance", String.valueOf(gold + 10));
        }
        return ReadingApi.ok(null);
    }

    /** Seconds of reading added to the user's reading time. */
    static Object readingTime(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return ReadingApi.error(401, "请先登录");
        }
        synchronized (user) {
            int seconds = Math.max(0, r.intParam("seconds", 0));
            int total = user.has("visitDuratin") ? user.get("visitDuratin").getAsInt() : 0;
            user.addProperty("visitDuratin", total + seconds);
        }
        return ReadingApi.ok(null);
    }

    /** The user's library, made empty at first use. */
    static JsonObject library(JsonObject user) {
        return LIBRARIES.computeIfAbsent(string(user, "userId"), id -> {
            JsonObject library = new JsonObject();
            library.add("favorites", new JsonArray());
            library.add("follows", new JsonArray());
            library.add("history", new JsonArray());
            return library;
        });
    }

    /** Whether the signed-in user holds the resource as a favourite. */
    public static boolean isFavorite(Request r, String resourceId) {
        JsonObject user = user(r);
        return user != null && indexOf(library(user).getAsJsonArray("favorites"), resourceId) >= 0;
    }

    /** Whether the signed-in user follows (subscribes to) the resource, publisher or user. */
    public static boolean isFollowing(Request r, String resourceId) {
        JsonObject user = user(r);
        return user != null && indexOf(library(user).getAsJsonArray("follows"), resourceId) >= 0;
    }

    /** Puts the resource (with the article read in it, if any) at the top of the signed-in user's history. */
    public static void recordReading(Request r, String resourceId, int resourceType, String articleId) {
        JsonObject user = user(r);
        if (user == null) {
            return;
        }
        JsonArray history = library(user).getAsJsonArray("history");
        synchronized (history) {
            int at = indexOf(history, resourceId);
            if (at >= 0) {
                history.remove(at);
            }
            JsonObject entry = entry(resourceId, resourceType);
            entry.addProperty("articleId", articleId);
            insertFirst(history, entry);
        }
    }

    private static JsonObject entry(String resourceId, int resourceType) {
        JsonObject entry = new JsonObject();
        entry.addProperty("resourceId", resourceId);
        entry.addProperty("resourceType", resourceType);
        entry.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA)
                .format(new java.util.Date()));
        return entry;
    }

    private static void insertFirst(JsonArray list, JsonObject entry) {
        JsonArray rest = list.deepCopy();
        while (list.size() > 0) {
            list.remove(0);
        }
        list.add(entry);
        list.addAll(rest);
    }

    private static int indexOf(JsonArray list, String resourceId) {
        for (int i = 0; i < list.size(); i++) {
            if (resourceId.equals(string(list.get(i).getAsJsonObject(), "resourceId"))) {
                return i;
            }
        }
        return -1;
    }

    /** Adds (on) or removes a favourite; one already held (or not held) answers 2115 (2116). */
    static Object setFavorite(Request r, boolean on) {
        return toggle(r, "favorites", on, r.param("resourceId", ""));
    }

    /** Follows (on) or unfollows a resource, publisher or user; 2115 (2116) when it already is (isn't). */
    static Object setFollow(Request r, boolean on) {
        return toggle(r, "follows", on, r.param("resourceId", ""));
    }

    /** Web pages the browser kept as favourites, by their address (the id the browser gives a page). */
    static final Map<String, JsonObject> WEB_PAGES = new ConcurrentHashMap<>();

    /** The browser's page (its address as resourceId): a resource, or a web page; and whether the user holds it. */
    static Object webPage(Request r) {
        String url = r.param("resourceId", "");
        if (url.isEmpty()) {
            return ReadingApi.error(404, "内容不存在");
        }
        JsonObject known = resource(url);
        JsonObject page = known != null ? known.deepCopy() : webPage(url, "", r.intParam("resourceType", 12));
        page.addProperty("isFav", isFavorite(r, url) ? 1 : 0);
        return ReadingApi.ok(page);
    }

    /** The browser's favourite: the page (its address as keyword, its title as resourceId) kept and added. */
    static Object keepWebPage(Request r) {
        String url = r.param("keyword", "");
        if (!url.isEmpty()) {
            WEB_PAGES.put(url, webPage(url, r.param("resourceId", ""), r.intParam("resourceType", 12)));
        }
        return toggle(r, "favorites", true, url);
    }

    private static JsonObject webPage(String url, String title, int resourceType) {
        JsonObject page = new JsonObject();
        page.addProperty("resourceId", url);
        page.addProperty("resourceName", title);
        page.addProperty("resourceType", resourceType);
        page.addProperty("webUrl", url);
        page.addProperty("author", "");
        return page;
    }

    private static Object toggle(Request r, String listName, boolean on, String resourceId) {
        JsonObject user = user(r);
        if (user == null) {
            return ReadingApi.error(401, "请先登录");
        }
        if (resource(resourceId) == null && userById(resourceId) == null) {
            return ReadingApi.error(404, "内容不存在");
        }
        JsonArray list = library(user).getAsJsonArray(listName);
        synchronized (list) {
            int at = indexOf(list, resourceId);
            if (on && at >= 0) {
                return ReadingApi.error(2115, "已经添加过了");
            }
            if (!on && at < 0) {
                return ReadingApi.error(2116, "还没有添加");
            }
            if (on) {
                insertFirst(list, entry(resourceId, r.intParam("resourceType", 0)));
            } else {
                list.remove(at);
            }
        }
        return ReadingApi.ok(null);
    }

    /** The user's favourites, of one resource type (key) or all, with the time each was added. */
    static Object favorites(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return ReadingApi.error(401, "请先登录");
        }
        String type = r.param("key", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : library(user).getAsJsonArray("favorites")) {
            JsonObject item = item(e.getAsJsonObject());
            if (item != null && (type.isEmpty() || type.equals(string(item, "resourceType")))) {
                out.add(item);
            }
        }
        return offsetPage(out, r);
    }

    /** The resources the user read in, newest first, each with the article last read in it. */
    static Object history(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return ReadingApi.error(401, "请先登录");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : library(user).getAsJsonArray("history")) {
            JsonObject item = item(e.getAsJsonObject());
            if (item != null) {
                JsonObject article = resource(string(e.getAsJsonObject(), "articleId"));
                if (article != null) {
                    item.add("article", article.deepCopy());
                }
                out.add(item);
            }
        }
        return offsetPage(out, r);
    }

    /** The resources of a type the user follows (1 magazines, 3 tags, 8 specials ...). */
    static JsonArray followed(Request r, int type) {
        JsonObject user = user(r);
        JsonArray out = new JsonArray();
        if (user != null) {
            for (JsonElement e : library(user).getAsJsonArray("follows")) {
                JsonObject item = item(e.getAsJsonObject());
                if (item != null && !publisherIds.contains(string(item, "resourceId"))
                        && string(item, "resourceType").equals(String.valueOf(type))) {
                    out.add(item);
                }
            }
        }
        return out;
    }

    static JsonArray followedPublishers(Request r) {
        JsonObject user = user(r);
        JsonArray out = new JsonArray();
        if (user != null) {
            for (JsonElement e : library(user).getAsJsonArray("follows")) {
                if (publisherIds.contains(string(e.getAsJsonObject(), "resourceId"))) {
                    out.add(resource(string(e.getAsJsonObject(), "resourceId")).deepCopy());
                }
            }
        }
        return out;
    }

    /** The users the signed-in user follows (their names and intros, not their accounts). */
    static JsonArray followedUsers(Request r) {
        JsonObject user = user(r);
        JsonArray out = new JsonArray();
        if (user != null) {
            for (JsonElement e : library(user).getAsJsonArray("follows")) {
                JsonObject followed = userById(string(e.getAsJsonObject(), "resourceId"));
                if (followed != null) {
                    JsonObject item = new JsonObject();
                    for (String key : new String[] {"userId", "username", "intro", "avatar"}) {
                        if (followed.has(key)) {
                            item.add(key, followed.get(key));
                        }
                    }
                    out.add(item);
                }
            }
        }
        return out;
    }

    /** Every publisher, each telling whether the user follows it. */
    static JsonArray publishers(Request r) {
        JsonArray out = new JsonArray();
        for (String id : publisherIds) {
            JsonObject publisher = resource(id).deepCopy();
            publisher.addProperty("isFollow", isFollowing(r, id) ? 1 : 0);
            out.add(publisher);
        }
        return out;
    }

    /**
     * What the user's subscriptions brought: the articles of the publishers and resources it
     * follows (of one resource type when given), newest first, after the item with the given
     * startId; each carries its own id as startId.
     */
    static Object subscribedItems(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return ReadingApi.error(401, "请先登录");
        }
        java.util.Set<String> followed = new java.util.HashSet<>();
        String type = r.param("resourceType", "");
        for (JsonElement e : library(user).getAsJsonArray("follows")) {
            if (type.isEmpty() || type.equals(string(e.getAsJsonObject(), "resourceType"))) {
                followed.add(string(e.getAsJsonObject(), "resourceId"));
            }
        }
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (JsonObject resource : resources.values()) {
            JsonObject store = resource.has("store") ? resource.getAsJsonObject("store") : null;
            if ("5".equals(string(resource, "resourceType")) && store != null
                    && followed.contains(string(store, "resourceId"))) {
                JsonObject item = resource.deepCopy();
                item.addProperty("startId", string(resource, "resourceId"));
                item.addProperty("moduleName", string(store, "resourceName"));
                items.add(item);
            }
        }
        items.sort((a, b) -> string(b, "pubDate").compareTo(string(a, "pubDate")));
        String start = r.param("startId", "");
        int from = 0;
        for (int i = 0; i < items.size() && !start.isEmpty(); i++) {
            if (start.equals(string(items.get(i), "startId"))) {
                from = i + 1;
            }
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < items.size() && page.size() < r.intParam("pageSize", 20); i++) {
            page.add(items.get(i));
        }
        java.util.Map<String, Object> result = new java.util.LinkedHashMap<>();
        result.put("items", page);
        result.put("total", items.size());
        return ReadingApi.ok(result);
    }

    /** A library entry as the client lists it: the resource, the entry's time as its date, and a store. */
    private static JsonObject item(JsonObject entry) {
        JsonObject resource = resource(string(entry, "resourceId"));
        if (resource == null) {
            return null;
        }
        JsonObject item = resource.deepCopy();
        item.addProperty("pubDate", string(entry, "time"));
        if (!item.has("store")) {
            item.add("store", new JsonObject());
        }
        return item;
    }

    /** The items from the offset on (the client pages these lists by how many it holds). */
    static Object offsetPage(JsonArray all, Request r) {
        return ReadingApi.offsetPage(all, r.intParam("offset", 0), r);
    }

    /** A resource, publisher or article of the programs' seed data, or a web page kept as a favourite, by its id, or null. */
    static JsonObject resource(String resourceId) {
        JsonObject known = resources.get(resourceId);
        return known != null ? known : WEB_PAGES.get(resourceId);
    }

    private static void indexSeeds() {
        resources = new java.util.HashMap<>();
        publisherIds = new java.util.LinkedHashSet<>();
        for (String name : new String[]{"reading", "reading-reader", "reading-groups", "reading-member", "reading-user"}) {
            if (Data.class.getResource("/backend/" + name + ".json") != null) {
                index(Data.load(name), false);
            }
        }
    }

    private static void index(JsonElement e, boolean publisher) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                index(x, publisher);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            String id = string(o, "resourceId");
            // a record that names its store by id only (the reader's own seed) is not a list entry
            boolean storeById = o.has("store") && o.get("store").isJsonPrimitive();
            if (!id.isEmpty() && o.has("resourceName") && o.has("resourceType") && !storeById) {
                JsonObject known = resources.get(id);
                if (known == null || known.size() < o.size()) {
                    resources.put(id, o);
                }
                if (publisher) {
                    publisherIds.add(id);
                }
            }
            for (Map.Entry<String, JsonElement> m : o.entrySet()) {
                index(m.getValue(), m.getKey().equals("store") || m.getKey().equals("publishers"));
            }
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
        user.addProperty("goldBalance", "0");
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
}
