/*
 * Serves a hulu backend's social paths: folders, user pages and follows, likes and praise, search,
 * stores, relays of shared items, the knowledge assistant and Weex bundles. Every handler reads or
 * changes the JSON that register() loads from the hulu-social data set, together with HuluApi's
 * user list and HuluContentApi's resources. register() needs HuluApi.data to be loaded already: it
 * appends the seed users that list lacks and routes one path per folder, store, user and Weex page
 * present at that moment, and folders and stores created later add their own routes. Per-user
 * state sits in the data's profiles, likes and praise objects, and each entry is created on first
 * use. Follow-style lists such as followees, visitors, folder followers and subscriptions go
 * through addFirst, which drops any earlier copy and puts the newest first. New diaries, uploads,
 * folders, stores and saved articles take their ids from one shared counter, and most handlers
 * that change state are synchronized on the class.
 */
package com.galleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * hulu's paths for folders, user pages, follows, likes, search, stores, messages, the knowledge
 * assistant and Weex pages, answered from backend/hulu-social.json and per-user state; accounts,
 * sessions and the reply frame are HuluApi's. The seed's users that no other seed has join HuluApi's
 * users (so they can sign in); each user's social state (followees, visitors, likes, praise, subscriptions,
 * assistant binding) is kept in "profiles", created for a new user on first use.
 */
public final class HuluSocialApi {
    private static final String API = "/api/";
    private static final int FOLDER = 3;
    private static final int STORE = 7;
    static JsonObject data;
    private static final AtomicInteger NEXT_ID = new AtomicInteger(100);
    /** Uploaded pictures by name, served back at /upload/NAME. */
    private static final Map<String, byte[]> UPLOADS = new ConcurrentHashMap<>();

    private HuluSocialApi() {
    }

    static void register() {
        data = Data.load("hulu-social");
        JsonArray users = HuluApi.data.getAsJsonArray("users");
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (user(u.getAsJsonObject().get("userId").getAsString()) == null) {
                users.add(u.deepCopy());
            }
        }
        // user pages
        route("getuser", HuluSocialApi::getUser);
        route("getUserDetail", HuluSocialApi::getUserDetail);
        route("followees", r -> userList(r, "followees"));
        route("followers", r -> userList(r, "followers"));
        route("visitors", r -> userList(r, "visitors"));
        route("followUser", r -> followUser(r, true));
        route("unfollowUser", r -> followUser(r, false));
        route("mediaresourcelist", r -> contentOf(r, "magazines"));
        route("columnList", r -> contentOf(r, "columns"));
        route("getUserArticles", HuluSocialApi::userArticles);
        route("getUserArticlesV2", HuluSocialApi::userArticleCards);
        route("userArticle", HuluSocialApi::postDiary);
        Backend.route(HuluApi.V2 + "user/info", HuluSocialApi::updateUserInfo);
        Backend.route(HuluApi.V2 + "user/image", HuluSocialApi::updateUserImage);
        Backend.route(HuluApi.V2 + "user/follows", HuluSocialApi::myFollows);
        Backend.route(HuluApi.V2 + "upload/image", HuluSocialApi::upload);
        // folders
        route("folderlist", HuluSocialApi::folderList);
        route("folder", HuluSocialApi::folder);
        for (JsonElement e : data.getAsJsonArray("folders")) {
            route("folder/" + string(e.getAsJsonObject(), "resourceId"), HuluSocialApi::folder);
        }
        route("articles", HuluSocialApi::folderArticles);
        route("articlesV3", HuluSocialApi::folderArticleCards);
        route("createFolder", HuluSocialApi::createFolder);
        route("updateFolder", HuluSocialApi::updateFolder);
        route("deleteFolder", HuluSocialApi::deleteFolder);
        route("addArticle", HuluSocialApi::addArticle);
        route("addArticles", r -> copyArticles(r, false));
        route("moveArticles", r -> copyArticles(r, true));
        route("deleteArticles", HuluSocialApi::deleteArticles);
        route("follow", r -> followResource(r, true));
        route("unfollow", r -> followResource(r, false));
        route("subscribe", r -> subscribe(r, true));
        route("unsubscribe", r -> subscribe(r, false));
        route("getSubscribe", HuluSocialApi::subscribed);
        route("subscribeuser", HuluSocialApi::subscribers);
        // likes and praise
        route("getLikeList", HuluSocialApi::likeList);
        route("addLike", r -> like(r, true));
        route("cancelLike", r -> like(r, false));
        route("getSentences", HuluSocialApi::sentences);
        route("getLikeArticles", r -> praise(r, "articles"));
        route("getLikeUsers", r -> praise(r, "users"));
        route("getLikeStores", r -> praise(r, "stores"));
        route("getLikeFolders", r -> praise(r, "folders"));
        // search
        route("hotwords", HuluSocialApi::hotWords);
        route("keywords", HuluSocialApi::keywords);
        route("searchResource", HuluSocialApi::searchResource);
        route("searchUsers", HuluSocialApi::searchUsers);
        route("searchStores", HuluSocialApi::searchStores);
        // stores
        route("createStore", HuluSocialApi::createStore);
        route("store", HuluSocialApi::createStore);
        route("getStore", HuluSocialApi::getStore);
        route("getStoreDetail", HuluSocialApi::storeDashboard);
        for (JsonElement e : data.getAsJsonArray("stores")) {
            route("getStoreDetail/" + string(e.getAsJsonObject(), "resourceId"), HuluSocialApi::storeDashboard);
        }
        route("updateStore", HuluSocialApi::updateStore);
        route("getStoreFollowers", HuluSocialApi::storeFollowers);
        route("followStore", r -> followStore(r, true));
        route("unfollowStore", r -> followStore(r, false));
        route("getFollowStores", HuluSocialApi::followStores);
        route("getStoreResource", HuluSocialApi::storeResources);
        route("getStoreResources", HuluSocialApi::storeResources);
        route("getResourceStock", HuluSocialApi::resourceStock);
        route("addStoreResource", HuluSocialApi::addStoreResource);
        route("storeResourceOn", HuluSocialApi::addStoreResource);
        route("storeResourceOff", HuluSocialApi::removeStoreResource);
        route("getStoreOrders", HuluSocialApi::storeOrders);
        route("getStoreArticles", HuluSocialApi::storeArticles);
        route("tangramShop", HuluSocialApi::storeCards);
        // messages: relaying a shared item to a friend
        route("sharesocial", HuluSocialApi::shareSocial);
        // the knowledge assistant
        route("getassistantwechat", r -> HuluApi.ok(object("wechatNumber", assistant().get("wechatNumber").getAsString())));
        route("getassistantchannels", r -> HuluApi.ok(HuluApi.page(assistant().getAsJsonArray("channels"), 0, r.intParam("take", 100))));
        route("getassistantchannelsarticles", HuluSocialApi::assistantArticles);
        route("assistantArticles", HuluSocialApi::assistantArticles);
        route("openassistant", HuluSocialApi::openAssistant);
        route("toassistant", HuluSocialApi::toAssistant);
        route("deleteassistantarticle", HuluSocialApi::deleteAssistantArticle);
        // the link a user sends the assistant ends with the user's id
        for (JsonElement u : HuluApi.data.getAsJsonArray("users")) {
            Backend.route("www.app.example/user/bindassistant/" + u.getAsJsonObject().get("userId").getAsString(), HuluSocialApi::bindAssistant);
        }
        // the Weex pages
        for (JsonElement page : data.getAsJsonArray("weexPages")) {
            Backend.route("/weex/" + page.getAsString() + ".js", HuluSocialApi::weexPage);
        }
        HuluApi.registerImages(data);
    }

    private static void route(String action, Backend.Route handler) {
        Backend.route(API + action, handler);
    }

    /** The id of the object an action works on: the path's part after the action ("folder/ID"), else the parameter. */
    private static String idOf(Request r, String action, String otherwise) {
        String prefix = API + action + "/";
        return r.path.startsWith(prefix) ? r.path.substring(prefix.length()) : r.param("id", otherwise);
    }

    // ---- people

    static JsonObject user(String userId) {
        for (JsonElement e : HuluApi.data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The social state of a user (created empty for a user the seed does not know). */
    static synchronized JsonObject profile(String userId) {
        JsonObject profiles = data.getAsJsonObject("profiles");
        JsonObject p = profiles.getAsJsonObject(userId);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("backgroundImage", "");
            p.addProperty("note", "");
            p.addProperty("isColumnAuthor", 0);
            p.addProperty("isMedia", 0);
            p.add("followees", new JsonArray());
            p.add("visitors", new JsonArray());
            p.addProperty("isBindAssistant", 0);
            p.addProperty("isOpenAssistant", 0);
            profiles.add(userId, p);
        }
        for (String list : new String[]{"subscribed", "stores"}) {
            if (!p.has(list)) {
                p.add(list, new JsonArray());
            }
        }
        return p;
    }

    private static JsonArray followersOf(String userId) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("profiles").entrySet()) {
            if (contains(e.getValue().getAsJsonObject().getAsJsonArray("followees"), userId)) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    /** A user as the lists show it, with whether the caller follows them. */
    static JsonObject simpleUser(String userId, String callerId) {
        JsonObject u = user(userId);
        if (u == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.addProperty("userId", userId);
        out.addProperty("username", u.get("username").getAsString());
        out.addProperty("displayImage", string(u, "displayImage"));
        out.addProperty("intro", string(u, "intro"));
        out.addProperty("note", profile(userId).get("note").getAsString());
        out.addProperty("followerCount", followersOf(userId).size());
        out.addProperty("isFollow", callerId != null && contains(profile(callerId).getAsJsonArray("followees"), userId) ? 1 : 0);
        return out;
    }

    /** A user's page: the user with the page's counts, flags and stores. */
    static JsonObject detailUser(String userId, String callerId) {
        JsonObject u = user(userId);
        JsonObject p = profile(userId);
        JsonObject out = HuluApi.publicUser(u);
        for (String key : new String[]{"backgroundImage", "note", "isColumnAuthor", "isMedia", "isBindAssistant", "isOpenAssistant"}) {
            out.add(key, p.get(key));
        }
        out.addProperty("followeeCount", p.getAsJsonArray("followees").size());
        out.addProperty("followerCount", followersOf(userId).size());
        out.addProperty("visitCount", p.getAsJsonArray("visitors").size());
        JsonArray stores = new JsonArray();
        for (JsonObject store : storesOf(userId)) {
            stores.add(object("resourceId", string(store, "resourceId"), "resourceName", string(store, "resourceName"),
                    "displayImage", string(store, "displayImage")));
        }
        out.add("stores", stores);
        out.addProperty("storeCount", stores.size());
        out.addProperty("isFollow", callerId != null && contains(profile(callerId).getAsJsonArray("followees"), userId) ? 1 : 0);
        return out;
    }

    static String callerId(Request r) {
        JsonObject u = HuluApi.user(r);
        return u == null ? null : u.get("userId").getAsString();
    }

    /** A user's page; a signed-in caller other than the user counts as a visitor. */
    static synchronized Object getUser(Request r) {
        String userId = r.param("id", r.param("userId", ""));
        if (user(userId) == null) {
            return HuluApi.error(4004, "用户不存在");
        }
        String caller = callerId(r);
        if (caller != null && !caller.equals(userId)) {
            addFirst(profile(userId).getAsJsonArray("visitors"), caller);
        }
        return HuluApi.ok(detailUser(userId, caller));
    }

    static Object getUserDetail(Request r) {
        String caller = callerId(r);
        String userId = r.param("userId", caller == null ? "" : caller);
        if (user(userId) == null) {
            return caller == null ? HuluApi.error(2001, "未登录") : HuluApi.error(4004, "用户不存在");
        }
        return HuluApi.ok(detailUser(userId, caller));
    }

    static Object userList(Request r, String which) {
        String userId = r.param("userId", "");
        if (user(userId) == null) {
            return HuluApi.error(4004, "用户不存在");
        }
        JsonArray ids = "followers".equals(which) ? followersOf(userId) : profile(userId).getAsJsonArray(which);
        JsonArray users = new JsonArray();
        String caller = callerId(r);
        for (JsonElement id : ids) {
            JsonObject u = simpleUser(id.getAsString(), caller);
            if (u != null) {
                users.add(u);
            }
        }
        return HuluApi.ok(HuluApi.page(users, r.intParam("start", 0), r.intParam("take", 10)));
    }

    /** Follows a user; the id of a store follows the store (the pages use one call for both). */
    static synchronized Object followUser(Request r, boolean follow) {
        String caller = callerId(r);
        if (caller == null) {
            return HuluApi.error(2001, "请先登录");
        }
        String id = r.param("userId", "");
        if (store(id) != null) {
            return followStore(caller, id, follow);
        }
        if (user(id) == null) {
            return HuluApi.error(4004, "用户不存在");
        }
        if (id.equals(caller)) {
            return HuluApi.error(4000, "不能关注自己");
        }
        JsonArray followees = profile(caller).getAsJsonArray("followees");
        if (follow) {
            addFirst(followees, id);
        } else {
            remove(followees, id);
        }
        return HuluApi.frame(0, follow ? "关注成功" : "已取消关注", null);
    }

    /** The magazines or columns a user publishes. */
    static Object contentOf(Request r, String which) {
        JsonArray ids = profile(r.param("userId", "")).getAsJsonArray(which);
        JsonArray out = new JsonArray();
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject resource = HuluContentApi.resource(id.getAsString());
                if (resource != null) {
                    out.add(brief(resource));
                }
            }
        }
        return HuluApi.ok(HuluApi.page(out, r.intParam("start", 0), r.intParam("take", 10)));
    }

    /** The user's diaries, or everyone's (userId null), in the order they were written, each with its writer. */
    static JsonArray diariesOf(String userId) {
        JsonArray out = new JsonArray();
        for (JsonElement d : data.getAsJsonArray("diaries")) {
            if (userId == null || d.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                JsonObject diary = d.getAsJsonObject().deepCopy();
                diary.add("creator", simpleUser(diary.get("userId").getAsString(), null));
                out.add(diary);
            }
        }
        return out;
    }

    static Object userArticles(Request r) {
        return HuluApi.ok(HuluApi.page(diariesOf(r.param("userId", "")), r.intParam("start", 0), r.intParam("take", 10)));
    }

    /** A user's diary as Tangram cards of article cells, paged by the id of the last one shown. */
    static Object userArticleCards(Request r) {
        return cards(diariesOf(r.param("userId", "")), r, "diary");
    }

    /**
     * The caller writes a diary: its text and the pictures the app uploaded to LeanCloud, named by
     * their file ids in order (coverImages, a JSON array).
     */
    static synchronized Object postDiary(Request r) throws IOException {
        JsonObject u = HuluApi.user(r);
        if (u == null) {
            return HuluApi.error(2001, "请先登录");
        }
        JsonArray images = new JsonArray();
        if (r.param("coverImages") != null) {
            for (JsonElement fileId : new JsonParser().parse(r.param("coverImages")).getAsJsonArray()) {
                images.add(leanCloudImage(fileId.getAsString()));
            }
        }
        String id = "d" + NEXT_ID.incrementAndGet();
        JsonObject diary = object("id", id, "articleId", id, "userId", string(u, "userId"), "title", "",
                "summary", r.param("content", ""), "coverImages", images);
        data.getAsJsonArray("diaries").add(diary);
        return HuluApi.ok(object("id", id));
    }

    /**
     * A picture uploaded to LeanCloud, whose stand-in keeps the file at java.io.tmpdir/avfiles/ID/:
     * its address and size.
     */
    private static JsonObject leanCloudImage(String fileId) throws IOException {
        File[] files = new File(new File(System.getProperty("java.io.tmpdir"), "avfiles"), fileId).listFiles();
        if (files == null || files.length == 0) {
            throw new IOException("no LeanCloud file " + fileId);
        }
        BufferedImage picture = ImageIO.read(files[0]);
        return object("url", files[0].toURI().toString(), "width", picture.getWidth(), "height", picture.getHeight());
    }

    /** Changes the caller's name, intro or note (whichever is given). */
    static synchronized Object updateUserInfo(Request r) {
        JsonObject u = HuluApi.user(r);
        if (u == null) {
            return HuluApi.error(2001, "请先登录");
        }
        String name = r.param("username");
        if (name != null && name.trim().isEmpty()) {
            return HuluApi.error(4000, "昵称不能为空");
        }
        for (String key : new String[]{"username", "intro"}) {
            if (r.param(key) != null) {
                u.addProperty(key, r.param(key));
            }
        }
        if (r.param("note") != null) {
            profile(u.get("userId").getAsString()).addProperty("note", r.param("note"));
        }
        return HuluApi.ok(null);
    }

    /** Sets the caller's background picture to an uploaded one (by its id). */
    static synchronized Object updateUserImage(Request r) {
        JsonObject u = HuluApi.user(r);
        if (u == null) {
            return HuluApi.error(2001, "请先登录");
        }
        String id = r.param("coverImageId", "");
        if (!UPLOADS.containsKey(id)) {
            return HuluApi.error(4004, "图片不存在");
        }
        profile(u.get("userId").getAsString()).addProperty("backgroundImage", uploadUrl(id));
        return HuluApi.ok(null);
    }

    /** The resources (folders, magazines, columns) the caller follows. */
    static Object myFollows(Request r) {
        JsonObject u = HuluApi.user(r);
        if (u == null) {
            return HuluApi.error(2001, "请先登录");
        }
        return HuluApi.ok(HuluApi.page(u.getAsJsonArray("followed"), r.intParam("start", 0), r.intParam("take", 20)));
    }

    /** Keeps an uploaded picture (the multipart body's file) and answers its id and address. */
    static Object upload(Request r) {
        byte[] file = filePart(r.body);
        if (file == null || file.length == 0) {
            return HuluApi.error(4000, "没有图片");
        }
        String id = "img" + NEXT_ID.incrementAndGet();
        UPLOADS.put(id, file);
        Backend.route("/upload/" + id, q -> new Backend.Reply(200, "image/jpeg", UPLOADS.get(id)));
        return HuluApi.ok(object("id", id, "url", uploadUrl(id)));
    }

    private static String uploadUrl(String id) {
        return "http://api.hulu.example/upload/" + id;
    }

    /** The content of the first file part of a multipart body. */
    static byte[] filePart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int name = text.indexOf("filename=");
        if (name < 0) {
            return null;
        }
        int start = text.indexOf("\r\n\r\n", name);
        String boundary = text.substring(0, text.indexOf("\r\n"));
        int end = text.indexOf("\r\n" + boundary, start);
        if (start < 0 || end < 0) {
            return null;
        }
        return text.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- folders

    static JsonObject folderData(String id) {
        for (JsonElement e : data.getAsJsonArray("folders")) {
            if (e.getAsJsonObject().get("resourceId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A folder as pages show it: its author, counts and the caller's follow and subscription. */
    static JsonObject folder(JsonObject f, String callerId) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"resourceId", "resourceName", "intro", "coverImage", "isPublic"}) {
            out.add(key, f.get(key));
        }
        out.addProperty("id", string(f, "resourceId"));
        out.addProperty("resourceType", FOLDER);
        out.addProperty("displayImage", string(f, "coverImage"));
        out.addProperty("subTitle", f.getAsJsonArray("articleIds").size() + "篇文章");
        out.addProperty("webUrl", "http://api.hulu.example/share/folder/" + string(f, "resourceId"));
        out.addProperty("templateType", 1);
        out.add("author", simpleUser(string(f, "authorId"), callerId));
        out.addProperty("articlesCount", f.getAsJsonArray("articleIds").size());
        out.addProperty("followersCount", f.getAsJsonArray("followers").size());
        boolean followed = callerId != null && contains(f.getAsJsonArray("followers"), callerId);
        out.addProperty("isFollow", followed ? 1 : 0);
        boolean subscribed = callerId != null && contains(profile(callerId).getAsJsonArray("subscribed"), string(f, "resourceId"));
        out.addProperty("isSubscirbe", subscribed ? 1 : 0);
        out.addProperty("subscribeUsersCount", subscribersOf(string(f, "resourceId")).size());
        return out;
    }

    private static JsonArray subscribersOf(String folderId) {
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("profiles").entrySet()) {
            JsonArray subscribed = e.getValue().getAsJsonObject().getAsJsonArray("subscribed");
            if (subscribed != null && contains(subscribed, folderId)) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    /** A user's folders; another user's private folders stay hidden. */
    static Object folderList(Request r) {
        String caller = callerId(r);
        String userId = r.param("userId", caller == null ? "" : caller);
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("folders")) {
            JsonObject f = e.getAsJsonObject();
            if (string(f, "authorId").equals(userId) && (userId.equals(caller) || f.get("isPublic").getAsInt() == 1)) {
                out.add(folder(f, caller));
            }
        }
        return HuluApi.ok(HuluApi.page(out, r.intParam("start", 0), r.intParam("take", 10)));
    }

    static Object folder(Request r) {
        JsonObject f = folderData(idOf(r, "folder", r.param("resourceId", r.param("folderId", ""))));
        String caller = callerId(r);
        if (f == null) {
            return HuluApi.error(2122, "合辑不存在或已删除");
        }
        if (f.get("isPublic").getAsInt() != 1 && !string(f, "authorId").equals(caller)) {
            return HuluApi.error(2124, "合辑未公开");
        }
        return HuluApi.ok(folder(f, caller));
    }

    /** An article of the content as the folder lists it: the entry id is the folder's and the article's. */
    private static JsonObject folderArticle(String folderId, String articleId) {
        JsonObject resource = HuluContentApi.resourceOf(articleId);
        if (resource == null) {
            return null;
        }
        JsonObject a = HuluContentApi.article(resource, articleId);
        JsonObject out = new JsonObject();
        out.addProperty("id", folderId + ":" + articleId);
        out.addProperty("articleId", articleId);
        for (String key : new String[]{"title", "summary", "coverImage", "author", "isFree"}) {
            if (a.has(key)) {
                out.add(key, a.get(key));
            }
        }
        out.addProperty("resourceId", string(resource, "resourceId"));
        out.addProperty("resourceType", resource.get("resourceType").getAsInt());
        out.addProperty("resourceName", string(resource, "resourceName"));
        out.addProperty("resourceCover", string(resource, "coverImage"));
        out.addProperty("webUrl", "http://api.hulu.example/share/article/" + articleId);
        return out;
    }

    private static JsonArray articlesOf(JsonObject f) {
        JsonArray out = new JsonArray();
        int index = 0;
        for (JsonElement id : f.getAsJsonArray("articleIds")) {
            JsonObject a = folderArticle(string(f, "resourceId"), id.getAsString());
            if (a != null) {
                a.addProperty("index", index++);
                out.add(a);
            }
        }
        return out;
    }

    static Object folderArticles(Request r) {
        JsonObject f = folderData(r.param("folderId", ""));
        if (f == null) {
            return HuluApi.error(2122, "合辑不存在或已删除");
        }
        return HuluApi.ok(HuluApi.page(articlesOf(f), r.intParam("start", 0), r.intParam("take", 10)));
    }

    static Object folderArticleCards(Request r) {
        JsonObject f = folderData(r.param("folderId", ""));
        if (f == null) {
            return HuluApi.error(2122, "合辑不存在或已删除");
        }
        return cards(articlesOf(f), r, "folder-" + string(f, "resourceId"));
    }

    /**
     * A page of articles as Tangram cards: one one-column card of "article" cells, after the
     * article whose id is startId (from the first when none), with the id to continue from.
     */
    static Object cards(JsonArray articles, Request r, String cardId) {
        int take = r.intParam("take", 10);
        String startId = r.param("startId", "");
        int from = 0;
        if (!startId.isEmpty()) {
            for (int i = 0; i < articles.size(); i++) {
                if (string(articles.get(i).getAsJsonObject(), "id").equals(startId)) {
                    from = i + 1;
                }
            }
        }
        JsonArray cells = new JsonArray();
        for (int i = from; i < articles.size() && cells.size() < take; i++) {
            JsonObject cell = new JsonObject();
            cell.addProperty("type", "article");
            cell.add("result", articles.get(i));
            cells.add(cell);
        }
        JsonArray items = new JsonArray();
        if (cells.size() > 0) {
            JsonObject card = new JsonObject();
            card.addProperty("type", "container-oneColumn");
            card.addProperty("id", cardId + "-" + from);
            card.add("items", cells);
            items.add(card);
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        result.addProperty("total", articles.size());
        result.addProperty("startId", cells.size() == 0 ? ""
                : string(cells.get(cells.size() - 1).getAsJsonObject().getAsJsonObject("result"), "id"));
        return HuluApi.ok(result);
    }

    /** The caller's own folder, or null. */
    private static JsonObject ownFolder(Request r, String id) {
        JsonObject f = folderData(id);
        String caller = callerId(r);
        return f != null && caller != null && string(f, "authorId").equals(caller) ? f : null;
    }

    static synchronized Object createFolder(Request r) {
        String caller = callerId(r);
        if (caller == null) {
            return HuluApi.error(2001, "请先登录");
        }
        String name = r.param("name", "").trim();
        if (name.isEmpty()) {
            return HuluApi.error(4000, "请输入合辑名称");
        }
        JsonObject f = new JsonObject();
        f.addProperty("resourceId", "f" + NEXT_ID.incrementAndGet());
        f.addProperty("resourceName", name);
        f.addProperty("intro", r.param("intro", ""));
        f.addProperty("authorId", caller);
        f.addProperty("isPublic", r.intParam("isPublic", 1));
        f.addProperty("coverImage", r.param("coverImage", "http://api.hulu.example/img/folder.png?w=360&h=360"));
        f.add("articleIds", new JsonArray());
        f.add("followers", new JsonArray());
        data.getAsJsonArray("folders").add(f);
        route("folder/" + string(f, "resourceId"), HuluSocialApi::folder);
        return HuluApi.frame(0, "创建成功", folder(f, caller));
    }

    /** Changes what is given; an empty name, intro or cover keeps the old one. */
    static synchronized Object updateFolder(Request r) {
        JsonObject f = ownFolder(r, r.param("folderId", ""));
        if (f == null) {
            return HuluApi.error(4003, "只能修改自己的合辑");
        }
        for (String[] key : new String[][]{{"name", "resourceName"}, {"intro", "intro"}, {"coverImage", "coverImage"}}) {
            if (!r.param(key[0], "").isEmpty()) {
                f.addProperty(key[1], r.param(key[0]));
            }
        }
        if (r.param("isPublic") != null) {
            f.addProperty("isPublic", r.intParam("isPublic", 1));
        }
        return HuluApi.frame(0, "修改成功", null);
    }

    static synchronized Object deleteFolder(Request r) {
        JsonObject f = ownFolder(r, r.param("folderId", ""));
        if (f == null) {
            return HuluApi.error(4003, "只能删除自己的合辑");
        }
        data.getAsJsonArray("folders").remove(f);
        return HuluApi.frame(0, "删除成功", null);
    }

    static synchronized Object addArticle(Request r) {
        JsonObject f = ownFolder(r, r.param("folderId", ""));
        String articleId = r.param("articleId", "");
        if (f == null) {
            return HuluApi.error(4003, "只能添加到自己的合辑");
        }
        if (HuluContentApi.resourceOf(articleId) == null) {
            return HuluApi.error(4004, "文章不存在");
        }
        if (contains(f.getAsJsonArray("articleIds"), articleId)) {
            return HuluApi.error(4009, "合辑中已有这篇文章");
        }
        f.getAsJsonArray("articleIds").add(articleId);
        return HuluApi.frame(0, "已添加到「" + string(f, "resourceName") + "」", null);
    }

    /** Copies or moves articles (ids separated by commas) from one of the caller's folders to another. */
    static synchronized Object copyArticles(Request r, boolean move) {
        JsonObject to = ownFolder(r, r.param("folderId", ""));
        JsonObject from = ownFolder(r, r.param("sourceFolderId", ""));
        if (to == null || (move && from == null)) {
            return HuluApi.error(4003, "只能整理自己的合辑");
        }
        int done = 0;
        for (String articleId : r.param("articleIds", "").split(",")) {
            if (articleId.isEmpty() || (from != null && !contains(from.getAsJsonArray("articleIds"), articleId))) {
                continue;
            }
            if (!contains(to.getAsJsonArray("articleIds"), articleId)) {
                to.getAsJsonArray("articleIds").add(articleId);
            }
            if (move && from != to) {
                remove(from.getAsJsonArray("articleIds"), articleId);
            }
            done++;
        }
        if (done == 0) {
            return HuluApi.error(4004, "没有可以整理的文章");
        }
        return HuluApi.frame(0, (move ? "已移动到「" : "已复制到「") + string(to, "resourceName") + "」", null);
    }

    static synchronized Object deleteArticles(Request r) {
        JsonObject f = ownFolder(r, r.param("folderId", ""));
        if (f == null) {
            return HuluApi.error(4003, "只能整理自己的合辑");
        }
        int before = f.getAsJsonArray("articleIds").size();
        for (String articleId : r.param("articleIds", "").split(",")) {
            remove(f.getAsJsonArray("articleIds"), articleId);
        }
        if (f.getAsJsonArray("articleIds").size() == before) {
            return HuluApi.error(4004, "合辑中没有这篇文章");
        }
        return HuluApi.frame(0, "删除成功", null);
    }

    /** Follows a resource: a folder counts its follower; every resource joins the caller's follows. */
    static synchronized Object followResource(Request r, boolean follow) {
        JsonObject u = HuluApi.user(r);
        if (u == null) {
            return HuluApi.error(2001, "请先登录");
        }
        String caller = u.get("userId").getAsString();
        String id = r.param("resourceId", "");
        JsonObject f = folderData(id);
        JsonObject resource = f != null ? folder(f, caller) : HuluContentApi.resource(id) == null ? null : brief(HuluContentApi.resource(id));
        if (resource == null) {
            return HuluApi.error(4004, "资源不存在");
        }
        if (f != null) {
            if (follow) {
                addFirst(f.getAsJsonArray("followers"), caller);
            } else {
                remove(f.getAsJsonArray("followers"), caller);
            }
        }
        JsonArray followed = u.getAsJsonArray("followed");
        for (int i = followed.size() - 1; i >= 0; i--) {
            if (string(followed.get(i).getAsJsonObject(), "resourceId").equals(id)) {
                followed.remove(i);
            }
        }
        if (follow) {
            resource.addProperty("isFollow", 1);
            followed.add(resource);
        }
        return HuluApi.frame(0, follow ? "关注成功" : "已取消关注", null);
    }

    static synchronized Object subscribe(Request r, boolean subscribe) {
        String caller = callerId(r);
        if (caller == null) {
            return HuluApi.error(2001, "请先登录");
        }
        String id = r.param("resourceId", "");
        if (folderData(id) == null) {
            return HuluContentApi.subscribe(r, subscribe);
        }
        JsonArray subscribed = profile(caller).getAsJsonArray("subscribed");
        if (subscribe) {
            addFirst(subscribed, id);
        } else {
            remove(subscribed, id);
        }
        return HuluApi.frame(0, subscribe ? "订阅成功" : "已取消订阅", null);
    }

    /** The folders the caller subscribed to. */
    static Object subscribed(Request r) {
        String caller = callerId(r);
        if (caller == null) {
            return HuluApi.error(2001, "请先登录");
        }
        JsonArray out = new JsonArray();
        for (JsonElement id : profile(caller).getAsJsonArray("subscribed")) {
            JsonObject f = folderData(id.getAsString());
            if (f != null) {
                out.add(folder(f, caller));
            }
        }
        return HuluApi.ok(HuluApi.page(out, r.intParam("start", 0), r.intParam("take", 10)));
    }

    /** Who subscribed a folder; for other resources, who bought them. */
    static Object subscribers(Request r) {
        String id = r.param("resourceId", "");
        if (folderData(id) == null) {
            return HuluContentApi.subscribers(r);
        }
        JsonArray users = new JsonArray();
        String caller = callerId(r);
        for (JsonElement userId : subscribersOf(id)) {
            users.add(simpleUser(userId.getAsString(), caller));
        }
        return HuluApi.ok(HuluApi.page(users, r.intParam("start", 0), r.intParam("take", 10)));
    }

    // ---- likes and praise

    private static JsonArray likes(String userId, int type) {
        JsonObject all = data.getAsJsonObject("likes");
        JsonObject mine = all.getAsJsonObject(userId);
        if (mine == null) {
            mine = new JsonObject();
            all.add(userId, mine);
        }
        JsonArray list = mine.getAsJsonArray(String.valueOf(type));
        if (list == null) {
            list = new JsonArray();
            mine.add(String.valueOf(type), list);
        }
        return list;
    }

    private static JsonObject sentence(String id) {
        for (JsonElement e : data.getAsJsonArray("sentences")) {
            if (string(e.getAsJsonObject(), "articleId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A liked item of a type (1 article, 2 audio, 3 sentence) as the liked lists show it. */
    private static JsonObject likedItem(int type, String id, String callerId) {
        JsonObject item;
        if (type == 3) {
            JsonObject s = sentence(id);
            if (s == null) {
                return null;
            }
            item = s.deepCopy();
        } else {
            JsonObject resource = HuluContentApi.resourceOf(id);
            if (resource == null) {
                return null;
            }
            item = HuluContentApi.article(resource, id).deepCopy();
            item.remove("content");
            item.addProperty("resourceId", string(resource, "resourceId"));
            item.addProperty("resourceType", resource.get("resourceType").getAsInt());
            item.addProperty("sourceName", string(resource, "resourceName"));
        }
        item.addProperty("isLike", callerId != null && contains(likes(callerId, type), id) ? 1 : 0);
        return item;
    }

    static Object likeList(Request r) {
        String caller = callerId(r);
        if (caller == null) {
            return HuluApi.error(2001, "请先登录");
        }
        int type = r.intParam("type", 1);
        JsonArray out = new JsonArray();
        for (JsonElement id : likes(caller, type)) {
            JsonObject item = likedItem(type, id.getAsString(), caller);
            if (item != null) {
                out.add(item);
            }
        }
        return HuluApi.ok(HuluApi.page(out, r.intParam("start", 0), r.intParam("take", 10)));
    }

    static synchronized Object like(Request r, boolean like) {
        String caller = callerId(r);
        if (caller == null) {
            return HuluApi.error(2001, "请先登录");
        }
        int type = r.intParam("type", 1);
        String id = r.param("articleId", r.param("targetId", ""));
        JsonObject s = type == 3 ? sentence(id) : null;
        if (type == 3 ? s == null : HuluContentApi.resourceOf(id) == null) {
            return HuluApi.error(4004, "内容不存在");
        }
        JsonArray list = likes(caller, type);
        boolean had = contains(list, id);
        if (like && !had) {
            addFirst(list, id);
        } else if (!like && had) {
            remove(list, id);
        }
        if (s != null && like != had) {
            s.addProperty("likesCount", s.get("likesCount").getAsInt() + (like ? 1 : -1));
        }
        return HuluApi.frame(0, like ? "喜欢成功" : "已取消喜欢", null);
    }

    static Object sentences(Request r) {
        String caller = callerId(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("sentences")) {
            out.add(likedItem(3, string(e.getAsJsonObject(), "articleId"), caller));
        }
        return HuluApi.ok(HuluApi.page(out, r.intParam("start", 0), r.intParam("take", 10)));
    }

    private static JsonArray praised(String userId, String which) {
        JsonObject all = data.getAsJsonObject("praise");
        JsonObject mine = all.getAsJsonObject(userId);
        if (mine == null) {
            mine = new JsonObject();
            all.add(userId, mine);
        }
        if (!mine.has(which)) {
            mine.add(which, new JsonArray());
        }
        return mine.getAsJsonArray(which);
    }

    /** What the caller praised: articles, users, stores or folders. */
    static Object praise(Request r, String which) {
        String caller = callerId(r);
        if (caller == null) {
            return HuluApi.error(2001, "请先登录");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : praised(caller, which)) {
            String id = e.getAsString();
            JsonObject item = null;
            if ("users".equals(which)) {
                item = simpleUser(id, caller);
            } else if ("stores".equals(which)) {
                item = store(id) == null ? null : publisher(store(id), caller);
            } else if ("folders".equals(which)) {
                item = folderData(id) == null ? null : folder(folderData(id), caller);
            } else {
                item = likedItem(1, id, caller);
                if (item != null) {
                    item.addProperty("isLike", 1);
                }
            }
            if (item != null) {
                out.add(item);
            }
        }
        if ("articles".equals(which) && "v2".equals(r.param("v"))) {
            return praisedCards(out, r);
        }
        return HuluApi.ok(HuluApi.page(out, r.intParam("start", 0), r.intParam("take", 10)));
    }

    /** The praised articles as Tangram cards (version v2): one one-column card of article cells a page. */
    private static Object praisedCards(JsonArray articles, Request r) {
        int start = r.intParam("start", 0);
        JsonArray cells = new JsonArray();
        for (int i = start; i < articles.size() && cells.size() < r.intParam("take", 10); i++) {
            JsonObject cell = new JsonObject();
            cell.addProperty("type", "article");
            cell.add("result", articles.get(i));
            cells.add(cell);
        }
        JsonObject card = new JsonObject();
        card.addProperty("type", 1);
        card.addProperty("id", "praise");
        card.add("items", cells);
        JsonArray items = new JsonArray();
        items.add(card);
        JsonObject result = new JsonObject();
        result.add("items", items);
        result.addProperty("total", articles.size());
        return HuluApi.ok(result);
    }

    // ---- search

    static Object hotWords(Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement w : data.getAsJsonArray("hotwords")) {
            out.add(object("resourceName", w.getAsString()));
        }
        return HuluApi.ok(HuluApi.page(out, 0, r.intParam("take", 20)));
    }

    private static boolean matches(String text, String keyword) {
        return text != null && !keyword.isEmpty() && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    /** Names of resources, users and stores that hold the typed word. */
    static Object keywords(Request r) {
        String keyword = r.param("keyword", "").trim();
        JsonArray out = new JsonArray();
        for (JsonElement e : HuluContentApi.data.getAsJsonArray("resources")) {
            JsonObject resource = e.getAsJsonObject();
            if (matches(string(resource, "resourceName"), keyword)) {
                out.add(object("resourceId", string(resource, "resourceId"), "resourceName", string(resource, "resourceName"),
                        "resourceType", resource.get("resourceType").getAsInt()));
            }
        }
        return HuluApi.ok(HuluApi.page(out, 0, r.intParam("take", 10)));
    }

    /** Found resources (magazines, columns, courses, folders) as one waterfall card of article cells. */
    static Object searchResource(Request r) {
        String keyword = r.param("name", "").trim();
        JsonArray found = new JsonArray();
        for (JsonElement e : HuluContentApi.data.getAsJsonArray("resources")) {
            JsonObject resource = e.getAsJsonObject();
            if (matches(string(resource, "resourceName"), keyword) || matches(string(resource, "intro"), keyword)) {
                found.add(brief(resource));
            }
        }
        for (JsonElement e : data.getAsJsonArray("folders")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("isPublic").getAsInt() == 1 && matches(string(f, "resourceName"), keyword)) {
                found.add(folder(f, callerId(r)));
            }
        }
        int start = r.intParam("start", 0);
        int take = r.intParam("take", 10);
        JsonArray cells = new JsonArray();
        for (int i = start; i < found.size() && cells.size() < take; i++) {
            JsonObject resource = found.get(i).getAsJsonObject();
            JsonObject shown = resource.deepCopy();
            shown.addProperty("title", string(resource, "resourceName"));
            shown.addProperty("summary", string(resource, "subTitle"));
            shown.addProperty("smallCoverImage", string(resource, "coverImage"));
            if (shown.has("author")) {
                // a folder's author is a user: the card shows it as the creator
                shown.add("creator", shown.remove("author"));
            }
            JsonObject cell = new JsonObject();
            cell.addProperty("type", "article");
            cell.add("result", shown);
            cells.add(cell);
        }
        JsonObject result = new JsonObject();
        JsonObject card = new JsonObject();
        card.addProperty("type", 25);
        card.addProperty("id", "search");
        card.add("items", cells);
        JsonArray items = new JsonArray();
        items.add(card);
        result.add("items", items);
        result.addProperty("total", found.size());
        return HuluApi.ok(result);
    }

    static Object searchUsers(Request r) {
        String keyword = r.param("name", "").trim();
        String caller = callerId(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : HuluApi.data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (matches(string(u, "username"), keyword) || matches(string(u, "intro"), keyword)) {
                out.add(detailUser(u.get("userId").getAsString(), caller));
            }
        }
        return HuluApi.ok(HuluApi.page(out, r.intParam("start", 0), r.intParam("take", 10)));
    }

    static Object searchStores(Request r) {
        String keyword = r.param("name", "").trim();
        String caller = callerId(r);
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (matches(string(s, "resourceName"), keyword) || matches(string(s, "intro"), keyword)) {
                out.add(publisher(s, caller));
            }
        }
        return HuluApi.ok(HuluApi.page(out, r.intParam("start", 0), r.intParam("take", 10)));
    }

    // ---- stores

    static JsonObject store(String id) {
        for (JsonElement e : data.getAsJsonArray("stores")) {
            if (string(e.getAsJsonObject(), "resourceId").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> storesOf(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stores")) {
            if (string(e.getAsJsonObject(), "ownerId").equals(userId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A store as the lists show it (a publisher: storeId, storeName). */
    static JsonObject publisher(JsonObject s, String callerId) {
        JsonObject out = new JsonObject();
        out.addProperty("storeId", string(s, "resourceId"));
        out.addProperty("storeName", string(s, "resourceName"));
        out.addProperty("displayImage", string(s, "displayImage"));
        out.addProperty("intro", string(s, "intro"));
        out.addProperty("isFollow", callerId != null && contains(s.getAsJsonArray("followers"), callerId) ? 1 : 0);
        out.addProperty("followerCount", s.getAsJsonArray("followers").size());
        out.addProperty("resourceCount", s.getAsJsonArray("resources").size());
        return out;
    }

    /** A store's page: its name, pictures, contacts, likes and the caller's follow. */
    static JsonObject detailStore(JsonObject s, String callerId) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"resourceId", "resourceName", "resourceType", "displayImage", "coverImage", "intro", "note",
                "email", "phone", "webSite", "categoryId"}) {
            out.add(key, s.get(key));
        }
        out.addProperty("userId", string(s, "ownerId"));
        out.addProperty("isFollow", callerId != null && contains(s.getAsJsonArray("followers"), callerId) ? 1 : 0);
        out.addProperty("isLike", callerId != null && contains(s.getAsJsonArray("likes"), callerId) ? 1 : 0);
        out.addProperty("likesCount", s.getAsJsonArray("likes").size());
        return out;
    }

    /** Opens the caller's store; a user keeps one store. */
    static synchronized Object createStore(Request r) {
        JsonObject u = HuluApi.user(r);
        if (u == null) {
            return HuluApi.error(2001, "请先登录");
        }
        String caller = u.get("userId").getAsString();
        String name = r.param("name", "").trim();
        if (name.isEmpty()) {
            return HuluApi.error(4000, "请输入小站名称");
        }
        if (!storesOf(caller).isEmpty()) {
            return HuluApi.error(4009, "你已经开通了小站");
        }
        for (JsonElement e : data.getAsJsonArray("stores")) {
            if (string(e.getAsJsonObject(), "resourceName").equals(name)) {
                return HuluApi.error(4009, "小站名称已被使用");
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("resourceId", "s" + NEXT_ID.incrementAndGet());
        s.addProperty("resourceName", name);
        s.addProperty("resourceType", STORE);
        s.addProperty("ownerId", caller);
        s.addProperty("categoryId", r.param("categoryId", ""));
        for (String key : new String[]{"intro", "note", "email", "phone", "webSite"}) {
            s.addProperty(key, "");
        }
        s.addProperty("displayImage", UPLOADS.containsKey(r.param("displayImageId", "")) ? uploadUrl(r.param("displayImageId"))
                : string(u, "displayImage"));
        s.addProperty("coverImage", UPLOADS.containsKey(r.param("coverImageId", "")) ? uploadUrl(r.param("coverImageId"))
                : "http://api.hulu.example/img/storecover.png?w=720&h=400");
        s.add("followers", new JsonArray());
        s.add("likes", new JsonArray());
        JsonObject visits = new JsonObject();
        visits.addProperty("today", 0);
        visits.addProperty("yesterday", 0);
        s.add("visits", visits);
        s.add("resources", new JsonArray());
        s.add("orders", new JsonArray());
        data.getAsJsonArray("stores").add(s);
        route("getStoreDetail/" + string(s, "resourceId"), HuluSocialApi::storeDashboard);
        JsonArray stores = new JsonArray();
        stores.add(object("resourceId", string(s, "resourceId"), "resourceName", name, "displayImage", string(s, "displayImage")));
        u.add("stores", stores);
        u.addProperty("storeCount", 1);
        return HuluApi.frame(0, "小站开通成功", object("resourceId", string(s, "resourceId"), "resourceName", name,
                "displayImage", string(s, "displayImage")));
    }

    /** A store's page; a visit of anyone but the owner counts for today. */
    static synchronized Object getStore(Request r) {
        JsonObject s = store(r.param("id", r.param("storeId", "")));
        if (s == null) {
            return HuluApi.error(4004, "小站不存在");
        }
        String caller = callerId(r);
        if (!string(s, "ownerId").equals(caller)) {
            JsonObject visits = s.getAsJsonObject("visits");
            visits.addProperty("today", visits.get("today").getAsInt() + 1);
        }
        return HuluApi.ok(detailStore(s, caller));
    }

    /** The owner's dashboard of a store: income, orders and visits of today and yesterday. */
    static Object storeDashboard(Request r) {
        JsonObject s = store(idOf(r, "getStoreDetail", r.param("storeId", "")));
        if (s == null) {
            return HuluApi.error(4004, "小站不存在");
        }
        if (!string(s, "ownerId").equals(callerId(r))) {
            return HuluApi.error(4003, "只有站长能看小站数据");
        }
        double total = 0;
        double[] income = new double[2];
        int[] orders = new int[2];
        for (JsonElement e : s.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            double money = o.get("money").getAsDouble();
            total += money;
            int day = "today".equals(string(o, "day")) ? 0 : "yesterday".equals(string(o, "day")) ? 1 : -1;
            if (day >= 0) {
                income[day] += money;
                orders[day]++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("resourceId", string(s, "resourceId"));
        out.addProperty("resourceName", string(s, "resourceName"));
        out.addProperty("totalIncome", String.format(Locale.ROOT, "%.2f", total));
        out.addProperty("todayIncome", income[0]);
        out.addProperty("yesterdayIncome", income[1]);
        out.addProperty("todayOrders", orders[0]);
        out.addProperty("yesterdayOrders", orders[1]);
        out.addProperty("todayVisit", s.getAsJsonObject("visits").get("today").getAsInt());
        out.addProperty("yesterdayVisit", s.getAsJsonObject("visits").get("yesterday").getAsInt());
        out.addProperty("newFollowersCount", s.getAsJsonArray("followers").size());
        return HuluApi.ok(out);
    }

    /** The owner changes the store's name, pictures, intro or contacts (whichever is given). */
    static synchronized Object updateStore(Request r) {
        JsonObject s = store(r.param("storeId", ""));
        String caller = callerId(r);
        if (s == null || !string(s, "ownerId").equals(caller)) {
            return HuluApi.error(4003, "只有站长能修改小站");
        }
        if (r.param("name") != null) {
            if (r.param("name").trim().isEmpty()) {
                return HuluApi.error(4000, "小站名称不能为空");
            }
            s.addProperty("resourceName", r.param("name").trim());
        }
        for (String key : new String[]{"intro", "note", "email", "phone", "webSite", "coverImage", "displayImage", "categoryId"}) {
            if (r.param(key) != null) {
                s.addProperty(key, r.param(key));
            }
        }
        for (String[] key : new String[][]{{"displayImageId", "displayImage"}, {"coverImageId", "coverImage"}}) {
            if (UPLOADS.containsKey(r.param(key[0], ""))) {
                s.addProperty(key[1], uploadUrl(r.param(key[0])));
            }
        }
        return HuluApi.frame(0, "保存成功", detailStore(s, caller));
    }

    static Object storeFollowers(Request r) {
        JsonObject s = store(r.param("storeId", ""));
        if (s == null) {
            return HuluApi.error(4004, "小站不存在");
        }
        JsonArray users = new JsonArray();
        for (JsonElement id : s.getAsJsonArray("followers")) {
            users.add(simpleUser(id.getAsString(), callerId(r)));
        }
        return HuluApi.ok(HuluApi.page(users, r.intParam("start", 0), r.intParam("take", 10)));
    }

    static Object followStore(Request r, boolean follow) {
        String caller = callerId(r);
        if (caller == null) {
            return HuluApi.error(2001, "请先登录");
        }
        return followStore(caller, r.param("storeId", ""), follow);
    }

    private static synchronized Object followStore(String caller, String storeId, boolean follow) {
        JsonObject s = store(storeId);
        if (s == null) {
            return HuluApi.error(4004, "小站不存在");
        }
        if (follow) {
            addFirst(s.getAsJsonArray("followers"), caller);
        } else {
            remove(s.getAsJsonArray("followers"), caller);
        }
        return HuluApi.frame(0, follow ? "关注成功" : "已取消关注", null);
    }

    /** The stores a user follows. */
    static Object followStores(Request r) {
        String userId = r.param("userId", callerId(r) == null ? "" : callerId(r));
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("stores")) {
            if (contains(e.getAsJsonObject().getAsJsonArray("followers"), userId)) {
                out.add(publisher(e.getAsJsonObject(), callerId(r)));
            }
        }
        return HuluApi.ok(HuluApi.page(out, r.intParam("start", 0), r.intParam("take", 10)));
    }

    /** The resources a store sells, of one type when resourceType is given. */
    static Object storeResources(Request r) {
        JsonObject s = store(r.param("storeId", ""));
        if (s == null) {
            return HuluApi.error(4004, "小站不存在");
        }
        int type = r.intParam("resourceType", 0);
        JsonArray out = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("resources")) {
            JsonObject resource = HuluContentApi.resource(string(e.getAsJsonObject(), "resourceId"));
            if (resource != null && (type == 0 || resource.get("resourceType").getAsInt() == type)) {
                out.add(brief(resource));
            }
        }
        return HuluApi.ok(HuluApi.page(out, r.intParam("start", 0), r.intParam("take", 10)));
    }

    /** A resource as a store owner would stock it: its prices and the store's income of a sale. */
    static Object resourceStock(Request r) {
        JsonObject resource = HuluContentApi.resource(r.param("resourceId", ""));
        if (resource == null) {
            return HuluApi.error(4004, "资源不存在");
        }
        JsonObject out = brief(resource);
        double price = Double.parseDouble(string(resource, "price").isEmpty() ? "0" : string(resource, "price"));
        out.addProperty("smallCoverImage", string(resource, "coverImage"));
        out.addProperty("lowPrice", String.format(Locale.ROOT, "%.2f", price * 0.8));
        out.addProperty("income", Math.round(price * 0.2 * 100) / 100.0);
        out.add("author", object("userId", "", "username", string(resource, "resourceName"),
                "displayImage", string(resource, "displayImage"), "intro", string(resource, "subTitle")));
        out.add("publisher", resource.get("publisher"));
        return HuluApi.ok(out);
    }

    static synchronized Object addStoreResource(Request r) {
        String caller = callerId(r);
        JsonObject s = caller == null || storesOf(caller).isEmpty() ? null : storesOf(caller).get(0);
        if (s == null) {
            return HuluApi.error(4003, "请先开通小站");
        }
        String id = r.param("resourceId", "");
        JsonObject resource = HuluContentApi.resource(id);
        if (resource == null) {
            return HuluApi.error(4004, "资源不存在");
        }
        for (JsonElement e : s.getAsJsonArray("resources")) {
            if (string(e.getAsJsonObject(), "resourceId").equals(id)) {
                return HuluApi.error(4009, "小站已经上架了这个资源");
            }
        }
        s.getAsJsonArray("resources").add(object("resourceId", id, "resourceType", resource.get("resourceType").getAsInt()));
        return HuluApi.frame(0, "上架成功", object("storeResourceId", string(s, "resourceId") + ":" + id));
    }

    static synchronized Object removeStoreResource(Request r) {
        JsonObject s = store(r.param("storeId", ""));
        if (s == null || !string(s, "ownerId").equals(callerId(r))) {
            return HuluApi.error(4003, "只有站长能下架资源");
        }
        JsonArray resources = s.getAsJsonArray("resources");
        for (int i = 0; i < resources.size(); i++) {
            if (string(resources.get(i).getAsJsonObject(), "resourceId").equals(r.param("resourceId", ""))) {
                resources.remove(i);
                return HuluApi.frame(0, "已下架", null);
            }
        }
        return HuluApi.error(4004, "小站没有这个资源");
    }

    static Object storeOrders(Request r) {
        JsonObject s = store(r.param("storeId", ""));
        if (s == null || !string(s, "ownerId").equals(callerId(r))) {
            return HuluApi.error(4003, "只有站长能看订单");
        }
        return HuluApi.ok(HuluApi.page(s.getAsJsonArray("orders"), r.intParam("start", 0), r.intParam("take", 10)));
    }

    /** The diary of a store's owner. */
    static Object storeArticles(Request r) {
        JsonObject s = store(r.param("storeId", ""));
        if (s == null) {
            return HuluApi.error(4004, "小站不存在");
        }
        return HuluApi.ok(HuluApi.page(diariesOf(string(s, "ownerId")), r.intParam("start", r.intParam("startId", 0)), r.intParam("take", 10)));
    }

    /** A test's own call: the user has count more diaries (x1, x2 ...), in place of those added before. */
    public static synchronized void extraDiaries(String userId, int count) {
        JsonArray diaries = data.getAsJsonArray("diaries");
        for (int i = diaries.size() - 1; i >= 0; i--) {
            if (string(diaries.get(i).getAsJsonObject(), "id").matches("x\\d+")) {
                diaries.remove(i);
            }
        }
        for (int i = 1; i <= count; i++) {
            JsonObject diary = object("id", "x" + i);
            diary.addProperty("articleId", "x" + i);
            diary.addProperty("userId", userId);
            diary.addProperty("title", "日记" + i);
            diaries.add(diary);
        }
    }

    /** A store's whole page as Tangram cards: the resources it sells as article cells. */
    static Object storeCards(Request r) {
        JsonObject s = store(r.param("storeId", ""));
        if (s == null) {
            return HuluApi.error(4004, "小站不存在");
        }
        JsonArray resources = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("resources")) {
            JsonObject resource = HuluContentApi.resource(string(e.getAsJsonObject(), "resourceId"));
            if (resource != null) {
                JsonObject shown = brief(resource);
                shown.addProperty("title", string(resource, "resourceName"));
                shown.addProperty("summary", string(resource, "subTitle"));
                resources.add(shown);
            }
        }
        return cards(resources, r, "shop-" + string(s, "resourceId"));
    }

    // ---- messages

    /** Relays a shared item of the feed to a friend, counting the relay on the share. */
    static synchronized Object shareSocial(Request r) {
        String caller = callerId(r);
        if (caller == null) {
            return HuluApi.error(2001, "请先登录");
        }
        if (r.param("shareId", "").isEmpty()) {
            return HuluApi.error(4000, "没有要转发的内容");
        }
        JsonObject shares = data.has("relays") ? data.getAsJsonObject("relays") : new JsonObject();
        data.add("relays", shares);
        String key = r.param("shareId");
        int count = shares.has(key) ? shares.get(key).getAsInt() + 1 : 1;
        shares.addProperty(key, count);
        return HuluApi.frame(0, "转发成功", object("relayCount", count));
    }

    // ---- the knowledge assistant

    private static JsonObject assistant() {
        return data.getAsJsonObject("assistant");
    }

    private static JsonArray channelArticles(String channelId) {
        JsonObject all = assistant().getAsJsonObject("articles");
        if (!all.has(channelId)) {
            all.add(channelId, new JsonArray());
        }
        return all.getAsJsonArray(channelId);
    }

    /** The caller's saved articles of a channel (the saved-articles channel is the caller's own). */
    private static JsonArray channel(String channelId, String caller) {
        return "59489b97da2f6000679010db".equals(channelId) ? channelArticles("saved-" + caller) : channelArticles(channelId);
    }

    /** A channel's articles: "down" from the newest, "up" after the article startId. */
    static Object assistantArticles(Request r) {
        String caller = callerId(r);
        if (caller == null) {
            return HuluApi.error(2001, "请先登录");
        }
        JsonArray all = channel(r.param("id", "59489b97da2f6000679010db"), caller);
        int from = 0;
        if ("up".equals(r.param("pullType")) && !r.param("startId", "").isEmpty()) {
            for (int i = 0; i < all.size(); i++) {
                if (string(all.get(i).getAsJsonObject(), "id").equals(r.param("startId"))) {
                    from = i + 1;
                }
            }
        }
        return HuluApi.ok(HuluApi.page(all, from, r.intParam("take", 10)));
    }

    static synchronized Object openAssistant(Request r) {
        String caller = callerId(r);
        if (caller == null) {
            return HuluApi.error(2001, "请先登录");
        }
        JsonObject p = profile(caller);
        if (p.get("isBindAssistant").getAsInt() != 1) {
            return HuluApi.error(3001, "请先绑定知识秘书");
        }
        p.addProperty("isOpenAssistant", 1);
        return HuluApi.frame(0, "知识秘书已开启", null);
    }

    /** Sends an article to the caller's assistant: it joins the saved-articles channel. */
    static synchronized Object toAssistant(Request r) {
        String caller = callerId(r);
        if (caller == null) {
            return HuluApi.error(2001, "请先登录");
        }
        String articleId = r.param("articleId", "");
        JsonObject resource = HuluContentApi.resourceOf(articleId);
        if (resource == null) {
            return HuluApi.error(4004, "文章不存在");
        }
        JsonArray saved = channel("59489b97da2f6000679010db", caller);
        for (JsonElement e : saved) {
            if (string(e.getAsJsonObject(), "articleId").equals(articleId)) {
                return HuluApi.frame(0, "已在知识秘书中", null);
            }
        }
        JsonObject a = HuluContentApi.article(resource, articleId);
        JsonObject item = object("id", "sa" + NEXT_ID.incrementAndGet(), "articleId", articleId, "title", string(a, "title"),
                "summary", string(a, "summary"), "source", string(resource, "resourceName"), "coverImage", string(a, "coverImage"));
        item.addProperty("price", "0");
        JsonArray updated = new JsonArray();
        updated.add(item);
        updated.addAll(saved);
        assistant().getAsJsonObject("articles").add("saved-" + caller, updated);
        return HuluApi.frame(0, "已发送给知识秘书", null);
    }

    static synchronized Object deleteAssistantArticle(Request r) {
        String caller = callerId(r);
        if (caller == null) {
            return HuluApi.error(2001, "请先登录");
        }
        JsonArray saved = channel("59489b97da2f6000679010db", caller);
        for (int i = 0; i < saved.size(); i++) {
            JsonObject a = saved.get(i).getAsJsonObject();
            if (string(a, "articleId").equals(r.param("id", "")) || string(a, "id").equals(r.param("id", ""))) {
                saved.remove(i);
                return HuluApi.frame(0, "删除成功", null);
            }
        }
        return HuluApi.error(4004, "文章不存在");
    }

    /**
     * The binding page that the user sends to the assistant's WeChat account: the assistant
     * opening it binds the user whose id ends its address.
     */
    static synchronized Object bindAssistant(Request r) {
        String userId = r.path.substring(r.path.lastIndexOf('/') + 1);
        if (user(userId) == null) {
            return Backend.Reply.text(404, "text/plain", "no such user");
        }
        profile(userId).addProperty("isBindAssistant", 1);
        return Backend.Reply.text(200, "text/html;charset=utf-8", "<html><body>账号绑定成功</body></html>");
    }

    // ---- Weex pages

    /** A Weex page's bundle: the page's own script names the modules it calls. */
    static Object weexPage(Request r) {
        String page = r.path.substring(r.path.lastIndexOf('/') + 1);
        String script = "// weex bundle " + page + "\n"
                + "var modal = weex.requireModule('HomeModal');\n"
                + "var loading = weex.requireModule('HLLoadingWeexModule');\n"
                + "loading.endRefreshing();\n";
        return Backend.Reply.text(200, "application/javascript;charset=utf-8", script);
    }

    // ---- helpers

    /** A resource of the content as lists show it. */
    static JsonObject brief(JsonObject resource) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"resourceId", "resourceName", "resourceType", "subTitle", "intro", "coverImage", "displayImage",
                "price", "isFree", "webUrl"}) {
            if (resource.has(key)) {
                out.add(key, resource.get(key));
            }
        }
        out.addProperty("id", string(resource, "resourceId"));
        if (resource.has("magazine")) {
            // an issue names its magazine, as the catalog does
            out.add("resourceListId", resource.get("magazine"));
        }
        out.addProperty("templateType", 1);
        return out;
    }

    static JsonObject object(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else if (v instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) v);
            } else {
                o.addProperty((String) pairs[i], v == null ? null : String.valueOf(v));
            }
        }
        return o;
    }

    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean contains(JsonArray list, String value) {
        return list != null && list.contains(new JsonPrimitive(value));
    }

    static void addFirst(JsonArray list, String value) {
        remove(list, value);
        JsonArray copy = list.deepCopy();
        while (list.size() > 0) {
            list.remove(0);
        }
        list.add(value);
        list.addAll(copy);
    }

    static void remove(JsonArray list, String value) {
        list.remove(new JsonPrimitive(value));
    }
}
