package com.galleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * lydingyue's paths for the social feed, profiles, collections and messages; accounts and sessions
 * are DyApi's, articles and topics (groups) DyAccountApi's. The social service
 * (https://plus.leanapp.cn/api/) and its companions (api.example, social-api.example,
 * service.example, plus-app.example) answer from the members, posts and collections seeded in
 * backend/dy-social.json and from what users do: a post, relay, like, follow, comment or favourite
 * is stored per user and shows up where it is read.
 * The caller is the session whose auth code comes in the "authcode" header (or parameter).
 */
final class DySocialApi {
    private static final String FEED = "plus.leanapp.cn/api/";
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Object LOCK = new Object();

    static final class Member {
        String id, nick = "", email = "", intro = "", gender = "", dateBirth = "", place = "",
                displayImage = "", backgroundImage = "";
        JsonObject account;
    }

    /** What a post shares: an article (type 1) or a collection (type 3), with its first poster's words. */
    static final class Share {
        String id, userId, content, articleId, folderId;
        int type;
    }

    /** A feed item: a share (1), a relay of an article share (2) or a collection share and its relays (4). */
    static final class Post {
        String id, userId, content, relayOf;
        int type;
        Share share;
        long createdAt;
        final Set<String> likes = new LinkedHashSet<>();
    }

    static final class Folder {
        String id, owner, name, intro, coverImage = "", group;
        int sys;
        final List<String[]> entries = new ArrayList<>(); // entry id, article id
        final Set<String> favoritedBy = new LinkedHashSet<>();
        final Set<Integer> recommend = new LinkedHashSet<>();
        final List<String[]> comments = new ArrayList<>(); // user id, text
    }

    private static final Map<String, Member> MEMBERS = new LinkedHashMap<>();
    private static final Set<String> FOLLOWS = new LinkedHashSet<>(); // "follower>followee"
    private static final List<Post> POSTS = new ArrayList<>(); // newest first
    private static final Map<String, Folder> FOLDERS = new LinkedHashMap<>();
    private static final Map<String, List<JsonObject>> MESSAGES = new HashMap<>(); // per recipient, newest first
    private static final Map<String, byte[]> IMAGES = new HashMap<>();
    /** Paths that end in an id, by the kind of thing the id names; registered for each id that comes to exist. */
    private static final Map<String, Map<String, Backend.Route>> ID_ROUTES = new HashMap<>();
    private static long lastTime;
    private static int serial;

    private DySocialApi() {
    }

    static void register() {
        JsonObject seed = Data.load("dy-social");
        route(FEED + "all/follow", r -> feed(r, null));
        route(FEED + "user/relays", r -> feed(r, r.param("id", "")));
        route(FEED + "user/followees", r -> users(r, true));
        route(FEED + "user/followers", r -> users(r, false));
        route(FEED + "userfolders", r -> userFolders(r, false));
        route(FEED + "userfavoritefolders", r -> userFolders(r, true));
        route(FEED + "folder/articles", DySocialApi::folderArticles);
        route(FEED + "recommends", DySocialApi::recommends);
        route(FEED + "group/folders", DySocialApi::groupFolders);
        route(FEED + "messages", DySocialApi::messages);
        route("social-api.example/api/user/follow", DySocialApi::follow);
        route("social-api.example/api/folder", DySocialApi::editFolder);
        route("social-api.example/api/folder/comment", DySocialApi::comment);
        route("social-api.example/api/recommend/articles", DySocialApi::recommendArticles);
        route("social-api.example/api/user/displayimage", r -> upload(r, "displayImage"));
        route("social-api.example/api/user/backgroundImage", r -> upload(r, "backgroundImage"));
        route("social-api.example/api/folder/coverImage", r -> upload(r, "coverImage"));
        route("plus-app.example/api/user", DySocialApi::editProfile);
        route("plus.magazine.example" + DyApi.BASE + "user/folderarticle", DySocialApi::folderArticle);

        idRoute("user", FEED + "user/", DySocialApi::profile);
        idRoute("user", "social-api.example/api/user/follow/", DySocialApi::unfollow);
        idRoute("post", "social-api.example/api/like/social/", r -> like(r, true));
        idRoute("post", "social-api.example/api/unlike/social/", r -> like(r, false));
        idRoute("post", "api.example/api/relay/social/", DySocialApi::relay);
        idRoute("post", "api.example/api/social/", DySocialApi::deletePost);
        idRoute("folder", FEED + "folder/", DySocialApi::folderDetail);
        idRoute("folder", "service.example/api/favorite/folder/", r -> favorite(r, true));
        idRoute("folder", "service.example/api/unfavorite/folder/", r -> favorite(r, false));
        idRoute("folder", "service.example/api/folder/", DySocialApi::deleteFolder);
        idRoute("entry", "service.example/api/folder/article/", DySocialApi::removeEntry);
        idRoute("image", "social-api.example/api/image/", DySocialApi::image);

        seed(seed);
    }

    private static void seed(JsonObject seed) {
        for (JsonElement e : DyApi.data.getAsJsonArray("accounts")) {
            member(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            Member m = MEMBERS.computeIfAbsent(o.get("id").getAsString(), id -> new Member());
            m.id = o.get("id").getAsString();
            m.nick = text(o, "username", m.nick);
            m.email = text(o, "email", m.email);
            m.intro = text(o, "intro", m.intro);
            m.gender = text(o, "gender", m.gender);
            m.dateBirth = text(o, "dateBirth", m.dateBirth);
            m.place = text(o, "place", m.place);
        }
        for (String id : MEMBERS.keySet()) {
            known("user", id);
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            FOLLOWS.add(e.getAsJsonArray().get(0).getAsString() + ">" + e.getAsJsonArray().get(1).getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("folders")) {
            JsonObject o = e.getAsJsonObject();
            Folder f = new Folder();
            f.id = o.get("id").getAsString();
            f.owner = o.get("owner").getAsString();
            f.name = o.get("name").getAsString();
            f.intro = o.get("intro").getAsString();
            f.sys = o.get("sys").getAsInt();
            f.group = o.get("group").getAsString();
            for (JsonElement a : o.getAsJsonArray("articles")) {
                addEntry(f, a.getAsString());
            }
            for (JsonElement u : o.getAsJsonArray("favoritedBy")) {
                f.favoritedBy.add(u.getAsString());
            }
            for (JsonElement t : o.getAsJsonArray("recommend")) {
                f.recommend.add(t.getAsInt());
            }
            FOLDERS.put(f.id, f);
            known("folder", f.id);
        }
        long now = System.currentTimeMillis();
        JsonArray posts = seed.getAsJsonArray("posts");
        for (JsonElement e : posts) {
            JsonObject o = e.getAsJsonObject();
            Post p;
            if (o.has("relayOf")) {
                p = relayPost(post(o.get("relayOf").getAsString()), o.get("user").getAsString(), o.get("content").getAsString());
            } else {
                p = sharePost(o.get("user").getAsString(), o.get("content").getAsString(),
                        o.has("article") ? o.get("article").getAsString() : null, o.has("folder") ? o.get("folder").getAsString() : null);
            }
            p.id = o.get("id").getAsString();
            if (p.relayOf == null) {
                p.share.id = "e" + p.id;
            }
            p.createdAt = now - o.get("minutesAgo").getAsLong() * 60_000L;
            if (o.has("likedBy")) {
                for (JsonElement u : o.getAsJsonArray("likedBy")) {
                    p.likes.add(u.getAsString());
                }
            }
            POSTS.add(0, p);
            known("post", p.id);
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject o = e.getAsJsonObject();
            notify(o.get("to").getAsString(), o.get("from").getAsString(), o.get("type").getAsInt(),
                    now - o.get("minutesAgo").getAsLong() * 60_000L);
        }
    }

    // ---- routes by id ----

    private static void route(String path, Backend.Route route) {
        Backend.route(path, r -> {
            synchronized (LOCK) {
                return route.handle(r);
            }
        });
    }

    private static void idRoute(String kind, String prefix, Backend.Route route) {
        ID_ROUTES.computeIfAbsent(kind, k -> new LinkedHashMap<>()).put(prefix, route);
    }

    /** Registers the paths that end in this id. */
    private static void known(String kind, String id) {
        for (Map.Entry<String, Backend.Route> e : ID_ROUTES.get(kind).entrySet()) {
            route(e.getKey() + id, e.getValue());
        }
    }

    private static String lastPart(Request r) {
        return r.path.substring(r.path.lastIndexOf('/') + 1);
    }

    // ---- the caller ----

    /** The signed-in caller's user id, or null. */
    private static String me(Request r) {
        String code = r.header("authcode");
        if (code == null || code.isEmpty()) {
            code = r.param("authcode", "");
        }
        String name = DyApi.SESSIONS.get(code);
        JsonObject account = name == null ? null : DyApi.account(name);
        return account == null ? null : account.get("UserID").getAsString();
    }

    /** A member by id; an account that signed up after the start becomes one when first met. */
    private static Member member(String id) {
        Member m = MEMBERS.get(id);
        if (m == null) {
            for (JsonElement e : DyApi.data.getAsJsonArray("accounts")) {
                if (e.getAsJsonObject().get("UserID").getAsString().equals(id)) {
                    m = member(e.getAsJsonObject());
                    known("user", id);
                }
            }
        }
        return m;
    }

    private static Member member(JsonObject account) {
        Member m = new Member();
        m.id = account.get("UserID").getAsString();
        m.nick = account.get("NickName").getAsString();
        m.email = account.get("Email").getAsString();
        m.displayImage = account.get("HeadImg").getAsString();
        m.account = account;
        MEMBERS.put(m.id, m);
        return m;
    }

    private static Backend.Reply refused() {
        return Backend.Reply.text(401, "text/plain;charset=utf-8", "请先登录");
    }

    private static Backend.Reply missing(String what) {
        return Backend.Reply.text(500, "text/plain;charset=utf-8", what + "不存在");
    }

    // ---- the feed ----

    private static Object feed(Request r, String ofUser) {
        String me = me(r);
        if (me == null) {
            return refused();
        }
        List<Post> candidates = new ArrayList<>();
        for (Post p : POSTS) {
            if (ofUser != null ? p.userId.equals(ofUser) : p.userId.equals(me) || FOLLOWS.contains(me + ">" + p.userId)) {
                candidates.add(p);
            }
        }
        String pull = r.param("pulltype", "");
        String start = r.param("startid", "");
        int at = -1;
        for (int i = 0; i < candidates.size(); i++) {
            if (candidates.get(i).id.equals(start)) {
                at = i;
            }
        }
        if (at >= 0 && "down".equals(pull)) {
            candidates = candidates.subList(0, at);
        } else if (at >= 0 && "up".equals(pull)) {
            candidates = candidates.subList(at + 1, candidates.size());
        }
        JsonArray result = new JsonArray();
        for (Post p : page(candidates, 0, r.intParam("take", 10))) {
            result.add(postJson(p, me));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", result);
        m.put("total", candidates.size());
        return m;
    }

    private static Post sharePost(String userId, String content, String articleId, String folderId) {
        Post p = new Post();
        p.id = nextId("s");
        p.userId = userId;
        p.content = content;
        p.type = folderId != null ? 4 : 1;
        p.share = new Share();
        p.share.id = "e" + p.id;
        p.share.userId = userId;
        p.share.content = content;
        p.share.type = folderId != null ? 3 : 1;
        p.share.articleId = articleId;
        p.share.folderId = folderId;
        p.createdAt = now();
        return p;
    }

    private static Post relayPost(Post of, String userId, String content) {
        Post p = new Post();
        p.id = nextId("s");
        p.userId = userId;
        p.content = content;
        p.relayOf = of.id;
        p.type = of.type == 4 ? 4 : 2;
        p.share = of.share;
        p.createdAt = now();
        return p;
    }

    private static Post post(String id) {
        for (Post p : POSTS) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject postJson(Post p, String me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("type", p.type);
        o.add("user", userJson(member(p.userId), me));
        o.addProperty("content", p.content);
        JsonObject share = new JsonObject();
        share.addProperty("id", p.share.id);
        share.add("user", userJson(member(p.share.userId), me));
        share.addProperty("content", p.share.content);
        share.addProperty("type", p.share.type);
        if (p.share.articleId != null) {
            copy(article(p.share.articleId), share);
        } else {
            Folder f = FOLDERS.get(p.share.folderId);
            share.addProperty("folderId", p.share.folderId);
            share.addProperty("name", f == null ? "" : f.name);
            share.addProperty("intro", f == null ? "" : f.intro);
            share.addProperty("author", f == null ? "" : member(f.owner).nick);
            share.addProperty("coverImage", f == null ? "" : cover(f));
            share.addProperty("status", f == null ? 0 : 1);
        }
        o.add("share", share);
        o.addProperty("likesCount", p.likes.size());
        int relays = 0;
        for (Post q : POSTS) {
            if (p.id.equals(q.relayOf)) {
                relays++;
            }
        }
        o.addProperty("relaysCount", relays);
        o.addProperty("isLike", p.likes.contains(me) ? 1 : 0);
        o.addProperty("createdAt", TIME.format(Instant.ofEpochMilli(p.createdAt)));
        o.addProperty("updatedAt", TIME.format(Instant.ofEpochMilli(p.createdAt)));
        return o;
    }

    /**
     * The feed post of a share (user/sharearticle, DyPayApi's): an article, or (by its id in
     * lcarticleId) a collection, shown to the sharer's followers under the share's id; a share of
     * an article or collection the catalogue doesn't hold posts nothing.
     */
    static void postShare(String loginName, String shareId, Request r) {
        synchronized (LOCK) {
            String lcId = r.param("lcarticleId", "");
            String folderId = FOLDERS.containsKey(lcId) ? lcId : null;
            String articleId = folderId != null ? null : article(lcId, r.param("resourceid", ""), r.param("titleid", ""));
            if (folderId == null && articleId == null) {
                return;
            }
            Post p = sharePost(DyApi.account(loginName).get("UserID").getAsString(), r.param("content", ""), articleId, folderId);
            p.id = shareId;
            p.share.id = "e" + p.id;
            POSTS.add(0, p);
            known("post", p.id);
        }
    }

    /**
     * An article id from its own id or from its resource and title ids, found as DyContentApi finds
     * it (an article of any issue or book); null if there is none.
     */
    private static String article(String articleId, String resourceId, String titleId) {
        JsonObject a = DyContentApi.article(resourceId, articleId.isEmpty() ? titleId : articleId);
        return a == null ? null : DyContentApi.str(a, "ID");
    }

    /** An article of DyContentApi's catalogue as the social service shows it. */
    private static JsonObject article(String articleId) {
        return Backend.GSON.toJsonTree(DyContentApi.articleProfile(DyContentApi.ARTICLES.get(articleId))).getAsJsonObject();
    }

    private static Object relay(Request r) {
        String me = me(r);
        if (me == null) {
            return refused();
        }
        Post of = post(lastPart(r));
        if (of == null) {
            return missing("分享");
        }
        JsonObject body = r.json();
        Post p = relayPost(of, me, body.has("content") ? body.get("content").getAsString() : "");
        POSTS.add(0, p);
        known("post", p.id);
        if (!of.userId.equals(me)) {
            notify(of.userId, me, 3, p.createdAt);
        }
        return postJson(p, me);
    }

    private static Object like(Request r, boolean like) {
        String me = me(r);
        if (me == null) {
            return refused();
        }
        Post p = post(lastPart(r));
        if (p == null) {
            return missing("分享");
        }
        if (like && p.likes.add(me) && !p.userId.equals(me)) {
            notify(p.userId, me, 5, now());
        } else if (!like) {
            p.likes.remove(me);
        }
        return postJson(p, me);
    }

    private static Object deletePost(Request r) {
        String me = me(r);
        if (me == null) {
            return refused();
        }
        Post p = post(lastPart(r));
        if (p == null || !p.userId.equals(me)) {
            return missing("分享");
        }
        POSTS.remove(p);
        return DyApi.ok();
    }

    // ---- users and follows ----

    private static JsonObject userJson(Member m, String me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("username", m.nick);
        o.addProperty("displayImage", m.displayImage);
        o.addProperty("email", m.email);
        o.addProperty("intro", m.intro);
        o.addProperty("backgroundImage", m.backgroundImage);
        o.addProperty("isNew", false);
        o.addProperty("gender", m.gender);
        o.addProperty("dateBirth", m.dateBirth);
        o.addProperty("place", m.place);
        o.addProperty("isFollow", FOLLOWS.contains(me + ">" + m.id) ? 1 : 0);
        o.addProperty("isCurrentUser", m.id.equals(me) ? 1 : 0);
        int followees = 0;
        int followers = 0;
        for (String f : FOLLOWS) {
            followees += f.startsWith(m.id + ">") ? 1 : 0;
            followers += f.endsWith(">" + m.id) ? 1 : 0;
        }
        int relays = 0;
        int likes = 0;
        for (Post p : POSTS) {
            if (p.userId.equals(m.id)) {
                relays++;
                likes += p.likes.size();
            }
        }
        o.addProperty("followeeCount", followees);
        o.addProperty("followerCount", followers);
        o.addProperty("relaysCount", relays);
        o.addProperty("likesCount", likes);
        return o;
    }

    private static Object profile(Request r) {
        String me = me(r);
        Member m = member(lastPart(r));
        return m == null ? missing("用户") : userJson(m, me);
    }

    private static Object users(Request r, boolean followees) {
        String me = me(r);
        String id = r.param("id", "");
        List<Member> list = new ArrayList<>();
        for (String f : FOLLOWS) {
            String[] pair = f.split(">");
            if (followees && pair[0].equals(id)) {
                list.add(member(pair[1]));
            } else if (!followees && pair[1].equals(id)) {
                list.add(member(pair[0]));
            }
        }
        JsonArray result = new JsonArray();
        for (Member m : page(list, r.intParam("start", 0), r.intParam("take", 21))) {
            result.add(userJson(m, me));
        }
        return Collections.singletonMap("result", result);
    }

    private static Object follow(Request r) {
        String me = me(r);
        if (me == null) {
            return refused();
        }
        JsonObject body = r.json();
        String id = body.has("id") ? body.get("id").getAsString() : "";
        if (member(id) == null || id.equals(me)) {
            return missing("用户");
        }
        FOLLOWS.add(me + ">" + id);
        return userJson(member(id), me);
    }

    private static Object unfollow(Request r) {
        String me = me(r);
        if (me == null) {
            return refused();
        }
        FOLLOWS.remove(me + ">" + lastPart(r));
        return userJson(member(lastPart(r)), me);
    }

    /**
     * The caller's profile edit (PUT; nick as "username", 1 to 16 characters and no other user's,
     * gender, dateBirth, place, intro); answers the profile.
     */
    private static Object editProfile(Request r) {
        String me = me(r);
        if (me == null) {
            return refused();
        }
        if (!"PUT".equals(r.method)) {
            return Backend.Reply.text(405, "text/plain", "PUT only");
        }
        Member m = member(me);
        JsonObject body = r.json();
        if (body.has("username")) {
            String nick = body.get("username").getAsString().trim();
            for (JsonElement e : DyApi.data.getAsJsonArray("accounts")) {
                member(e.getAsJsonObject().get("UserID").getAsString());
            }
            for (Member other : MEMBERS.values()) {
                if (other != m && other.nick.equals(nick)) {
                    return Backend.Reply.text(409, "text/plain;charset=utf-8", "该昵称已被使用");
                }
            }
            if (nick.isEmpty() || nick.length() > 16) {
                return Backend.Reply.text(400, "text/plain;charset=utf-8", "昵称需为1到16个字");
            }
            m.nick = nick;
            m.account.addProperty("NickName", nick);
        }
        m.gender = text(body, "gender", m.gender);
        m.dateBirth = text(body, "dateBirth", m.dateBirth);
        m.place = text(body, "place", m.place);
        m.intro = text(body, "intro", m.intro);
        return userJson(m, me);
    }

    /** An uploaded image (the "file" part of a multipart body), kept and served under its own URL. */
    private static Object upload(Request r, String field) {
        String me = me(r);
        if (me == null) {
            return refused();
        }
        Map<String, byte[]> parts = multipart(r);
        byte[] file = parts.get("file");
        if (file == null || file.length == 0) {
            return Backend.Reply.text(400, "text/plain;charset=utf-8", "没有图片");
        }
        String name = nextId("img") + ".jpg";
        String url = "http://social-api.example/api/image/" + name;
        if ("coverImage".equals(field)) {
            Folder f = FOLDERS.get(parts.containsKey("id") ? new String(parts.get("id"), StandardCharsets.UTF_8) : "");
            if (f == null || !f.owner.equals(me)) {
                return missing("文集");
            }
            IMAGES.put(name, file);
            known("image", name);
            f.coverImage = url;
            return folderJson(f, me);
        }
        IMAGES.put(name, file);
        known("image", name);
        Member m = member(me);
        if ("displayImage".equals(field)) {
            m.displayImage = url;
            m.account.addProperty("HeadImg", url);
        } else {
            m.backgroundImage = url;
        }
        return userJson(m, me);
    }

    private static Object image(Request r) {
        return new Backend.Reply(200, "image/jpeg", IMAGES.get(lastPart(r)));
    }

    // ---- collections ----

    private static void addEntry(Folder f, String articleId) {
        String entry = nextId("fa");
        f.entries.add(new String[]{entry, articleId});
        known("entry", entry);
    }

    private static JsonObject folderJson(Folder f, String me) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("name", f.name);
        o.addProperty("intro", f.intro);
        o.addProperty("coverImage", cover(f));
        o.addProperty("sys", f.sys);
        JsonArray articles = new JsonArray();
        for (String[] e : f.entries) {
            articles.add(articleJson(e[1], me));
        }
        o.add("articles", articles);
        o.addProperty("articlesCount", f.entries.size());
        return o;
    }

    /** A collection as the square's lists show it: owner, name, id, intro, cover and the caller's favourite. */
    private static JsonObject folderCard(Folder f, String me) {
        JsonObject o = new JsonObject();
        o.add("user", userJson(member(f.owner), me));
        o.addProperty("name", f.name);
        o.addProperty("folderId", f.id);
        o.addProperty("intro", f.intro);
        o.addProperty("coverImage", cover(f));
        o.addProperty("isFavorite", f.favoritedBy.contains(me) ? 1 : 0);
        return o;
    }

    /** A collection's own cover, or else the cover of its first article's issue or book. */
    private static String cover(Folder f) {
        if (!f.coverImage.isEmpty() || f.entries.isEmpty()) {
            return f.coverImage;
        }
        return article(f.entries.get(0)[1]).get("coverImage").getAsString();
    }

    private static JsonObject articleJson(String articleId, String me) {
        JsonObject o = new JsonObject();
        copy(article(articleId), o);
        Set<String> likes = DyContentApi.LIKES.getOrDefault(articleId, Collections.emptySet());
        o.addProperty("likesCount", likes.size());
        // DyContentApi keeps the likes by login name
        Member m = MEMBERS.get(me);
        o.addProperty("isLike", m != null && m.account != null && likes.contains(m.account.get("UserName").getAsString()) ? 1 : 0);
        return o;
    }

    private static Object userFolders(Request r, boolean favorited) {
        String me = me(r);
        String id = r.param("id", "");
        List<Folder> list = new ArrayList<>();
        for (Folder f : FOLDERS.values()) {
            if (favorited ? f.favoritedBy.contains(id) : f.owner.equals(id)) {
                list.add(f);
            }
        }
        JsonArray result = new JsonArray();
        for (Folder f : page(list, 0, r.intParam("take", 1000))) {
            result.add(folderJson(f, me));
        }
        return Collections.singletonMap("result", result);
    }

    private static Object folderDetail(Request r) {
        String me = me(r);
        Folder f = FOLDERS.get(lastPart(r));
        if (f == null) {
            return missing("文集");
        }
        JsonObject o = new JsonObject();
        o.addProperty("favoritesCount", f.favoritedBy.size());
        JsonArray users = new JsonArray();
        for (String u : f.favoritedBy) {
            users.add(userJson(member(u), me));
        }
        o.add("favoritesUsers", users);
        o.add("creator", userJson(member(f.owner), me));
        o.addProperty("name", f.name);
        o.addProperty("intro", f.intro);
        o.addProperty("coverImage", cover(f));
        o.addProperty("isFavorite", f.favoritedBy.contains(me) ? 1 : 0);
        return o;
    }

    private static Object folderArticles(Request r) {
        String me = me(r);
        Folder f = FOLDERS.get(r.param("folderId", ""));
        if (f == null) {
            return missing("文集");
        }
        JsonArray result = new JsonArray();
        for (String[] e : page(f.entries, r.intParam("start", 0), r.intParam("take", 20))) {
            JsonObject o = articleJson(e[1], me);
            o.addProperty("id", e[0]);
            o.addProperty("relaysCount", 0);
            result.add(o);
        }
        return Collections.singletonMap("result", result);
    }

    /** The collection lists (3, 4, 5 of the ranking, 8 of the home); other types are DyAccountApi's lists of magazines and books. */
    static Object recommends(Request r) {
        String me = me(r);
        int type = r.intParam("type", 0);
        if (type != 3 && type != 4 && type != 5 && type != 8) {
            return DyAccountApi.recommendResources(r);
        }
        List<Folder> list = new ArrayList<>();
        for (Folder f : FOLDERS.values()) {
            if (f.recommend.contains(type)) {
                list.add(f);
            }
        }
        JsonArray result = new JsonArray();
        for (Folder f : page(list, r.intParam("start", 0), r.intParam("take", 20))) {
            result.add(folderCard(f, me));
        }
        return Collections.singletonMap("result", result);
    }

    private static Object groupFolders(Request r) {
        String me = me(r);
        String group = r.param("groupId", "");
        List<Folder> list = new ArrayList<>();
        for (Folder f : FOLDERS.values()) {
            if (group.equals(f.group)) {
                list.add(f);
            }
        }
        JsonArray result = new JsonArray();
        for (Folder f : page(list, r.intParam("start", 0), r.intParam("take", 20))) {
            result.add(folderCard(f, me));
        }
        return Collections.singletonMap("result", result);
    }

    private static Object recommendArticles(Request r) {
        String me = me(r);
        JsonArray result = new JsonArray();
        for (String id : page(new ArrayList<>(DyAccountApi.ARTICLES.keySet()), r.intParam("start", 0), r.intParam("take", 10))) {
            result.add(articleJson(id, me));
        }
        return Collections.singletonMap("result", result);
    }

    /** Edits a collection of the caller: its name or intro (the JSON body carries the id). */
    private static Object editFolder(Request r) {
        String me = me(r);
        if (me == null) {
            return refused();
        }
        JsonObject body = r.json();
        Folder f = FOLDERS.get(text(body, "id", ""));
        if (f == null || !f.owner.equals(me)) {
            return missing("文集");
        }
        if (body.has("name")) {
            String name = body.get("name").getAsString().trim();
            if (name.isEmpty()) {
                return Backend.Reply.text(400, "text/plain;charset=utf-8", "文集名称不能为空");
            }
            f.name = name;
        }
        f.intro = text(body, "intro", f.intro);
        return folderJson(f, me);
    }

    private static Object comment(Request r) {
        String me = me(r);
        if (me == null) {
            return refused();
        }
        JsonObject body = r.json();
        Folder f = FOLDERS.get(text(body, "folderId", ""));
        String content = text(body, "content", "").trim();
        if (f == null) {
            return missing("文集");
        }
        if (content.isEmpty()) {
            return Backend.Reply.text(400, "text/plain;charset=utf-8", "评论不能为空");
        }
        f.comments.add(new String[]{me, content});
        if (!f.owner.equals(me)) {
            notify(f.owner, me, 2, now());
        }
        return DyApi.ok();
    }

    private static Object favorite(Request r, boolean favorite) {
        String me = me(r);
        if (me == null) {
            return refused();
        }
        Folder f = FOLDERS.get(lastPart(r));
        if (f == null) {
            return missing("文集");
        }
        if (favorite && f.favoritedBy.add(me) && !f.owner.equals(me)) {
            notify(f.owner, me, 4, now());
        } else if (!favorite) {
            f.favoritedBy.remove(me);
        }
        return folderJson(f, me);
    }

    private static Object deleteFolder(Request r) {
        String me = me(r);
        Folder f = FOLDERS.get(lastPart(r));
        if (f == null) {
            return missing("文集");
        }
        if (!f.owner.equals(me)) {
            return Backend.Reply.text(403, "text/plain;charset=utf-8", "只能删除自己的文集");
        }
        if (f.sys == 1) {
            return Backend.Reply.text(403, "text/plain;charset=utf-8", "默认文集不能删除");
        }
        FOLDERS.remove(f.id);
        return DyApi.ok();
    }

    private static Object removeEntry(Request r) {
        String me = me(r);
        String entry = lastPart(r);
        for (Folder f : FOLDERS.values()) {
            for (String[] e : f.entries) {
                if (e[0].equals(entry)) {
                    if (!f.owner.equals(me)) {
                        return Backend.Reply.text(403, "text/plain;charset=utf-8", "只能整理自己的文集");
                    }
                    f.entries.remove(e);
                    return DyApi.ok();
                }
            }
        }
        return missing("文章");
    }

    /** Puts an article into one of the caller's collections (signed request, Code/Msg reply). */
    private static Object folderArticle(Request r) {
        String me = me(r);
        if (me == null) {
            return DyApi.error("1001", "登录已失效，请重新登录");
        }
        Folder f = FOLDERS.get(r.param("folderid", ""));
        if (f == null || !f.owner.equals(me)) {
            return DyApi.error("1005", "文集不存在");
        }
        String articleId = article(r.param("lcarticleId", ""), r.param("resourceid", ""), r.param("titleid", ""));
        if (articleId == null) {
            return DyApi.error("1004", "文章不存在");
        }
        for (String[] e : f.entries) {
            if (e[1].equals(articleId)) {
                return DyApi.error("1006", "文章已在文集中");
            }
        }
        addEntry(f, articleId);
        // and among the user's favourite articles (DyContentApi's, whose path this one answers)
        return DyContentApi.addFavourite(r);
    }

    // ---- my messages ----

    /** Tells a user that another shared (1), commented (2), relayed (3), favourited (4) or liked (5) something of theirs. */
    private static void notify(String to, String from, int type, long at) {
        JsonObject o = new JsonObject();
        o.addProperty("id", nextId("m"));
        o.addProperty("from", from);
        o.addProperty("messageType", type);
        o.addProperty("at", at);
        MESSAGES.computeIfAbsent(to, k -> new ArrayList<>()).add(0, o);
    }

    private static Object messages(Request r) {
        String me = me(r);
        if (me == null) {
            return refused();
        }
        JsonArray result = new JsonArray();
        for (JsonObject m : page(MESSAGES.getOrDefault(me, Collections.emptyList()), r.intParam("start", 0), r.intParam("take", 20))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", m.get("id").getAsString());
            o.add("user", userJson(member(m.get("from").getAsString()), me));
            o.addProperty("messageType", m.get("messageType").getAsInt());
            String at = TIME.format(Instant.ofEpochMilli(m.get("at").getAsLong()));
            o.addProperty("createdAt", at);
            o.addProperty("updatedAt", at);
            result.add(o);
        }
        return Collections.singletonMap("result", result);
    }

    // ---- helpers ----

    private static <T> List<T> page(List<T> list, int start, int take) {
        int from = Math.min(Math.max(start, 0), list.size());
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(take, 0))));
    }

    private static void copy(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            to.add(e.getKey(), e.getValue());
        }
        if (!to.has("coverImage")) {
            to.addProperty("coverImage", "");
        }
    }

    private static String text(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    /** Milliseconds that only go up, so the newest post is always first. */
    private static long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    private static String nextId(String prefix) {
        return prefix + String.format("%05d", 1000 + ++serial);
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(Request r) {
        Map<String, byte[]> parts = new HashMap<>();
        String type = r.header("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headStart = at + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int n = head.indexOf("name=\"");
            if (n >= 0) {
                String name = head.substring(n + 6, head.indexOf('"', n + 6));
                byte[] data = new byte[Math.max(0, next - 2 - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, data, 0, data.length);
                parts.put(name, data);
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
