package com.galleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * lydingyue's paths for account, home and the main tabs (seed backend/dy-account.json); accounts
 * and sessions are DyApi's. Register adds an account, the SNS login finds or adds the account
 * bound to the platform's uid, interest features, subscriptions, notices of new issues and push
 * tokens are kept per user, feedback is stored, and the home feed (recommend lists, covers, article
 * groups, advertisements) is built from the seeded resources.
 */
public final class DyAccountApi {
    private static final String LEAN = "/api/";
    private static final String COVER_BASE = "http://plus.magazine.example/covers/";
    static JsonObject data;
    static final Map<String, JsonObject> RESOURCES = new LinkedHashMap<>();
    /** Article id to its article, with "resourceId" added. */
    static final Map<String, JsonObject> ARTICLES = new LinkedHashMap<>();
    static final Map<String, Set<String>> FEATURES = new ConcurrentHashMap<>();
    static final Map<String, Set<String>> SUBSCRIPTIONS = new ConcurrentHashMap<>();
    /** Resources with a new issue the user has not looked at. */
    static final Map<String, Set<String>> NOTICES = new ConcurrentHashMap<>();
    static final Map<String, String> PUSH_TOKENS = new ConcurrentHashMap<>();
    /** Feedback as sent: the login name and the text. */
    static final List<String[]> FEEDBACK = new CopyOnWriteArrayList<>();

    private DyAccountApi() {
    }

    static void register() {
        data = Data.load("dy-account");
        for (JsonElement e : data.getAsJsonArray("resources")) {
            JsonObject resource = e.getAsJsonObject();
            RESOURCES.put(resource.get("id").getAsString(), resource);
            for (JsonElement a : resource.getAsJsonArray("articles")) {
                JsonObject article = a.getAsJsonObject();
                article.addProperty("resourceId", resource.get("id").getAsString());
                ARTICLES.put(article.get("id").getAsString(), article);
            }
        }
        seed("userFeatures", FEATURES);
        seed("subscriptions", SUBSCRIPTIONS);
        seed("notices", NOTICES);

        String base = DyApi.BASE;
        Backend.route(base + "user/register", DyAccountApi::register);
        Backend.route(base + "user/bindsns", DyAccountApi::bindSns);
        Backend.route(base + "user/SetToken", DyAccountApi::setToken);
        Backend.route(base + "user/RecmoveUserToken", DyAccountApi::removeToken);
        Backend.route(base + "user/checknotify", DyAccountApi::checkNotify);
        Backend.route(base + "user/cancelnotify", DyAccountApi::cancelNotify);
        Backend.route(base + "user/feedback", DyAccountApi::feedback);
        Backend.route(base + "user/GetSubscirbe", DyAccountApi::subscriptions);
        Backend.route(base + "user/subscribe", DyAccountApi::subscribe);
        Backend.route(base + "user/unsubscribe", DyAccountApi::unsubscribe);
        Backend.route(base + "home", DyAccountApi::homeGroups);
        Backend.route(base + "resource/advertisement", DyAccountApi::advertisements);
        Backend.route(base + "resource/GetHomeArticles", DyAccountApi::homeArticles);
        Backend.route(base + "resource/gethomemagazines", DyAccountApi::homeMagazines);
        // http://service.example/api/user/feature (the nick, http://plus-app.example/api/user, is DySocialApi's profile edit)
        Backend.route("/api/user/feature", DyAccountApi::saveFeatures);
        // https://plus.leanapp.cn/api/
        Backend.route(LEAN + "features", DyAccountApi::features);
        Backend.route(LEAN + "recommend/resources", DyAccountApi::recommendResources);
        Backend.route(LEAN + "recommend/resources/free", DyAccountApi::freeResources);
        Backend.route(LEAN + "groups", DyAccountApi::groups);
        Backend.route(LEAN + "group/articles", DyAccountApi::groupArticles);
        for (String id : RESOURCES.keySet()) {
            Backend.route("/covers/" + id + ".png", DyAccountApi::placeholderImage);
            Backend.route("/covers/" + id + "-small.png", DyAccountApi::placeholderImage);
        }
        for (JsonElement e : data.getAsJsonArray("groups")) {
            Backend.route("/covers/" + e.getAsJsonObject().get("id").getAsString() + ".png", DyAccountApi::placeholderImage);
            Backend.route("/covers/" + e.getAsJsonObject().get("id").getAsString() + "-small.png", DyAccountApi::placeholderImage);
        }
        for (JsonElement e : data.getAsJsonArray("advertisements")) {
            String image = e.getAsJsonObject().get("Image").getAsString();
            Backend.route(image.substring(image.indexOf("/", "http://".length())), DyAccountApi::placeholderImage);
        }
    }

    /** The picture of a cover or an advertisement: a plain placeholder, one colour by its path. */
    static Object placeholderImage(Request r) throws IOException {
        boolean wide = r.path.startsWith("/adv/");
        BufferedImage image = new BufferedImage(wide ? 540 : 120, wide ? 216 : 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((r.path.hashCode() & 0xff) / 255f, 0.35f, 0.8f));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Backend.Reply(200, "image/png", png.toByteArray());
    }

    private static void seed(String key, Map<String, Set<String>> into) {
        JsonObject seeded = data.getAsJsonObject(key);
        for (Map.Entry<String, JsonElement> e : seeded.entrySet()) {
            Set<String> ids = Collections.synchronizedSet(new LinkedHashSet<String>());
            for (JsonElement id : e.getValue().getAsJsonArray()) {
                ids.add(id.getAsString());
            }
            into.put(e.getKey(), ids);
        }
    }

    private static Set<String> of(Map<String, Set<String>> map, String user) {
        return map.computeIfAbsent(user, k -> Collections.synchronizedSet(new LinkedHashSet<String>()));
    }

    /** The login name of the session: the signed API's "authcode" parameter or the "authcode" header. */
    static String user(Request r) {
        String authCode = r.param("authcode");
        if (authCode == null || authCode.isEmpty()) {
            authCode = r.header("authcode");
        }
        return authCode == null ? null : DyApi.SESSIONS.get(authCode);
    }

    private static Object notLoggedIn() {
        return DyApi.error("1001", "登录已失效，请重新登录");
    }

    private static Object unauthorized() {
        return Backend.Reply.text(401, "application/json;charset=utf-8", "{\"message\":\"请先登录\"}");
    }

    // ---------------------------------------------------------------- account

    /**
     * A new account under a login name, mobile or e-mail (each unused so far), with a password of
     * 6 to 30 characters; an invite code, when given, must be an account's own. The reply is a new
     * session, as after a login.
     */
    static Object register(Request r) {
        String loginName = r.param("loginname", "");
        String mobile = r.param("mobile", "");
        String email = r.param("email", "");
        String password = r.param("password", "");
        String inviteCode = r.param("invitecode", "");
        String name = !loginName.isEmpty() ? loginName : !mobile.isEmpty() ? mobile : email;
        if (name.isEmpty()) {
            return DyApi.error("1101", "请输入用户名");
        }
        if (password.length() < 6 || password.length() > 30) {
            return DyApi.error("1102", "请输入6到30位的密码");
        }
        if (DyApi.account(name) != null) {
            return DyApi.error("1103", "该用户名已被注册");
        }
        if (!inviteCode.isEmpty() && inviter(inviteCode) == null) {
            return DyApi.error("1104", "邀请码无效");
        }
        JsonObject account = newAccount(name, password, mobile, email);
        if (!inviteCode.isEmpty()) {
            account.addProperty("InvitedBy", inviter(inviteCode).get("UserName").getAsString());
        }
        return session(account);
    }

    private static JsonObject inviter(String inviteCode) {
        for (JsonElement e : DyApi.data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("InviteCode") && inviteCode.equalsIgnoreCase(a.get("InviteCode").getAsString())) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject newAccount(String name, String password, String mobile, String email) {
        JsonObject account = new JsonObject();
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        account.addProperty("UserID", id);
        account.addProperty("UserName", name);
        account.addProperty("Password", password);
        account.addProperty("NickName", name);
        account.addProperty("Mobile", mobile);
        account.addProperty("Email", email);
        account.addProperty("HeadImg", "");
        account.addProperty("HuanxinUserID", "hx_" + id);
        account.addProperty("IsValid", 0);
        account.addProperty("AddFeature", false);
        account.addProperty("InviteCode", id.substring(id.length() - 6).toUpperCase());
        synchronized (DyApi.data) {
            DyApi.data.getAsJsonArray("accounts").add(account);
        }
        return account;
    }

    private static Object session(JsonObject account) {
        String authCode = UUID.randomUUID().toString().replace("-", "");
        DyApi.SESSIONS.put(authCode, account.get("UserName").getAsString());
        return DyApi.userReply(account, authCode);
    }

    /** Login with a QQ (1), WeChat (2) or Weibo (3) account: the account bound to its uid, made on first use. */
    static Object bindSns(Request r) {
        String sns = r.param("snsid", "");
        String uid = r.param("uid", "");
        if (!sns.matches("[123]") || uid.isEmpty() || "null".equals(uid)) {
            return DyApi.error("1201", "授权信息不完整");
        }
        String name = "sns" + sns + "_" + uid;
        JsonObject account = DyApi.account(name);
        if (account == null) {
            account = newAccount(name, UUID.randomUUID().toString(), "", "");
            String nick = r.param("nickname", "");
            if (!nick.isEmpty() && !"null".equals(nick)) {
                account.addProperty("NickName", nick);
            }
            String head = r.param("headimg", "");
            if (!head.isEmpty() && !"null".equals(head)) {
                account.addProperty("HeadImg", head);
            }
        }
        return session(account);
    }

    /** Keeps the push registration of the signed-in user. */
    static Object setToken(Request r) {
        String user = user(r);
        if (user == null) {
            return notLoggedIn();
        }
        String token = r.param("token", "");
        if (!token.isEmpty()) {
            PUSH_TOKENS.put(user, token);
        }
        return DyApi.ok();
    }

    static Object removeToken(Request r) {
        String user = user(r);
        if (user == null) {
            return notLoggedIn();
        }
        PUSH_TOKENS.remove(user);
        return DyApi.ok();
    }

    /** Whether a subscribed resource has a new issue the user has not looked at. */
    static Object checkNotify(Request r) {
        String user = user(r);
        if (user == null) {
            return notLoggedIn();
        }
        Map<String, Object> m = DyApi.ok();
        m.put("IsNotify", !notices(user).isEmpty());
        return m;
    }

    /** The notices of one resource, or all of them when none is named, are read. */
    static Object cancelNotify(Request r) {
        String user = user(r);
        if (user == null) {
            return notLoggedIn();
        }
        String resourceId = r.param("resourceid", "");
        if (resourceId.isEmpty()) {
            of(NOTICES, user).clear();
        } else {
            of(NOTICES, user).remove(resourceId);
        }
        return DyApi.ok();
    }

    /** Notices count for subscribed resources only. */
    private static Set<String> notices(String user) {
        Set<String> pending = new LinkedHashSet<>(of(NOTICES, user));
        pending.retainAll(of(SUBSCRIPTIONS, user));
        return pending;
    }

    /** Gives the user a notice of a new issue of a resource (for a test of the badge). */
    public static void notifyNewIssue(String user, String resourceId) {
        Backend.start();
        of(NOTICES, user).add(resourceId);
    }

    static Object feedback(Request r) {
        String user = user(r);
        if (user == null) {
            return notLoggedIn();
        }
        String content = r.param("content", "").trim();
        if (content.isEmpty()) {
            return DyApi.error("1301", "请输入反馈内容");
        }
        FEEDBACK.add(new String[]{user, content});
        return DyApi.ok();
    }

    /** The feedback stored so far (for a test). */
    public static List<String[]> feedback() {
        return new ArrayList<>(FEEDBACK);
    }

    /** The interest features the user chose on the label screen; the account then has features. */
    static Object saveFeatures(Request r) {
        String user = user(r);
        if (user == null) {
            return unauthorized();
        }
        JsonArray ids = r.json().has("features") ? r.json().getAsJsonArray("features") : new JsonArray();
        Set<String> known = new LinkedHashSet<>();
        for (JsonElement e : data.getAsJsonArray("features")) {
            known.add(e.getAsJsonObject().get("id").getAsString());
        }
        Set<String> mine = of(FEATURES, user);
        for (JsonElement id : ids) {
            if (known.contains(id.getAsString())) {
                mine.add(id.getAsString());
            }
        }
        if (!mine.isEmpty()) {
            DyApi.account(user).addProperty("AddFeature", true);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("features", new ArrayList<>(mine));
        return m;
    }

    /** The interest features, those the user has added marked. */
    static Object features(Request r) {
        String user = user(r);
        Set<String> mine = user == null ? Collections.<String>emptySet() : of(FEATURES, user);
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : page(data.getAsJsonArray("features"), r)) {
            JsonObject f = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", f.get("id").getAsString());
            m.put("name", f.get("name").getAsString());
            m.put("isAdd", mine.contains(f.get("id").getAsString()) ? 1 : 0);
            out.add(m);
        }
        return result(out);
    }

    // ---------------------------------------------------------------- subscriptions

    /** The subscribed resources, newest subscription first, with the new-issue flag and the articles (none without hasarticle=1). */
    static Object subscriptions(Request r) {
        String user = user(r);
        if (user == null) {
            return notLoggedIn();
        }
        List<String> ids = new ArrayList<>(of(SUBSCRIPTIONS, user));
        Collections.reverse(ids);
        Set<String> pending = notices(user);
        boolean withArticles = "1".equals(r.param("hasarticle"));
        List<Map<String, Object>> items = new ArrayList<>();
        for (String id : signedPage(ids, r, "pageIndex", "pageSize")) {
            JsonObject res = RESOURCES.get(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ResourceID", id);
            m.put("ResourceName", res.get("name").getAsString());
            m.put("ResourceType", res.get("type").getAsInt());
            m.put("CoverPicList", coverPicList(res));
            m.put("Summary", res.get("summary").getAsString());
            m.put("IsNotify", pending.contains(id));
            m.put("Articles", withArticles ? pascalArticles(res) : new ArrayList<>());
            items.add(m);
        }
        Map<String, Object> m = DyApi.ok();
        m.put("Items", items);
        m.put("PageIndex", r.intParam("pageIndex", 1));
        return m;
    }

    static Object subscribe(Request r) {
        String user = user(r);
        if (user == null) {
            return notLoggedIn();
        }
        String id = subscribable(r.param("resourceid", ""));
        if (!RESOURCES.containsKey(id)) {
            return DyApi.error("1401", "没有这本刊物");
        }
        Set<String> mine = of(SUBSCRIPTIONS, user);
        mine.remove(id);
        mine.add(id);
        // the day's subscription task
        return DyPayApi.taskPoint(user, 4);
    }

    static Object unsubscribe(Request r) {
        String user = user(r);
        if (user == null) {
            return notLoggedIn();
        }
        for (String id : r.param("resourceid", "").split(",")) {
            of(SUBSCRIPTIONS, user).remove(subscribable(id));
            of(NOTICES, user).remove(subscribable(id));
        }
        return DyApi.ok();
    }

    /** What a subscription takes: a magazine or book; an issue (a past one's contents) stands for its magazine. */
    private static String subscribable(String id) {
        JsonObject resource = DyContentApi.resourceOf(id);
        return resource == null ? id : DyContentApi.str(resource, "ResourceID");
    }

    // ---------------------------------------------------------------- home feed (signed API)

    /** The magazines grouped by category (GroupID, GroupName, ResourceList), a page of groups. */
    static Object homeGroups(Request r) {
        String user = user(r);
        Map<String, List<JsonObject>> byCategory = new LinkedHashMap<>();
        for (JsonObject res : RESOURCES.values()) {
            byCategory.computeIfAbsent(res.get("category").getAsString(), k -> new ArrayList<>()).add(res);
        }
        int itemCount = r.intParam("itemcount", 10);
        boolean withArticles = "1".equals(r.param("hasarticle"));
        List<String> names = new ArrayList<>(byCategory.keySet());
        List<Map<String, Object>> items = new ArrayList<>();
        for (String name : signedPage(names, r, "pageindex", "pagesize")) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject res : byCategory.get(name)) {
                if (list.size() < itemCount) {
                    list.add(takeMagazine(res, user, withArticles));
                }
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("GroupID", "cate" + (names.indexOf(name) + 1));
            group.put("GroupName", name);
            group.put("ResourceList", list);
            items.add(group);
        }
        Map<String, Object> m = DyApi.ok();
        m.put("Items", items);
        return m;
    }

    /** The recommended magazines and books, each with its latest articles and whether the user subscribed. */
    static Object homeMagazines(Request r) {
        String user = user(r);
        List<String> ids = new ArrayList<>();
        for (JsonElement e : data.getAsJsonObject("recommend").getAsJsonArray("6")) {
            ids.add(e.getAsString());
        }
        for (JsonElement e : data.getAsJsonObject("recommend").getAsJsonArray("7")) {
            ids.add(e.getAsString());
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : signedPage(ids, r, "pageindex", "pagesize")) {
            list.add(takeMagazine(RESOURCES.get(id), user, true));
        }
        Map<String, Object> m = DyApi.ok();
        m.put("ResourceList", list);
        return m;
    }

    private static Map<String, Object> takeMagazine(JsonObject res, String user, boolean withArticles) {
        Map<String, Object> m = new LinkedHashMap<>();
        String id = res.get("id").getAsString();
        m.put("ResourceID", id);
        m.put("ResourceName", res.get("name").getAsString());
        m.put("ResourceType", res.get("type").getAsInt());
        m.put("Summary", res.get("summary").getAsString());
        m.put("CoverPicList", coverPicList(res));
        m.put("IsSubscribed", user != null && of(SUBSCRIPTIONS, user).contains(id) ? 1 : 0);
        if (withArticles) {
            m.put("Articles", pascalArticles(res));
        }
        return m;
    }

    /** The recommended articles, a page at a time (for the list of all of them). */
    static Object homeArticles(Request r) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("homeArticles")) {
            ids.add(e.getAsString());
        }
        List<Map<String, Object>> articles = new ArrayList<>();
        for (String id : signedPage(ids, r, "pageindex", "pagesize")) {
            JsonObject a = ARTICLES.get(id);
            Map<String, Object> m = pascalArticle(a);
            m.put("ResourceID", a.get("resourceId").getAsString());
            m.put("Date", a.get("date").getAsString());
            articles.add(m);
        }
        Map<String, Object> m = DyApi.ok();
        m.put("Articles", articles);
        m.put("PageIndex", r.intParam("pageindex", 1));
        return m;
    }

    /** The advertisements of the home banner, a page at a time. */
    static Object advertisements(Request r) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("advertisements")) {
            all.add(e);
        }
        Map<String, Object> m = DyApi.ok();
        m.put("Items", signedPage(all, r, "pageindex", "pagesize"));
        return m;
    }

    // ---------------------------------------------------------------- home feed (plus.leanapp.cn)

    /**
     * A recommend list by type: 6 magazines, 7 books, 9 newly added (these as resources), 8
     * collections of articles (DySocialApi's, which answers "recommends" and hands the resource
     * types on to here).
     */
    static Object recommendResources(Request r) {
        String user = user(r);
        String type = r.param("type", "6");
        List<Map<String, Object>> out = new ArrayList<>();
        if ("8".equals(type)) {
            return DySocialApi.recommends(r);
        }
        JsonArray list = data.getAsJsonObject("recommend").getAsJsonArray("10".equals(type) ? "7" : type);
        if (list == null) {
            return result(out);
        }
        for (JsonElement id : page(list, r)) {
            out.add(resourceItem(RESOURCES.get(id.getAsString()), user));
        }
        return result(out);
    }

    /** The free resources. */
    static Object freeResources(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement id : page(data.getAsJsonObject("recommend").getAsJsonArray("free"), r)) {
            JsonObject res = RESOURCES.get(id.getAsString());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("resourceId", res.get("id").getAsString());
            m.put("resourceType", res.get("type").getAsInt());
            m.put("resourceName", res.get("name").getAsString());
            m.put("coverImage", cover(res));
            m.put("summary", res.get("summary").getAsString());
            out.add(m);
        }
        return result(out);
    }

    /** Groups, all or of one type: 2 the cover stories, 3 the article groups; each with its articles. */
    static Object groups(Request r) {
        String type = r.param("type", "");
        List<JsonElement> matching = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("groups")) {
            if (type.isEmpty() || type.equals(e.getAsJsonObject().get("type").getAsString())) {
                matching.add(e);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : page(matching, r)) {
            JsonObject g = e.getAsJsonObject();
            JsonObject res = RESOURCES.get(g.get("resourceId").getAsString());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", g.get("id").getAsString());
            m.put("name", g.get("name").getAsString());
            m.put("subTitle", g.get("subTitle").getAsString());
            m.put("resourceName", res.get("name").getAsString());
            m.put("resourceLogo", cover(res));
            m.put("description", g.get("description").getAsString());
            m.put("coverImage", COVER_BASE + g.get("id").getAsString() + ".png");
            m.put("smallCoverImage", COVER_BASE + g.get("id").getAsString() + "-small.png");
            List<Map<String, Object>> articles = new ArrayList<>();
            for (JsonElement id : g.getAsJsonArray("articles")) {
                articles.add(articleProfile(ARTICLES.get(id.getAsString())));
            }
            m.put("articles", articles);
            out.add(m);
        }
        return result(out);
    }

    /**
     * The articles of a group, a page at a time. A group brings one article a day, its first today's,
     * the next yesterday's and so on: sdt..edt (local midnights in ms), when given, picks the days.
     */
    static Object groupArticles(Request r) {
        JsonObject group = null;
        for (JsonElement e : data.getAsJsonArray("groups")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(r.param("groupId"))) {
                group = e.getAsJsonObject();
            }
        }
        if (group == null) {
            return Backend.Reply.text(404, "application/json", "{\"message\":\"no such group\"}");
        }
        List<JsonElement> ids = new ArrayList<>();
        LocalDate day = LocalDate.now();
        for (JsonElement id : group.getAsJsonArray("articles")) {
            long midnight = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
            if (r.param("sdt") == null || midnight >= Long.parseLong(r.param("sdt")) && midnight < Long.parseLong(r.param("edt"))) {
                ids.add(id);
            }
            day = day.minusDays(1);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement id : page(ids, r)) {
            JsonObject a = ARTICLES.get(id.getAsString());
            JsonObject res = RESOURCES.get(a.get("resourceId").getAsString());
            Map<String, Object> m = articleProfile(a);
            m.put("articleType", res.get("type").getAsInt());
            m.put("resourceType", res.get("type").getAsInt());
            m.put("resourceUrl", cover(res));
            out.add(m);
        }
        return result(out);
    }

    // ---------------------------------------------------------------- shapes

    private static Map<String, Object> resourceItem(JsonObject res, String user) {
        Map<String, Object> m = new LinkedHashMap<>();
        String id = res.get("id").getAsString();
        m.put("resourceId", id);
        m.put("resourceGuid", res.get("guid").getAsString());
        m.put("resourceType", res.get("type").getAsInt());
        m.put("resourceName", res.get("name").getAsString());
        m.put("coverImage", cover(res));
        m.put("note", res.get("note").getAsString());
        m.put("year", res.get("year").getAsInt());
        m.put("issue", res.get("issue").getAsInt());
        m.put("author", res.get("author").getAsString());
        m.put("isFavorite", user != null && of(SUBSCRIPTIONS, user).contains(id) ? 1 : 0);
        return m;
    }

    static Map<String, Object> articleProfile(JsonObject a) {
        JsonObject res = RESOURCES.get(a.get("resourceId").getAsString());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("articleId", a.get("id").getAsString());
        m.put("title", a.get("title").getAsString());
        m.put("titleId", a.get("titleId").getAsString());
        m.put("resourceId", res.get("id").getAsString());
        m.put("coverImage", cover(res));
        m.put("resourceName", res.get("name").getAsString());
        m.put("year", res.get("year").getAsInt());
        m.put("issue", res.get("issue").getAsInt());
        m.put("summary", a.get("summary").getAsString());
        m.put("author", a.get("author").getAsString());
        m.put("isFree", a.get("free").getAsInt());
        return m;
    }

    private static List<Map<String, Object>> pascalArticles(JsonObject res) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : res.getAsJsonArray("articles")) {
            out.add(pascalArticle(e.getAsJsonObject()));
        }
        return out;
    }

    private static Map<String, Object> pascalArticle(JsonObject a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", a.get("id").getAsString());
        m.put("Title", a.get("title").getAsString());
        m.put("Author", a.get("author").getAsString());
        m.put("Summary", a.get("summary").getAsString());
        m.put("Image", "");
        m.put("IsFavorite", 0);
        return m;
    }

    static String cover(JsonObject res) {
        return COVER_BASE + res.get("id").getAsString() + ".png";
    }

    /** Type 1 (magazines) lists a small and a large cover, the large one second. */
    private static String coverPicList(JsonObject res) {
        return res.get("type").getAsInt() == 1 ? COVER_BASE + res.get("id").getAsString() + "-small.png," + cover(res) : cover(res);
    }

    private static Map<String, Object> result(List<?> items) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", items);
        m.put("total", items.size());
        return m;
    }

    /** The start/take window of a list. */
    private static List<JsonElement> page(Iterable<JsonElement> all, Request r) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : all) {
            list.add(e);
        }
        int start = Math.max(0, r.intParam("start", 0));
        int take = Math.max(0, r.intParam("take", 20));
        return list.subList(Math.min(start, list.size()), Math.min(list.size(), start + take));
    }

    /** A 1-based page of a list, by the signed API's page parameters. */
    private static <T> List<T> signedPage(List<T> all, Request r, String indexName, String sizeName) {
        int index = Math.max(1, r.intParam(indexName, 1));
        int size = Math.max(1, r.intParam(sizeName, 20));
        int from = Math.min(all.size(), (index - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }
}
