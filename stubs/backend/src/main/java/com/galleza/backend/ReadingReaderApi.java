package com.galleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * reading's paths for the reader, listening, magazines and books, answered from
 * backend/reading-reader.json (publishers, articles with their text, magazine issues with their
 * catalogs, books with their chapters, the newsstand's lists). The signed-in user, favourites,
 * follows and reading time are ReadingUserApi's; the reply frame is ReadingApi's.
 */
public final class ReadingReaderApi {
    static JsonObject data;

    private ReadingReaderApi() {
    }

    static void register() {
        data = Data.load("reading-reader");
        JsonObject lists = ReadingApi.data.getAsJsonObject("resourceLists");
        for (Map.Entry<String, JsonElement> l : data.getAsJsonObject("resourceLists").entrySet()) {
            lists.add(l.getKey(), l.getValue());
        }
        Backend.route("/article/get", r -> article(r.param("articleId"), r));
        Backend.route("/book/get", r -> book(r.param("bookId"), r));
        Backend.route("/article/share", r -> shareArticle(r.param("articleId")));
        Backend.route("/user/top/resources", r -> ReadingApi.page(data.getAsJsonArray("top"), r));
        Backend.route(SHARE_HOST + "/share/article", r -> articlePage(r.param("id"), r));
        ReadingApi.registerImages(data);
    }

    /** Whether a user holds a resource (by id) as a favourite. */
    public static boolean isFavorite(String userId, String resourceId) {
        JsonObject user = ReadingUserApi.userById(userId);
        return user != null && ReadingUserApi.library(user).getAsJsonArray("favorites").toString()
                .contains("\"resourceId\":\"" + resourceId + "\"");
    }

    /** The reading time a user's program has reported, in seconds. */
    public static int readingSeconds(String userId) {
        JsonObject user = ReadingUserApi.userById(userId);
        return user == null || !user.has("visitDuratin") ? 0 : user.get("visitDuratin").getAsInt();
    }

    // ---- the data as the client's entities read it ----

    static JsonObject find(String list, String id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("resourceId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A publisher (SimplePublisher), followed or not by the user. */
    static JsonObject publisher(String id, Request r) {
        JsonElement store = id == null ? null : data.getAsJsonObject("stores").get(id);
        if (store == null) {
            return null;
        }
        JsonObject p = store.getAsJsonObject().deepCopy();
        p.addProperty("isFollow", ReadingUserApi.isFollowing(r, id) ? 1 : 0);
        return p;
    }

    /** An article as a catalog entry (SimpleResourceItem), without its text. */
    static JsonObject item(String id) {
        JsonObject a = find("articles", id).deepCopy();
        a.remove("content");
        a.remove("free");
        a.add("store", data.getAsJsonObject("stores").get(a.get("store").getAsString()));
        return a;
    }

    /** An issue (type 1, its columns) or a book (type 2, its chapters or parts) with its catalog (BookResource). */
    static JsonObject bookResource(String id, Request r) {
        JsonObject source = find("issues", id);
        if (source == null) {
            source = find("books", id);
        }
        if (source == null) {
            return null;
        }
        JsonObject b = source.deepCopy();
        JsonArray resources = new JsonArray();
        if (b.has("catalog")) {
            for (JsonElement column : b.remove("catalog").getAsJsonArray()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("column", column.getAsJsonArray().get(0).getAsString());
                entry.add("resources", items(column.getAsJsonArray().get(1).getAsJsonArray()));
                resources.add(entry);
            }
        }
        if (b.has("chapters")) {
            for (JsonElement chapter : b.remove("chapters").getAsJsonArray()) {
                resources.add(item(chapter.getAsString()));
            }
        }
        if (b.has("parts")) {
            for (JsonElement part : b.remove("parts").getAsJsonArray()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("resourceName", part.getAsJsonArray().get(0).getAsString());
                entry.add("subCatalogs", items(part.getAsJsonArray().get(1).getAsJsonArray()));
                resources.add(entry);
            }
        }
        b.add("resources", resources);
        b.add("store", publisher(b.get("store").getAsString(), r));
        if (b.has("sourceStore")) {
            b.add("sourceStore", publisher(b.get("sourceStore").getAsString(), r));
        }
        b.addProperty("isFav", ReadingUserApi.isFavorite(r, id) ? 1 : 0);
        return b;
    }

    private static JsonArray items(JsonArray ids) {
        JsonArray items = new JsonArray();
        for (JsonElement id : ids) {
            items.add(item(id.getAsString()));
        }
        return items;
    }

    /** The issue or book that holds an article, by its catalog. */
    static String holder(String articleId) {
        for (String list : new String[]{"issues", "books"}) {
            for (JsonElement e : data.getAsJsonArray(list)) {
                if (e.toString().contains("\"" + articleId + "\"")) {
                    return e.getAsJsonObject().get("resourceId").getAsString();
                }
            }
        }
        return null;
    }

    private static Object book(String id, Request r) {
        JsonObject b = id == null ? null : bookResource(id, r);
        if (b == null) {
            return ReadingApi.error(404, "内容不存在");
        }
        ReadingUserApi.recordReading(r, id, b.get("resourceType").getAsInt(), null);
        return ReadingApi.ok(b);
    }

    /** Whether a user may read an article's whole text: a free one, or any one for a member whose membership has not ended. */
    static boolean mayRead(JsonObject article, Request r) {
        if (article.get("free").getAsBoolean()) {
            return true;
        }
        JsonObject u = ReadingUserApi.user(r);
        return u != null && u.has("hasPayItem") && u.get("hasPayItem").getAsInt() == 1 && ReadingMemberApi.inForce(u);
    }

    /** An article (ArticleResource): its text (members' articles whole only for members), publisher and issue or book. */
    static Object article(String id, Request r) {
        JsonObject source = id == null ? null : find("articles", id);
        if (source == null) {
            return ReadingApi.error(404, "文章不存在");
        }
        JsonObject a = item(id);
        a.addProperty("content", mayRead(source, r) ? source.get("content").getAsString()
                : "<p>" + source.get("summary").getAsString() + "</p><p>" + MEMBERS_ONLY + "</p>");
        a.add("store", publisher(source.get("store").getAsString(), r));
        String holder = holder(id);
        if (holder != null) {
            a.add("resource", bookResource(holder, r));
        }
        a.addProperty("isFav", ReadingUserApi.isFavorite(r, id) ? 1 : 0);
        ReadingUserApi.recordReading(r, id, 5, id);
        return ReadingApi.ok(a);
    }

    /** The host of the programs' web pages (ShareUrlBuilder.SHARE_HOST). */
    static final String SHARE_HOST = "www.reading-service.example";
    /** An article's share link (ShareArticle: its shareId is the link). */
    private static Object shareArticle(String id) {
        if (id == null || find("articles", id) == null) {
            return ReadingApi.error(404, "文章不存在");
        }
        JsonObject share = new JsonObject();
        share.addProperty("resourceId", id);
        share.addProperty("shareId", "https://" + SHARE_HOST + "/share/article?id=" + id);
        return ReadingApi.ok(share);
    }

    static final String MEMBERS_ONLY = "本文为会员专享，开通会员后阅读全文。";

    /** The web page of an article the reader shows. */
    private static Backend.Reply articlePage(String id, Request r) {
        JsonObject source = id == null ? null : find("articles", id);
        if (source == null) {
            return Backend.Reply.text(404, "text/html; charset=utf-8", "<html><body>文章不存在</body></html>");
        }
        String text = mayRead(source, r) ? source.get("content").getAsString() : "<p>" + MEMBERS_ONLY + "</p>";
        return Backend.Reply.text(200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>"
                + source.get("resourceName").getAsString() + "</title></head><body><h1>"
                + source.get("resourceName").getAsString() + "</h1><p>" + source.get("author").getAsString()
                + "</p>" + text + "</body></html>");
    }
}
