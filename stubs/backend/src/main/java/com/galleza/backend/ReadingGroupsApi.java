package com.galleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.galleza.backend.ReadingApi.string;

/**
 * reading's paths for article groups, comments, publishers and search (seed
 * backend/reading-groups.json); users, sessions and the reply frame are ReadingApi's and
 * ReadingUserApi's. Search matches the keyword against names, intros and authors of the
 * programs' seeded resources; search lists page by offset (the client sends what it has loaded
 * as "page").
 */
final class ReadingGroupsApi {
    /** Group id -> the article group (its "articles" are article ids), seeded and created; edits change it. */
    static final Map<String, JsonObject> GROUPS = new java.util.concurrent.ConcurrentHashMap<>();
    /** Resource id -> the fullest copy of it in the reading seeds (articles, magazines, publishers, groups). */
    private static final Map<String, JsonObject> RESOURCES = new LinkedHashMap<>();
    /** Comments on resources (and on articles within them), oldest first; each with the ids of the users who like it. */
    static final java.util.List<JsonObject> COMMENTS = new java.util.concurrent.CopyOnWriteArrayList<>();
    static JsonObject data;

    private ReadingGroupsApi() {
    }

    static void register() {
        data = Data.load("reading-groups");
        RESOURCES.clear();
        GROUPS.clear();
        for (JsonElement g : data.getAsJsonArray("groups")) {
            GROUPS.put(string(g.getAsJsonObject(), "resourceId"), g.getAsJsonObject().deepCopy());
        }
        index(ReadingApi.data);
        RESOURCES.putAll(GROUPS);
        Backend.route("/search/keywords", r -> ReadingApi.offsetPage(keywords(r.param("keyword", "")), r));
        Backend.route("/search/items", r -> ReadingApi.offsetPage(articles(matching(r.param("keyword", ""), 5)), r));
        Backend.route("/search/publishers", r -> ReadingApi.page(matching(r.param("keyword", ""), 2), r));
        Backend.route("/search/resources", r -> ReadingApi.offsetPage(groupRows(matching(r.param("keyword", ""), 7)), r));
        Backend.route("/search/recent", r -> ReadingApi.offsetPage(groupRows(matching(r.param("keyword", ""), 8)), r));
        Backend.route("/publisher/get", ReadingGroupsApi::publisher);
        // the column list of all publishers (by the id the client asks for) is computed here, per
        // signed-in user; every other column list stays ReadingApi's
        ReadingApi.registerImages(data);
        Backend.route("/resource/columns", r -> data.getAsJsonObject("publisherColumns").get("id").getAsString()
                .equals(r.param("resourceId")) ? publisherColumns(r) : ReadingApi.page(ReadingApi.resourceList(r.param("resourceId")), r));
        Backend.route("/resource/articleGroup", ReadingGroupsApi::group);
        COMMENTS.clear();
        for (JsonElement c : data.getAsJsonArray("comments")) {
            JsonObject comment = c.getAsJsonObject().deepCopy();
            comment.add("likes", new JsonArray());
            COMMENTS.add(comment);
        }
        Backend.route("/comment/add", r -> addComment(r, r.param("resourceType", "0"), null));
        Backend.route("/article/comments", r -> addComment(r, "", r.param("articleId", "")));
        Backend.route("/comment/list", r -> ReadingApi.offsetPage(comments(r, r.param("resourceId", "")), r));
        Backend.route("/articleGroup/comments", r -> ReadingApi.offsetPage(comments(r, r.param("groupId", "")), r));
        Backend.route("/comment/like", r -> like(r, true));
        Backend.route("/comment/unlike", r -> like(r, false));
        // the groups an article may be added to: the signed-in user's own (the reader sends the
        // article's publisher as "userId"); signed out, the named user's
        Backend.route("/articleGroup/user", r -> ReadingApi.offsetPage(groupsOf(ReadingUserApi.user(r) != null
                ? string(ReadingUserApi.user(r), "userId") : r.param("userId", "")), r));
        Backend.route("/articleGroup/create", ReadingGroupsApi::createGroup);
        Backend.route("/articleGroup/update", ReadingGroupsApi::updateGroup);
        Backend.route("/articleGroup/article/add", ReadingGroupsApi::addArticle);
        Backend.route("/articleGroup/items", r -> ReadingApi.offsetPage(groupArticles(r.param("groupId", "")), r));
        Backend.route("/article/tags", r -> ReadingApi.offsetPage(groupRows(tags()), r));
        Backend.route("/article/tags/update", ReadingGroupsApi::updateTags);
        Backend.route("/publisher/columns", r -> ReadingApi.offsetPage(column(r.param("publisherId", "")), r));
        Backend.route("/publisher/followers", r -> ReadingApi.offsetPage(followers(r.param("publisherId", "")), r));
        Backend.route("/publisher/resources", r -> ReadingApi.offsetPage(column(r.param("publisherId", "") + "/magazines"), r));
        Backend.route("/publisher/articles", r -> ReadingApi.offsetPage(column(r.param("publisherId", "") + "/articles"), r));
    }

    private static void index(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                index(x);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            String id = string(o, "resourceId");
            if (!id.isEmpty() && o.has("resourceName") && o.has("resourceType")) {
                JsonObject known = RESOURCES.get(id);
                if (known == null || known.size() < o.size()) {
                    RESOURCES.put(id, o);
                }
            }
            for (Map.Entry<String, JsonElement> m : o.entrySet()) {
                index(m.getValue());
            }
        }
    }

    /** The seeded resources of one type whose name, intro, summary or author hold the keyword. */
    static JsonArray matching(String keyword, int resourceType) {
        JsonArray out = new JsonArray();
        for (JsonObject o : RESOURCES.values()) {
            if (o.get("resourceType").getAsInt() == resourceType && !keyword.isEmpty()
                    && (string(o, "resourceName") + "\n" + string(o, "intro") + "\n" + string(o, "summary")
                    + "\n" + string(o, "author")).contains(keyword)) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * A publisher's page: the publisher with the signed-in user's follow flag, its followers and
     * its columns (its magazines, its articles), each column listed by {@link #column}.
     */
    static Object publisher(Request r) {
        String id = r.param("publisherId", "");
        JsonObject known = RESOURCES.get(id);
        if (known == null || known.get("resourceType").getAsInt() != 2) {
            return ReadingApi.error(404, "内容不存在");
        }
        JsonObject publisher = known.deepCopy();
        publisher.addProperty("isFollow", ReadingUserApi.isFollowing(r, id) ? 1 : 0);
        if (!publisher.has("subColor")) {
            publisher.addProperty("subColor", "#FFFFFF");
        }
        JsonArray followers = followers(id);
        publisher.add("followers", followers);
        publisher.addProperty("totalMembers", followers.size());
        JsonArray columns = new JsonArray();
        for (String[] c : new String[][]{{"magazines", "杂志"}, {"articles", "文章"}}) {
            JsonObject column = new JsonObject();
            column.addProperty("columnId", id + "/" + c[0]);
            column.addProperty("columnName", c[1]);
            columns.add(column);
        }
        publisher.add("columns", columns);
        return ReadingApi.ok(publisher);
    }

    /** All publishers by column, each with its pictures and whether the signed-in user follows it. */
    static Object publisherColumns(Request r) {
        JsonArray columns = new JsonArray();
        for (JsonElement c : data.getAsJsonObject("publisherColumns").getAsJsonArray("columns")) {
            JsonObject column = new JsonObject();
            column.addProperty("resourceName", string(c.getAsJsonObject(), "resourceName"));
            JsonArray publishers = new JsonArray();
            for (JsonElement id : c.getAsJsonObject().getAsJsonArray("resources")) {
                JsonObject publisher = RESOURCES.get(id.getAsString()).deepCopy();
                for (Map.Entry<String, JsonElement> image : data.getAsJsonObject("publisherImages")
                        .getAsJsonObject(id.getAsString()).entrySet()) {
                    publisher.add(image.getKey(), image.getValue());
                }
                publisher.addProperty("isFollow", ReadingUserApi.isFollowing(r, id.getAsString()) ? 1 : 0);
                publishers.add(publisher);
            }
            column.add("resources", publishers);
            columns.add(column);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("items", columns);
        result.put("total", columns.size());
        return ReadingApi.ok(result);
    }

    /** A publisher's column ("PUBLISHER/magazines" or "PUBLISHER/articles"): its resources, newest seeds first. */
    static JsonArray column(String columnId) {
        String[] parts = columnId.split("/");
        JsonArray out = new JsonArray();
        if (parts.length != 2) {
            return out;
        }
        int type = parts[1].equals("magazines") ? 1 : 5;
        for (JsonObject o : RESOURCES.values()) {
            JsonElement store = o.get("store");
            if (o.get("resourceType").getAsInt() == type && store != null && store.isJsonObject()
                    && parts[0].equals(string(store.getAsJsonObject(), "resourceId"))) {
                JsonObject item = o.deepCopy();
                item.addProperty("templateType", type == 1 ? 38 : 34);
                out.add(item);
            }
        }
        return out;
    }

    /**
     * The users who follow a publisher: the seeded ones and those whose library follows it, each
     * with the time it began to follow (pubDate).
     */
    static JsonArray followers(String publisherId) {
        Map<String, String> since = new LinkedHashMap<>();
        JsonArray seeded = data.getAsJsonObject("followers").getAsJsonArray(publisherId);
        if (seeded != null) {
            for (JsonElement e : seeded) {
                since.put(string(e.getAsJsonObject(), "userId"), string(e.getAsJsonObject(), "pubDate"));
            }
        }
        for (Map.Entry<String, JsonObject> library : ReadingUserApi.LIBRARIES.entrySet()) {
            for (JsonElement e : library.getValue().getAsJsonArray("follows")) {
                if (publisherId.equals(string(e.getAsJsonObject(), "resourceId"))) {
                    since.put(library.getKey(), string(e.getAsJsonObject(), "time"));
                }
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, String> follower : since.entrySet()) {
            JsonObject user = ReadingUserApi.userById(follower.getKey());
            if (user != null) {
                user = user.deepCopy();
                user.addProperty("pubDate", follower.getValue());
                out.add(user);
            }
        }
        return out;
    }

    /**
     * An article group as its page shows it: its articles (with their publishers), their count,
     * the other groups of its kind (an editor's group: its articles as a column), its creator as its publisher, whether the signed-in user
     * follows it and manages it (created it).
     */
    static Object group(Request r) {
        JsonObject group = GROUPS.get(r.param("resourceId", ""));
        if (group == null) {
            return ReadingApi.error(404, "内容不存在");
        }
        JsonObject view = groupRow(group);
        JsonArray articles = new JsonArray();
        for (JsonElement id : group.getAsJsonArray("articles")) {
            JsonObject article = RESOURCES.get(id.getAsString());
            if (article != null) {
                article = article.deepCopy();
                article.remove("templateType");
                articles.add(article);
            }
        }
        view.add("articles", articles);
        view.addProperty("articlesCount", articles.size());
        JsonArray others = new JsonArray();
        for (JsonObject other : GROUPS.values()) {
            if (other != group && other.get("resourceType").equals(group.get("resourceType"))) {
                others.add(groupRow(other));
            }
        }
        if (group.get("resourceType").getAsInt() == 7) {
            // an editor's group (topic) lists its articles as one column
            JsonObject column = new JsonObject();
            column.addProperty("resourceId", string(group, "resourceId") + "/articles");
            column.addProperty("resourceName", string(group, "resourceName"));
            column.addProperty("resourceType", 11);
            JsonArray cells = new JsonArray();
            for (JsonElement a : articles) {
                // each laid out as the editor's picture-left cell
                JsonObject cell = a.getAsJsonObject().deepCopy();
                cell.addProperty("templateType", 24);
                cells.add(cell);
            }
            column.add("resources", cells);
            others = new JsonArray();
            others.add(column);
        }
        view.add("resources", others);
        view.addProperty("isFollow", ReadingUserApi.isFollowing(r, string(group, "resourceId")) ? 1 : 0);
        JsonObject user = ReadingUserApi.user(r);
        JsonObject creator = group.getAsJsonObject("creator");
        view.addProperty("isStoreManager", user != null && creator != null
                && string(user, "userId").equals(string(creator, "userId")) ? 1 : 0);
        return ReadingApi.ok(view);
    }

    /** A group as a list row: without its article ids, its creator as its publisher, its intro as its summary. */
    static JsonObject groupRow(JsonObject group) {
        JsonObject row = group.deepCopy();
        row.remove("articles");
        row.addProperty("articlesCount", group.getAsJsonArray("articles").size());
        row.addProperty("summary", string(group, "intro"));
        JsonObject creator = group.getAsJsonObject("creator");
        JsonObject store = new JsonObject();
        store.addProperty("resourceId", creator == null ? "editor" : string(creator, "userId"));
        store.addProperty("resourceName", creator == null ? "编辑部" : string(creator, "username"));
        store.addProperty("resourceType", 2);
        row.add("store", store);
        return row;
    }

    static JsonArray groupRows(JsonArray groups) {
        JsonArray out = new JsonArray();
        for (JsonElement g : groups) {
            out.add(groupRow(g.getAsJsonObject()));
        }
        return out;
    }

    /** A group's articles, as list rows. */
    static JsonArray groupArticles(String groupId) {
        JsonObject group = GROUPS.get(groupId);
        JsonArray out = new JsonArray();
        if (group != null) {
            for (JsonElement id : group.getAsJsonArray("articles")) {
                JsonObject article = RESOURCES.get(id.getAsString());
                if (article != null) {
                    article = article.deepCopy();
                    article.remove("templateType");
                    out.add(article);
                }
            }
        }
        return out;
    }

    /** The tags (groups of type 3). */
    static JsonArray tags() {
        JsonArray out = new JsonArray();
        for (JsonObject group : GROUPS.values()) {
            if (group.get("resourceType").getAsInt() == 3) {
                out.add(group);
            }
        }
        return out;
    }

    /**
     * Sets an article's tags (JSON body: articleId, names) for a signed-in user: the article joins
     * each named tag (a new name makes a new tag) and leaves the others.
     */
    static Object updateTags(Request r) {
        JsonObject body = r.json();
        String articleId = string(body, "articleId");
        if (ReadingUserApi.user(r) == null) {
            return ReadingApi.error(401, "请先登录");
        }
        if (!RESOURCES.containsKey(articleId)) {
            return ReadingApi.error(404, "文章不存在");
        }
        java.util.Set<String> names = new java.util.LinkedHashSet<>();
        if (body.has("names")) {
            for (JsonElement n : body.getAsJsonArray("names")) {
                if (!n.getAsString().trim().isEmpty()) {
                    names.add(n.getAsString().trim());
                }
            }
        }
        synchronized (GROUPS) {
            for (JsonElement t : tags()) {
                JsonObject tag = t.getAsJsonObject();
                JsonArray articles = tag.getAsJsonArray("articles");
                articles.remove(new com.google.gson.JsonPrimitive(articleId));
                if (names.remove(string(tag, "resourceName"))) {
                    articles.add(articleId);
                }
            }
            for (String name : names) {
                JsonObject tag = new JsonObject();
                tag.addProperty("resourceId", "t" + (GROUPS.size() + 1));
                tag.addProperty("resourceName", name);
                tag.addProperty("resourceType", 3);
                tag.addProperty("intro", "标签");
                tag.addProperty("followersCount", 0);
                JsonArray articles = new JsonArray();
                articles.add(articleId);
                tag.add("articles", articles);
                GROUPS.put(string(tag, "resourceId"), tag);
                RESOURCES.put(string(tag, "resourceId"), tag);
            }
        }
        return ReadingApi.ok(null);
    }

    /** The article groups a user created, newest first. */
    static JsonArray groupsOf(String userId) {
        JsonArray out = new JsonArray();
        for (JsonObject group : GROUPS.values()) {
            JsonObject creator = group.getAsJsonObject("creator");
            if (creator != null && userId.equals(string(creator, "userId"))) {
                out.add(groupRow(group));
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) {
            newestFirst.add(out.get(i));
        }
        return newestFirst;
    }

    /** A new (special) article group of the signed-in user, named by the JSON body's "name". */
    static Object createGroup(Request r) {
        JsonObject user = ReadingUserApi.user(r);
        String name = string(r.json(), "name").trim();
        if (user == null) {
            return ReadingApi.error(401, "请先登录");
        }
        if (name.isEmpty()) {
            return ReadingApi.error(1101, "请输入专刊名称");
        }
        JsonObject group = new JsonObject();
        group.addProperty("resourceId", "g" + (GROUPS.size() + 1) + "-" + string(user, "userId"));
        group.addProperty("resourceName", name);
        group.addProperty("resourceType", 8);
        group.addProperty("intro", "");
        group.addProperty("followersCount", 0);
        group.addProperty("pubDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        JsonObject creator = new JsonObject();
        creator.addProperty("userId", string(user, "userId"));
        creator.addProperty("username", string(user, "username"));
        group.add("creator", creator);
        group.add("articles", new JsonArray());
        GROUPS.put(string(group, "resourceId"), group);
        RESOURCES.put(string(group, "resourceId"), group);
        return ReadingApi.ok(groupRow(group));
    }

    /** The creator's own group: an article added once (to its front). */
    static Object addArticle(Request r) {
        JsonObject group = ownGroup(r);
        String articleId = r.param("articleId", "");
        if (group == null) {
            return ReadingApi.error(403, "只能修改自己的专刊");
        }
        JsonObject article = RESOURCES.get(articleId);
        if (article == null || article.get("resourceType").getAsInt() != 5) {
            return ReadingApi.error(404, "文章不存在");
        }
        synchronized (group) {
            JsonArray articles = group.getAsJsonArray("articles");
            for (JsonElement e : articles) {
                if (e.getAsString().equals(articleId)) {
                    return ReadingApi.error(1102, "文章已在专刊中");
                }
            }
            JsonArray updated = new JsonArray();
            updated.add(articleId);
            updated.addAll(articles);
            group.add("articles", updated);
        }
        return ReadingApi.ok(null);
    }

    /** The creator's own group: name, intro and cover, each changed where given. */
    static Object updateGroup(Request r) {
        JsonObject group = ownGroup(r);
        if (group == null) {
            return ReadingApi.error(403, "只能修改自己的专刊");
        }
        String name = r.param("name", "").trim();
        if (r.param("name") != null && name.isEmpty()) {
            return ReadingApi.error(1101, "请输入专刊名称");
        }
        synchronized (group) {
            if (!name.isEmpty()) {
                group.addProperty("resourceName", name);
            }
            if (r.param("desc") != null) {
                group.addProperty("intro", r.param("desc"));
            }
            if (r.param("cover") != null && !r.param("cover").isEmpty()) {
                JsonObject cover = new JsonObject();
                cover.addProperty("url", r.param("cover"));
                group.add("coverImage", cover);
            }
        }
        return ReadingApi.ok(groupRow(group));
    }

    /** The group named by "groupId" if the signed-in user created it, else null. */
    private static JsonObject ownGroup(Request r) {
        JsonObject user = ReadingUserApi.user(r);
        JsonObject group = GROUPS.get(r.param("groupId", ""));
        JsonObject creator = group == null ? null : group.getAsJsonObject("creator");
        return user != null && creator != null && string(user, "userId").equals(string(creator, "userId")) ? group : null;
    }

    /** The signed-in user's comment on a resource (or on an article within it), kept with its time. */
    static Object addComment(Request r, String resourceType, String articleId) {
        JsonObject user = ReadingUserApi.user(r);
        String resourceId = r.param("resourceId", "");
        String content = r.param("content", "").trim();
        if (user == null) {
            return ReadingApi.error(401, "请先登录");
        }
        if (content.isEmpty()) {
            return ReadingApi.error(1201, "请输入评论内容");
        }
        if (!RESOURCES.containsKey(resourceId) || (articleId != null && !RESOURCES.containsKey(articleId))) {
            return ReadingApi.error(404, "内容不存在");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", "c" + (COMMENTS.size() + 1));
        comment.addProperty("resourceId", resourceId);
        comment.addProperty("resourceType", resourceType.isEmpty() ? RESOURCES.get(resourceId).get("resourceType").getAsInt()
                : Integer.parseInt(resourceType));
        if (articleId != null) {
            comment.addProperty("articleId", articleId);
        }
        comment.addProperty("content", content);
        comment.addProperty("userId", string(user, "userId"));
        comment.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        comment.addProperty("likeCount", 0);
        comment.add("likes", new JsonArray());
        COMMENTS.add(comment);
        return ReadingApi.ok(null);
    }

    /** A resource's comments, newest first, as the list shows them: text, time, author, likes and the signed-in user's like. */
    static JsonArray comments(Request r, String resourceId) {
        JsonObject me = ReadingUserApi.user(r);
        JsonArray out = new JsonArray();
        for (int i = COMMENTS.size() - 1; i >= 0; i--) {
            JsonObject c = COMMENTS.get(i);
            if (!resourceId.equals(string(c, "resourceId"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("commentId", string(c, "commentId"));
            row.addProperty("resourceId", string(c, "commentId"));
            row.addProperty("comment", string(c, "content"));
            row.addProperty("content", string(c, "content"));
            row.addProperty("pubDate", string(c, "createTime"));
            JsonArray likes = c.getAsJsonArray("likes");
            row.addProperty("likesCount", c.get("likeCount").getAsInt() + likes.size());
            row.addProperty("isLike", me != null && likes.contains(me.get("userId")) ? 1 : 0);
            JsonObject author = ReadingUserApi.userById(string(c, "userId"));
            if (author != null) {
                JsonObject user = new JsonObject();
                user.addProperty("userId", string(author, "userId"));
                user.addProperty("username", string(author, "username"));
                row.add("user", user);
            }
            out.add(row);
        }
        return out;
    }

    /** The signed-in user likes a comment (once) or takes the like back. */
    static Object like(Request r, boolean on) {
        JsonObject me = ReadingUserApi.user(r);
        if (me == null) {
            return ReadingApi.error(401, "请先登录");
        }
        for (JsonObject c : COMMENTS) {
            if (string(c, "commentId").equals(r.param("commentId", ""))) {
                JsonArray likes = c.getAsJsonArray("likes");
                synchronized (likes) {
                    if (on == likes.contains(me.get("userId"))) {
                        return ReadingApi.error(on ? 2115 : 2116, on ? "已经赞过了" : "还没有赞");
                    }
                    if (on) {
                        likes.add(me.get("userId"));
                    } else {
                        likes.remove(me.get("userId"));
                    }
                }
                return ReadingApi.ok(null);
            }
        }
        return ReadingApi.error(404, "评论不存在");
    }

    /** Articles as result rows (no card template of their own): each with its summary (its intro where it has none). */
    static JsonArray articles(JsonArray found) {
        JsonArray out = new JsonArray();
        for (JsonElement e : found) {
            JsonObject article = e.getAsJsonObject().deepCopy();
            article.remove("templateType");
            if (!article.has("summary")) {
                article.addProperty("summary", string(article, "intro"));
            }
            out.add(article);
        }
        return out;
    }

    /** Suggestions: the hot keywords and resource names that hold what is typed, each with its count of results. */
    static JsonArray keywords(String typed) {
        java.util.Set<String> words = new java.util.LinkedHashSet<>();
        for (JsonElement w : data.getAsJsonArray("hotKeywords")) {
            words.add(w.getAsString());
        }
        for (JsonObject o : RESOURCES.values()) {
            words.add(string(o, "resourceName"));
        }
        JsonArray out = new JsonArray();
        for (String word : words) {
            if (!typed.isEmpty() && word.contains(typed)) {
                JsonObject k = new JsonObject();
                k.addProperty("keyword", word);
                k.addProperty("count", matching(word, 5).size());
                out.add(k);
            }
        }
        return out;
    }
}
