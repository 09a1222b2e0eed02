package com.galleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * hulu's paths for discover, articles, magazines, columns, audio and downloads, answered from
 * backend/hulu-content.json (issues, columns, audio courses and their articles) and the per-user
 * state of the wallet (what each user bought, received, and the membership rights). An article's
 * text in its detail and a column's paid articles go only to a user who may read them: it is free,
 * the user bought the resource, or holds a membership right (the reading page holds the text).
 * Accounts, sessions and the reply frame are HuluApi's.
 */
public final class HuluContentApi {
    static final String API = "/api/";
    static JsonObject data;
    /** userId -> the resources the user subscribed to (follows for updates; buying is the wallet's). */
    static final Map<String, Set<String>> SUBSCRIBED = new ConcurrentHashMap<>();

    private HuluContentApi() {
    }

    static void register() {
        data = Data.load("hulu-content");
        // the pictures are served through the hulu data set
        HuluApi.data.add("content", data);
        Backend.route(API + "resourceDetail", HuluContentApi::resourceDetail);
        Backend.route(HuluApi.V2 + "magazines", HuluContentApi::magazines);
        Backend.route(HuluApi.V2 + "member/receive", HuluContentApi::memberReceive);
        Backend.route(API + "articleDetail", HuluContentApi::articleDetail);
        Backend.route("/read/article", HuluContentApi::readPage);
        Backend.route(API + "column", HuluContentApi::column);
        Backend.route(API + "columnArticles", HuluContentApi::columnArticles);
        Backend.route(API + "subscribeUser", HuluContentApi::subscribers);
        Backend.route(API + "subscribeColumns", HuluContentApi::subscribeColumns);
        Backend.route(API + "listwitharticles", HuluContentApi::coversWithArticles);
        Backend.route(API + "catalog", HuluContentApi::catalog);
        Backend.route(API + "listrecommend", HuluContentApi::recommend);
        Backend.route(API + "tangramHome/feed/v2", HuluContentApi::feed);
        for (JsonElement e : data.getAsJsonArray("resources")) {
            for (String list : new String[]{"articles", "freeArticles", "audios"}) {
                JsonArray articles = e.getAsJsonObject().getAsJsonArray(list);
                if (articles == null) {
                    continue;
                }
                for (JsonElement a : articles) {
                    if (a.getAsJsonObject().has("audio")) {
                        Backend.route("/audio/" + a.getAsJsonObject().get("articleId").getAsString() + ".wav", HuluContentApi::audio);
                    }
                }
            }
        }
    }

    // ---- rights

    static String userId(Request r) {
        JsonObject user = HuluApi.user(r);
        return user == null ? null : user.get("userId").getAsString();
    }

    /** The user holds a membership right that has not ended. */
    static boolean isMember(String userId) {
        if (userId == null) {
            return false;
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        HuluWalletApi.addWallet(user);
        return user.getAsJsonArray("userRights").size() > 0;
    }

    static boolean hasBought(String userId, String resourceId) {
        return userId != null && HuluWalletApi.hasBought(userId, resourceId);
    }

    /** Whether the user may read this article of the resource (an issue of the magazine part: by its rule). */
    static boolean canRead(String userId, JsonObject resource, JsonObject article) {
        String resourceId = resource.get("resourceId").getAsString();
        JsonObject issue = MagazineApi.resource(resourceId);
        return article.get("isFree").getAsInt() == 1
                || (issue != null ? MagazineApi.mayRead(userId, issue) : isMember(userId) || hasBought(userId, resourceId));
    }

    static JsonObject resource(String resourceId) {
        for (JsonElement e : data.getAsJsonArray("resources")) {
            if (e.getAsJsonObject().get("resourceId").getAsString().equals(resourceId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The resource an article belongs to (or the magazine part's issue, as hulu's issue page shows it), or null. */
    static JsonObject resourceOf(String articleId) {
        for (JsonElement e : data.getAsJsonArray("resources")) {
            if (article(e.getAsJsonObject(), articleId) != null) {
                return e.getAsJsonObject();
            }
        }
        return MagazineApi.issuePageOf(articleId);
    }

    static JsonObject article(JsonObject resource, String articleId) {
        for (String list : new String[]{"freeArticles", "articles", "audios"}) {
            JsonArray articles = resource.getAsJsonArray(list);
            if (articles == null) {
                continue;
            }
            for (JsonElement a : articles) {
                if (a.getAsJsonObject().get("articleId").getAsString().equals(articleId)) {
                    return a.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A list of articles as lists show them: without their text. */
    static JsonArray brief(JsonArray articles, JsonObject resource) {
        JsonArray out = new JsonArray();
        if (articles == null) {
            return out;
        }
        for (JsonElement a : articles) {
            JsonObject copy = a.getAsJsonObject().deepCopy();
            copy.remove("content");
            copy.add("resourceId", resource.get("resourceId"));
            copy.add("resourceType", resource.get("resourceType"));
            out.add(copy);
        }
        return out;
    }

    /** The resource as the caller sees it: its articles without text, the caller's rights to it and follow of its publisher. */
    static JsonObject forUser(JsonObject resource, String userId) {
        JsonObject out = resource.deepCopy();
        String resourceId = resource.get("resourceId").getAsString();
        for (String list : new String[]{"freeArticles", "articles", "audios"}) {
            if (out.has(list)) {
                out.add(list, brief(resource.getAsJsonArray(list), resource));
            }
        }
        out.addProperty("isBuy", hasBought(userId, resourceId) ? 1 : 0);
        out.addProperty("userRight", isMember(userId) ? 1 : 0);
        if (out.has("publisher")) {
            JsonObject publisher = out.getAsJsonObject("publisher");
            publisher.addProperty("isFollow", userId != null && MagazineApi.follows(userId, publisher.get("storeId").getAsString()) ? 1 : 0);
        }
        int count = 0;
        for (String list : new String[]{"freeArticles", "articles"}) {
            count += out.has(list) ? out.getAsJsonArray(list).size() : 0;
        }
        out.addProperty("articlesCount", count);
        out.addProperty("followersCount", subscriberIds(resourceId).size());
        out.addProperty("buyUsersCount", subscriberIds(resourceId).size());
        return out;
    }

    /** The resource as lists show it to the caller: {@link #forUser} without its articles. */
    static JsonObject listed(JsonObject resource, String userId) {
        JsonObject out = forUser(resource, userId);
        for (String list : new String[]{"freeArticles", "articles", "audios"}) {
            out.remove(list);
        }
        return out;
    }

    /** A signed-in caller opened the resource (its page, or an article of it): first in the reading history. */
    static void opened(String userId, JsonObject resource) {
        if (userId != null) {
            HuluWalletApi.addHistory(userId, listed(resource, userId));
        }
    }

    /** The users who bought the resource. */
    static JsonArray subscriberIds(String resourceId) {
        JsonArray ids = new JsonArray();
        for (JsonElement u : HuluApi.data.getAsJsonArray("users")) {
            String id = u.getAsJsonObject().get("userId").getAsString();
            if (HuluWalletApi.hasBought(id, resourceId)) {
                ids.add(id);
            }
        }
        return ids;
    }

    // ---- routes

    /** A resource page: an issue, a column or an audio course, with the caller's rights. */
    static Object resourceDetail(Request r) {
        JsonObject resource = resource(r.param("resourceId", ""));
        if (resource == null) {
            return HuluApi.error(4004, "资源不存在");
        }
        opened(userId(r), resource);
        return HuluApi.ok(forUser(resource, userId(r)));
    }

    /**
     * The issues of the magazine the given issue belongs to (of hulu's content or of the magazine
     * part): without pullType all of them (a page), "up" the ones after it, "down" the ones before it.
     */
    static Object magazines(Request r) {
        String resourceId = r.param("resourceId", "");
        JsonObject resource = resource(resourceId);
        String userId = userId(r);
        JsonArray issues = MagazineApi.magazineIssues(resourceId, userId);
        if (resource != null && resource.has("magazine")) {
            issues = new JsonArray();
            for (JsonElement id : data.getAsJsonObject("magazines").getAsJsonArray(resource.get("magazine").getAsString())) {
                issues.add(forUser(resource(id.getAsString()), userId));
            }
        }
        if (issues == null) {
            return HuluApi.error(4004, "资源不存在");
        }
        int at = 0;
        while (at < issues.size() && !issues.get(at).getAsJsonObject().get("resourceId").getAsString().equals(resourceId)) {
            at++;
        }
        String pull = r.param("pullType", "");
        int take = r.intParam("take", 10);
        int from = "up".equals(pull) ? at + 1 : "down".equals(pull) ? Math.max(0, at - take) : r.intParam("start", 0);
        int to = "down".equals(pull) ? at : Math.min(issues.size(), from + take);
        JsonArray items = new JsonArray();
        for (int i = from; i < to; i++) {
            items.add(issues.get(i));
        }
        if (resource != null && !"up".equals(pull) && !"down".equals(pull)) {
            opened(userId, resource);
        }
        JsonObject page = new JsonObject();
        page.add("items", items);
        page.addProperty("total", issues.size());
        return HuluApi.ok(page);
    }

    /** A member takes a resource free of charge: it joins what the member received. */
    static synchronized Object memberReceive(Request r) {
        String userId = userId(r);
        if (userId == null) {
            return HuluApi.error(401, "请先登录");
        }
        if (!isMember(userId)) {
            return HuluApi.error(4003, "开通大会员后才能免费领取");
        }
        JsonObject resource = resource(r.param("resourceId", ""));
        if (resource == null) {
            return HuluApi.error(4004, "资源不存在");
        }
        JsonArray received = HuluWalletApi.wallet(userId).getAsJsonArray("received");
        for (JsonElement e : received) {
            if (e.getAsJsonObject().get("resourceId").equals(resource.get("resourceId"))) {
                return HuluApi.error(4005, "已领取过该资源");
            }
        }
        received.add(listed(resource, userId));
        return HuluApi.frame(0, "领取成功", null);
    }

    /** An article with its resource; its text only for a reader who may read it. */
    static Object articleDetail(Request r) {
        String articleId = r.param("articleId", "");
        JsonObject resource = resourceOf(articleId);
        if (resource == null) {
            return HuluApi.error(4004, "文章不存在");
        }
        JsonObject out = article(resource, articleId).deepCopy();
        String userId = userId(r);
        if (!canRead(userId, resource, out)) {
            out.remove("content");
        }
        out.add("resourceId", resource.get("resourceId"));
        out.add("resourceType", resource.get("resourceType"));
        out.add("resourceCover", resource.get("coverImage"));
        out.addProperty("webUrl", "http://api.hulu.example/share/" + resource.get("resourceId").getAsString() + "/" + articleId);
        out.addProperty("isFavorite", 0);
        out.add("resource", listed(resource, userId));
        opened(userId, resource);
        return HuluApi.ok(out);
    }

    /**
     * The reading page of an article of hulu's content or of the magazine part (named by the
     * articleId parameter, or last in the path): its text. Its address carries no user; the
     * reader decides who may open it.
     */
    static Object readPage(Request r) {
        String articleId = r.param("articleId", r.path.substring(r.path.lastIndexOf('/') + 1));
        JsonObject resource = resourceOf(articleId);
        if (resource == null) {
            return Backend.Reply.text(404, "text/html;charset=utf-8", "<html><body>文章不存在</body></html>");
        }
        JsonObject article = article(resource, articleId);
        String page = "<html><body class=\"article-content" + (r.intParam("font", 1) + 1) + "\"><h1>"
                + article.get("title").getAsString() + "</h1>" + article.get("content").getAsString() + "</body></html>";
        return Backend.Reply.text(200, "text/html;charset=utf-8", page);
    }

    /** A column's page: whether the caller subscribed, and how many did. */
    static Object column(Request r) {
        JsonObject resource = resource(r.param("id", r.param("resourceId", "")));
        if (resource == null || resource.get("resourceType").getAsInt() != 4) {
            return HuluApi.error(4004, "专栏不存在");
        }
        opened(userId(r), resource);
        JsonObject out = forUser(resource, userId(r));
        out.addProperty("isSubscirbe", out.get("isBuy").getAsInt());
        out.addProperty("subscribersCount", subscriberIds(resource.get("resourceId").getAsString()).size());
        out.remove("articles");
        out.remove("audios");
        return HuluApi.ok(out);
    }

    /**
     * A page of a column's articles (type 2: its audios); isFree=1 keeps the free ones. A caller
     * who did not subscribe gets the free ones only.
     */
    static Object columnArticles(Request r) {
        JsonObject resource = resource(r.param("columnId", ""));
        if (resource == null || resource.get("resourceType").getAsInt() != 4) {
            return HuluApi.error(4004, "专栏不存在");
        }
        String userId = userId(r);
        boolean all = r.intParam("isFree", 0) != 1 && (hasBought(userId, resource.get("resourceId").getAsString()) || isMember(userId));
        JsonArray list = new JsonArray();
        for (JsonElement a : brief(resource.getAsJsonArray(r.intParam("type", 1) == 2 ? "audios" : "articles"), resource)) {
            if (all || a.getAsJsonObject().get("isFree").getAsInt() == 1) {
                list.add(a);
            }
        }
        return HuluApi.ok(HuluApi.page(list, r.intParam("start", 0), r.intParam("take", 10)));
    }

    /** The users who subscribed to (bought) a resource. */
    static Object subscribers(Request r) {
        JsonArray users = new JsonArray();
        for (JsonElement id : subscriberIds(r.param("resourceId", ""))) {
            for (JsonElement u : HuluApi.data.getAsJsonArray("users")) {
                if (u.getAsJsonObject().get("userId").equals(id)) {
                    users.add(HuluApi.publicUser(u.getAsJsonObject()));
                }
            }
        }
        return HuluApi.ok(HuluApi.page(users, r.intParam("start", 0), r.intParam("take", 10)));
    }

    /** The columns the caller subscribed to, each with its newest articles. */
    static Object subscribeColumns(Request r) {
        String userId = userId(r);
        if (userId == null) {
            return HuluApi.error(401, "请先登录");
        }
        JsonArray columns = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("resources")) {
            JsonObject resource = e.getAsJsonObject();
            if (resource.get("resourceType").getAsInt() == 4 && hasBought(userId, resource.get("resourceId").getAsString())) {
                JsonObject column = forUser(resource, userId);
                column.remove("audios");
                columns.add(column);
            }
        }
        return HuluApi.ok(HuluApi.page(columns, r.intParam("start", 0), r.intParam("take", 10)));
    }

    static Set<String> subscribed(String userId) {
        return SUBSCRIBED.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    /** Subscribes the caller to a resource, or ends the subscription. */
    static Object subscribe(Request r, boolean on) {
        String userId = userId(r);
        if (userId == null) {
            return HuluApi.error(401, "请先登录");
        }
        String resourceId = r.param("resourceId", "");
        if (resource(resourceId) == null && HuluWalletApi.resource(HuluApi.data, resourceId) == null) {
            return HuluApi.error(4004, "资源不存在");
        }
        boolean changed = on ? subscribed(userId).add(resourceId) : subscribed(userId).remove(resourceId);
        return changed ? HuluApi.frame(0, on ? "订阅成功" : "已取消订阅", null)
                : HuluApi.error(4005, on ? "已经订阅过了" : "还没有订阅");
    }

    /** A publisher as the pages show an author. */
    static JsonObject publisherAsUser(JsonObject publisher) {
        JsonObject user = new JsonObject();
        user.add("userId", publisher.get("storeId"));
        user.add("username", publisher.get("storeName"));
        user.add("displayImage", publisher.get("displayImage"));
        user.add("intro", publisher.get("intro"));
        return user;
    }

    /**
     * An issue's catalog: the issue, its magazine (resourceListId), the caller's subscription, its
     * subscribers, and its articles in two columns (the free reading, the issue's articles).
     */
    static Object catalog(Request r) {
        JsonObject resource = resource(r.param("resourceId", ""));
        if (resource == null || resource.get("resourceType").getAsInt() != 1) {
            return HuluApi.error(2125, "该杂志已下架");
        }
        String userId = userId(r);
        opened(userId, resource);
        JsonObject info = forUser(resource, userId);
        info.add("resourceListId", resource.get("magazine"));
        info.add("author", publisherAsUser(resource.getAsJsonObject("publisher")));
        info.addProperty("isSubscirbe", userId != null && subscribed(userId).contains(resource.get("resourceId").getAsString()) ? 1 : 0);
        JsonArray users = new JsonArray();
        for (Map.Entry<String, Set<String>> e : SUBSCRIBED.entrySet()) {
            if (e.getValue().contains(resource.get("resourceId").getAsString())) {
                for (JsonElement u : HuluApi.data.getAsJsonArray("users")) {
                    if (u.getAsJsonObject().get("userId").getAsString().equals(e.getKey())) {
                        users.add(HuluApi.publicUser(u.getAsJsonObject()));
                    }
                }
            }
        }
        info.add("subscribeUsers", users);
        info.addProperty("subscribeUsersCount", users.size());
        JsonArray items = new JsonArray();
        String[][] columns = {{"freeArticles", "本期试读"}, {"articles", "本期文章"}};
        for (String[] column : columns) {
            JsonArray articles = info.getAsJsonArray(column[0]);
            if (articles.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("column", column[1]);
                group.add("articles", articles);
                items.add(group);
            }
        }
        info.add("items", items);
        info.remove("freeArticles");
        info.remove("articles");
        return HuluApi.ok(info);
    }

    /** Resources of a type (1 issues, 4 columns, 8 audio courses) as a list, a page at a time. */
    static Object recommend(Request r) {
        int type = r.intParam("type", 4);
        String userId = userId(r);
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("resources")) {
            JsonObject resource = e.getAsJsonObject();
            if (resource.get("resourceType").getAsInt() == type) {
                JsonObject item = forUser(resource, userId);
                for (String articles : new String[]{"freeArticles", "articles", "audios"}) {
                    item.remove(articles);
                }
                if (resource.has("magazine")) {
                    item.add("resourceListId", resource.get("magazine"));
                }
                list.add(item);
            }
        }
        return HuluApi.ok(HuluApi.page(list, r.intParam("start", 0), r.intParam("take", 10)));
    }

    /**
     * The diary feed as Tangram cards: one card (a one-column container) of "article" cells, the
     * diaries (the newest first) and then the newest articles; startId is the id of the last one
     * the caller has, and the page holds those after it (total: how many). The next page starts
     * after the reply's startId.
     */
    static Object feed(Request r) {
        JsonArray articles = new JsonArray();
        JsonArray diaries = HuluSocialApi.diariesOf(null);
        for (int i = diaries.size() - 1; i >= 0; i--) {
            articles.add(diaries.get(i));
        }
        for (JsonElement e : data.getAsJsonArray("resources")) {
            JsonObject resource = e.getAsJsonObject();
            for (String list : new String[]{"freeArticles", "articles"}) {
                if (resource.has(list)) {
                    articles.addAll(brief(resource.getAsJsonArray(list), resource));
                }
            }
        }
        String after = r.param("startId", "");
        int from = 0;
        for (int i = 0; i < articles.size() && !after.isEmpty(); i++) {
            if (articles.get(i).getAsJsonObject().get("articleId").getAsString().equals(after)) {
                from = i + 1;
            }
        }
        JsonArray cells = new JsonArray();
        String last = after;
        for (JsonElement a : (JsonArray) HuluApi.page(articles, from, r.intParam("take", 10)).get("items")) {
            JsonObject cell = new JsonObject();
            cell.addProperty("type", "article");
            cell.add("result", a);
            cells.add(cell);
            last = a.getAsJsonObject().get("articleId").getAsString();
        }
        JsonArray cards = new JsonArray();
        if (cells.size() > 0) {
            JsonObject card = new JsonObject();
            card.addProperty("type", "container-oneColumn");
            card.addProperty("id", "feed-" + last);
            card.add("items", cells);
            cards.add(card);
        }
        JsonObject page = new JsonObject();
        page.add("items", cards);
        page.addProperty("startId", last);
        page.addProperty("total", cells.size());
        return HuluApi.ok(page);
    }

    /** The cover gallery: each magazine issue's cover, its publisher, and its articles. */
    static Object coversWithArticles(Request r) {
        JsonArray covers = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("resources")) {
            JsonObject resource = e.getAsJsonObject();
            if (resource.get("resourceType").getAsInt() != 1) {
                continue;
            }
            JsonObject cover = forUser(resource, userId(r));
            JsonArray articles = new JsonArray();
            articles.addAll(cover.getAsJsonArray("freeArticles"));
            articles.addAll(cover.getAsJsonArray("articles"));
            cover.add("articles", articles);
            cover.remove("freeArticles");
            cover.add("sourceName", resource.getAsJsonObject("publisher").get("storeName"));
            cover.add("sourceLogo", resource.getAsJsonObject("publisher").get("displayImage"));
            covers.add(cover);
        }
        return HuluApi.ok(HuluApi.page(covers, r.intParam("start", 0), r.intParam("take", 10)));
    }

    /**
     * An audio file (a WAV of the length the article gives): a tone that rises with the article,
     * 8 kHz, 8 bits, mono.
     */
    static Object audio(Request r) {
        String articleId = r.path.substring(r.path.lastIndexOf('/') + 1).replace(".wav", "");
        JsonObject resource = resourceOf(articleId);
        JsonObject article = article(resource, articleId);
        int seconds = article.get("duration").getAsInt();
        int rate = 8000;
        int size = seconds * rate;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + size);
        writeAscii(out, "RIFF");
        writeInt(out, 36 + size);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, rate);
        writeInt(out, rate);
        writeShort(out, 1);
        writeShort(out, 8);
        writeAscii(out, "data");
        writeInt(out, size);
        double hz = 220 + (articleId.hashCode() & 0xff);
        for (int i = 0; i < size; i++) {
            out.write(128 + (int) (40 * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return new Backend.Reply(200, "audio/wav", out.toByteArray());
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        for (char c : s.toCharArray()) {
            out.write(c);
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        writeShort(out, v & 0xffff);
        writeShort(out, v >>> 16);
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >>> 8) & 0xff);
    }
}
