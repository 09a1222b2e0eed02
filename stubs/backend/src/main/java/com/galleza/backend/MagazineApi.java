package com.galleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The magazine part of hulu (paths under /v2/, the action exchangeCDKey and the reader's article
 * pages), answered from
 * backend/magazine.json and per-user state: the daily paper and its past days, publishers and the
 * follows of them, magazine issues and other resources with what the user may read of them (free
 * articles, a membership right of the issue's kind, a bought or received issue), articles with
 * favourites and the reading history, the recommended and fiction lists, search, the daily gold,
 * reading time from the heartbeat, invite income and withdrawals, and CD keys (each works once).
 * Accounts, sessions and the reply frame are HuluApi's; the balance, rights and bought resources
 * are HuluWalletApi's.
 */
public final class MagazineApi {
    private static final String V2 = HuluApi.V2;
    static JsonObject data;
    /** userId -> the magazine part's state of the user (a copy of its seed, or a new one). */
    private static final Map<String, JsonObject> USERS = new ConcurrentHashMap<>();
    private static final Set<String> USED_KEYS = ConcurrentHashMap.newKeySet();

    private MagazineApi() {
    }

    static void register() {
        data = Data.load("magazine");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("users").entrySet()) {
            USERS.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }
        Backend.route(V2 + "daily", MagazineApi::daily);
        Backend.route(V2 + "publishers", MagazineApi::publishers);
        Backend.route(V2 + "user/follow", r -> follow(r, true));
        Backend.route(V2 + "user/unfollow", r -> follow(r, false));
        Backend.route(V2 + "user/favorite/add", r -> favorite(r, true));
        Backend.route(V2 + "user/favorite/cancel", r -> favorite(r, false));
        Backend.route(V2 + "user/favorite/articles", r -> articleList(r, "favorites"));
        Backend.route(V2 + "user/history/articles", r -> articleList(r, "history"));
        Backend.route(V2 + "user/heartBeat", MagazineApi::heartBeat);
        Backend.route(V2 + "user/task/finish", MagazineApi::finishTask);
        Backend.route(V2 + "resourceList", r -> HuluApi.ok(HuluApi.page(array(data.getAsJsonObject("lists"), r.param("type", "")),
                r.intParam("start", 0), r.intParam("take", 10))));
        Backend.route(V2 + "resources", MagazineApi::resources);
        Backend.route(V2 + "resource", MagazineApi::resourceDetail);
        Backend.route(V2 + "resource/receive", MagazineApi::receive);
        Backend.route(V2 + "pay/buy", MagazineApi::receive);
        Backend.route(V2 + "category/resources", r -> HuluApi.ok(HuluApi.page(array(data.getAsJsonObject("categoryResources"),
                r.param("categoryId", "")), r.intParam("start", 0), r.intParam("take", 10))));
        Backend.route(V2 + "category/list", MagazineApi::categories);
        Backend.route(V2 + "search/labels", r -> HuluApi.ok(HuluApi.page(data.getAsJsonArray("labels"), r.intParam("start", 0), r.intParam("take", 20))));
        Backend.route(V2 + "income/records", r -> records(r, "incomeRecords"));
        Backend.route(V2 + "income/cashRecords", r -> records(r, "cashRecords"));
        Backend.route(V2 + "income/takeMoney", MagazineApi::takeMoney);
        Backend.route("/api/exchangeCDKey", MagazineApi::exchangeCdKey);
        for (JsonElement e : data.getAsJsonArray("stores")) {
            final JsonObject store = e.getAsJsonObject();
            Backend.route(V2 + "magazine/store/" + store.get("storeId").getAsString(), r -> HuluApi.ok(storePage(r, store)));
            Backend.route(V2 + "store/" + store.get("storeId").getAsString(), r -> HuluApi.ok(storeInfo(store)));
        }
        for (JsonElement e : data.getAsJsonArray("issues")) {
            for (JsonElement a : articlesOf(e.getAsJsonObject())) {
                final String articleId = a.getAsJsonObject().get("articleId").getAsString();
                Backend.route(V2 + "article/" + articleId, r -> article(r, articleId));
                // the reader's page of it (ArticleIdParser.READER_URL), hulu's reading page
                Backend.route("www.reader-platform.example/app/article/" + articleId, HuluContentApi::readPage);
            }
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("pages").entrySet()) {
            final String title = e.getValue().getAsString();
            Backend.route("/magazine/page/" + e.getKey(), r -> Backend.Reply.text(200, "text/html;charset=utf-8",
                    "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>"));
        }
        HuluApi.registerImages(data);
    }

    // ---- hooks for the other hulu route classes and tests

    /** Adds the magazine part's state to a user sent to the client: reading time, gold, income. */
    static void addUserState(JsonObject user) {
        JsonObject state = state(user.get("userId").getAsString());
        for (String key : new String[]{"visitDuratin", "goldBalance", "hasIncomeGold", "incomeBalance", "income",
                "incomeWithdraw", "ordersCount", "openId", "isBindWx"}) {
            if (state.has(key)) {
                user.add(key, state.get(key));
            }
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        user.addProperty("hasIncomeGold", state.has("goldDay") && today.equals(state.get("goldDay").getAsString()) ? 1 : 0);
    }

    /** The user's reading time in seconds, as the heartbeats added it up. */
    public static int readingSeconds(String userId) {
        return state(userId).get("visitDuratin").getAsInt();
    }

    /** The ids of the articles the user read, the last read first. */
    public static java.util.List<String> history(String userId) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (JsonElement e : state(userId).getAsJsonArray("history")) {
            ids.add(e.getAsJsonObject().get("articleId").getAsString());
        }
        return ids;
    }

    /** Whether the user follows the publisher with this store id. */
    public static boolean follows(String userId, String storeId) {
        JsonObject store = find(data.getAsJsonArray("stores"), "storeId", storeId);
        return store != null && contains(state(userId).getAsJsonArray("follows"), store.get("resourceId").getAsString());
    }

    /**
     * What the user holds by the publishers he follows, as lists of resources show it: each one's
     * magazine, as the row of its newest issue (of this part, else of hulu's content); none for a
     * publisher with no issue.
     */
    static JsonArray followedStores(String userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            String storeId = store.get("storeId").getAsString();
            if (!follows(userId, storeId)) {
                continue;
            }
            JsonObject issue = newestIssue(data.getAsJsonArray("issues"), storeId);
            if (issue != null) {
                JsonObject row = summary(issue);
                JsonObject publisher = store.deepCopy();
                publisher.addProperty("isFollow", 1);
                row.add("publisher", publisher);
                out.add(row);
            } else if ((issue = newestIssue(HuluContentApi.data.getAsJsonArray("resources"), storeId)) != null) {
                JsonObject row = HuluContentApi.listed(issue, userId);
                row.add("resourceListId", issue.get("magazine"));
                out.add(row);
            }
        }
        return out;
    }

    /** The publisher's newest issue (type 1, by year and number) among these resources, or null. */
    private static JsonObject newestIssue(JsonArray resources, String storeId) {
        JsonObject newest = null;
        for (JsonElement e : resources) {
            JsonObject issue = e.getAsJsonObject();
            JsonObject store = issue.has("publisher") ? issue.getAsJsonObject("publisher") : issue;
            if (store.has("storeId") && store.get("storeId").getAsString().equals(storeId) && issue.get("resourceType").getAsInt() == 1
                    && (newest == null || edition(issue) > edition(newest))) {
                newest = issue;
            }
        }
        return newest;
    }

    /** An issue's year and number as one count (202606), from its fields or its subtitle ("2026年第6期"). */
    private static int edition(JsonObject issue) {
        String[] n = issue.has("year") ? new String[]{issue.get("year").getAsString(), issue.get("issue").getAsString()}
                : issue.get("subTitle").getAsString().split("\\D+");
        return Integer.parseInt(n[0]) * 100 + Integer.parseInt(n[1]);
    }

    /**
     * The issues of the magazine (the publisher's issues of its name) that has this issue, as
     * hulu's issue page shows them to the caller: the first two articles free and the others its
     * catalog, the caller's right, hold and follow of the publisher; null for no issue of this part.
     */
    static JsonArray magazineIssues(String resourceId, String userId) {
        JsonObject issue = resource(resourceId);
        if (issue == null) {
            return null;
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("issues")) {
            JsonObject other = e.getAsJsonObject();
            if (!other.get("storeId").equals(issue.get("storeId")) || !other.get("resourceName").equals(issue.get("resourceName"))) {
                continue;
            }
            JsonObject page = summary(other);
            String storeId = other.get("storeId").getAsString();
            JsonObject publisher = find(data.getAsJsonArray("stores"), "storeId", storeId).deepCopy();
            publisher.addProperty("isFollow", userId != null && follows(userId, storeId) ? 1 : 0);
            page.add("publisher", publisher);
            page.addProperty("userRight", userId != null && holdsRight(userId, other.get("rightType").getAsInt()) ? 1 : 0);
            page.addProperty("isBuy", userId != null && owns(userId, other.get("resourceId").getAsString()) ? 1 : 0);
            page.add("freeArticles", new JsonArray());
            page.add("articles", new JsonArray());
            for (JsonElement a : articlesOf(other)) {
                JsonObject entry = a.getAsJsonObject().deepCopy();
                entry.add("resourceId", other.get("resourceId"));
                page.getAsJsonArray(page.getAsJsonArray("freeArticles").size() < 2 ? "freeArticles" : "articles").add(entry);
            }
            out.add(page);
        }
        return out;
    }

    /** The issue of this part that has the article, as hulu's issue page shows it (its free articles marked), or null. */
    static JsonObject issuePageOf(String articleId) {
        JsonObject issue = issueOf(articleId);
        if (issue == null) {
            return null;
        }
        for (JsonElement e : magazineIssues(issue.get("resourceId").getAsString(), null)) {
            JsonObject page = e.getAsJsonObject();
            if (page.get("resourceId").equals(issue.get("resourceId"))) {
                for (String list : new String[]{"freeArticles", "articles"}) {
                    for (JsonElement a : page.getAsJsonArray(list)) {
                        a.getAsJsonObject().addProperty("isFree", list.equals("freeArticles") ? 1 : 0);
                    }
                }
                return page;
            }
        }
        return null;
    }

    /** The user holds the issue (bought or received) or a membership right of its kind. */
    static boolean mayRead(String userId, JsonObject issue) {
        return userId != null && (owns(userId, issue.get("resourceId").getAsString()) || holdsRight(userId, issue.get("rightType").getAsInt()));
    }

    /** A magazine issue or other resource of this part, with its price (for buying it from the balance). */
    static JsonObject resource(String resourceId) {
        return find(data.getAsJsonArray("issues"), "resourceId", resourceId);
    }

    // ---- daily

    /**
     * With {@code take}: a page of the past days after the day {@code startId} (from the newest).
     * Without: the day {@code startId} (the newest when empty), its items marked favourite for the
     * caller, with the ids of the newer (pre) and older (next) days.
     */
    static Object daily(Request r) {
        JsonArray days = data.getAsJsonArray("daily");
        String startId = r.param("startId", "");
        int index = 0;
        for (int i = 0; i < days.size(); i++) {
            if (startId.equals(days.get(i).getAsJsonObject().get("dailyId").getAsString())) {
                index = i;
            }
        }
        if (r.param("take") != null) {
            JsonArray dates = new JsonArray();
            for (JsonElement e : days) {
                JsonObject day = e.getAsJsonObject();
                JsonObject date = new JsonObject();
                date.add("startId", day.get("dailyId"));
                date.add("articleStartId", day.get("dailyId"));
                date.add("pubDate", day.get("pubDate"));
                date.add("coverImage", day.get("coverImage"));
                dates.add(date);
            }
            return HuluApi.ok(HuluApi.page(dates, startId.isEmpty() ? 0 : index + 1, r.intParam("take", 10)));
        }
        JsonObject day = days.get(index).getAsJsonObject();
        JsonObject user = HuluApi.user(r);
        JsonArray items = new JsonArray();
        for (JsonElement e : day.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("isFav", user != null && isFavorite(user, item.get("resourceId").getAsString()) ? 1 : 0);
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        out.add("headItems", day.get("headItems"));
        out.addProperty("preId", index > 0 ? days.get(index - 1).getAsJsonObject().get("dailyId").getAsString() : "");
        boolean older = index + 1 < days.size();
        out.addProperty("nextId", older ? days.get(index + 1).getAsJsonObject().get("dailyId").getAsString() : "");
        out.addProperty("nextPubDate", older ? days.get(index + 1).getAsJsonObject().get("pubDate").getAsString() : "");
        return HuluApi.ok(out);
    }

    // ---- publishers and follows

    static Object publishers(Request r) {
        return HuluApi.ok(HuluApi.page(publisherList(HuluApi.user(r), null, -1), r.intParam("start", 0), r.intParam("take", 15)));
    }

    /** The publishers, with the caller's follow state; a name part or a right type narrows them. */
    private static JsonArray publisherList(JsonObject user, String name, int rightType) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            if (name != null && !store.get("storeName").getAsString().contains(name)) {
                continue;
            }
            if (rightType != -1 && store.get("rightType").getAsInt() != rightType) {
                continue;
            }
            JsonObject publisher = store.deepCopy();
            publisher.addProperty("isFollow", user != null && follows(user, store) ? 1 : 0);
            out.add(publisher);
        }
        return out;
    }

    /** Follows or unfollows a publisher, named by its store id or by its page's resource id. */
    static synchronized Object follow(Request r, boolean on) {
        JsonObject user = HuluApi.user(r);
        if (user == null) {
            return HuluApi.error(HuluWalletApi.NOT_LOGGED_IN, "请先登录");
        }
        String id = r.param("resourceId", "");
        JsonObject store = find(data.getAsJsonArray("stores"), "storeId", id);
        if (store == null) {
            store = find(data.getAsJsonArray("stores"), "resourceId", id);
        }
        if (store == null) {
            return HuluApi.error(4004, "资源不存在");
        }
        JsonArray follows = state(userId(user)).getAsJsonArray("follows");
        String key = store.get("resourceId").getAsString();
        remove(follows, key);
        if (on) {
            follows.add(key);
        }
        return HuluApi.ok(null);
    }

    private static boolean follows(JsonObject user, JsonObject store) {
        return contains(state(userId(user)).getAsJsonArray("follows"), store.get("resourceId").getAsString());
    }

    /** A publisher's page: the store with its follow state and its page resource. */
    private static JsonObject storePage(Request r, JsonObject store) {
        JsonObject user = HuluApi.user(r);
        JsonObject out = store.deepCopy();
        out.add("resourceName", store.get("storeName"));
        JsonObject resource = new JsonObject();
        resource.add("resourceId", store.get("resourceId"));
        resource.add("resourceName", store.get("storeName"));
        out.add("resource", resource);
        out.addProperty("isFollow", user != null && follows(user, store) ? 1 : 0);
        int followers = store.get("followersCount").getAsInt();
        for (JsonObject state : USERS.values()) {
            if (contains(state.getAsJsonArray("follows"), store.get("resourceId").getAsString())) {
                followers++;
            }
        }
        out.addProperty("followersCount", followers);
        return out;
    }

    private static JsonObject storeInfo(JsonObject store) {
        JsonObject out = store.deepCopy();
        out.add("resourceName", store.get("storeName"));
        return out;
    }

    // ---- resources and what the user may read

    /**
     * Lists of the resources path: {@code type} a named list (the mine tab's banners); a store
     * page's {@code resourceId} the store's issues; else the magazine publishers, narrowed by a
     * {@code name} (search) or the {@code userRight} kind of membership.
     */
    static Object resources(Request r) {
        int start = r.intParam("start", 0);
        int take = r.intParam("take", 20);
        if (r.param("type") != null) {
            return HuluApi.ok(HuluApi.page(array(data.getAsJsonObject("lists"), r.param("type")), start, take));
        }
        String storePage = r.param("resourceId");
        if (storePage != null) {
            JsonObject store = find(data.getAsJsonArray("stores"), "resourceId", storePage);
            JsonArray issues = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("issues")) {
                JsonObject issue = e.getAsJsonObject();
                if (store != null && issue.get("storeId").getAsString().equals(store.get("storeId").getAsString())) {
                    issues.add(summary(issue));
                }
            }
            return HuluApi.ok(HuluApi.page(issues, start, take));
        }
        int rightType = r.intParam("userRight", -1);
        return HuluApi.ok(HuluApi.page(publisherList(HuluApi.user(r), r.param("name"), rightType), start, take));
    }

    /** An issue as lists show it. */
    private static JsonObject summary(JsonObject issue) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"resourceId", "resourceName", "resourceType", "subTitle", "coverImage", "displayImage", "price", "year", "issue"}) {
            out.add(key, issue.get(key));
        }
        return out;
    }

    /**
     * An issue (type 1: its columns and their articles) or another resource (its articles), with
     * the caller's right to it (a membership of the issue's kind) and whether it is bought or
     * received.
     */
    static Object resourceDetail(Request r) {
        JsonObject issue = resource(r.param("resourceId", ""));
        if (issue == null) {
            return HuluApi.error(4004, "资源不存在");
        }
        JsonObject user = HuluApi.user(r);
        JsonObject out = issue.deepCopy();
        JsonObject store = find(data.getAsJsonArray("stores"), "storeId", issue.get("storeId").getAsString());
        out.add("publisher", store);
        out.addProperty("userRight", user != null && holdsRight(userId(user), issue.get("rightType").getAsInt()) ? 1 : 0);
        out.addProperty("isBuy", user != null && owns(userId(user), issue.get("resourceId").getAsString()) ? 1 : 0);
        if (out.has("articles")) {
            for (JsonElement a : out.getAsJsonArray("articles")) {
                a.getAsJsonObject().add("resourceId", issue.get("resourceId"));
            }
        }
        return HuluApi.ok(out);
    }

    /**
     * Takes an issue or resource with the membership right (claim, pay types 29 to 34): refused
     * without the right of the issue's kind; kept as received, so it counts as the user's after.
     */
    static synchronized Object receive(Request r) {
        JsonObject user = HuluApi.user(r);
        if (user == null) {
            return HuluApi.error(HuluWalletApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonObject issue = resource(r.param("resourceId", ""));
        if (issue == null) {
            return HuluApi.error(4004, "资源不存在");
        }
        if (!holdsRight(userId(user), issue.get("rightType").getAsInt())) {
            return HuluApi.error(4030, "开通会员后才能领取");
        }
        if (!owns(userId(user), issue.get("resourceId").getAsString())) {
            JsonObject received = summary(issue);
            received.addProperty("isBuy", 1);
            HuluWalletApi.wallet(userId(user)).getAsJsonArray("received").add(received);
        }
        return HuluApi.frame(0, "领取成功", null);
    }

    /** A membership right of the issue's kind (1 magazines, 4 literature) that has not ended; the magazine membership covers both. */
    static boolean holdsRight(String userId, int rightType) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        for (JsonElement e : HuluWalletApi.wallet(userId).getAsJsonArray("rights")) {
            JsonObject right = e.getAsJsonObject();
            int type = right.get("rightType").getAsInt();
            if ((type == rightType || type == 1) && right.get("endDate").getAsString().compareTo(today) >= 0) {
                return true;
            }
        }
        return false;
    }

    private static boolean owns(String userId, String resourceId) {
        return HuluWalletApi.hasBought(userId, resourceId)
                || find(HuluWalletApi.wallet(userId).getAsJsonArray("received"), "resourceId", resourceId) != null;
    }

    /** The sub-categories of a magazine category (with their resources); hulu's own categories without one. */
    static Object categories(Request r) throws Exception {
        String categoryId = r.param("categoryId");
        if (categoryId == null || !data.getAsJsonObject("categories").has(categoryId)) {
            return HuluApi.categories(r);
        }
        return HuluApi.ok(HuluApi.page(data.getAsJsonObject("categories").getAsJsonArray(categoryId), r.intParam("start", 0), r.intParam("take", 20)));
    }

    // ---- articles, favourites, history

    /**
     * An article: its text's length, the catalog of its issue (a magazine issue's first two
     * articles free, as its page marks them), its publisher, the caller's right to the issue (a
     * membership of its kind, or the issue held) and favourite. A signed-in caller's reading is
     * put first in the history.
     */
    static Object article(Request r, String articleId) {
        JsonObject issue = issueOf(articleId);
        JsonObject item = find(articlesOf(issue), "articleId", articleId);
        JsonObject user = HuluApi.user(r);
        JsonObject out = item.deepCopy();
        out.add("resourceId", issue.get("resourceId"));
        out.add("resourceName", issue.get("resourceName"));
        out.add("publisher", find(data.getAsJsonArray("stores"), "storeId", issue.get("storeId").getAsString()));
        JsonArray catalog = new JsonArray();
        for (JsonElement a : articlesOf(issue)) {
            JsonObject entry = a.getAsJsonObject().deepCopy();
            entry.add("resourceId", issue.get("resourceId"));
            if (issue.get("resourceType").getAsInt() == 1 && catalog.size() < 2) {
                entry.addProperty("isFree", 1);
            }
            catalog.add(entry);
        }
        out.add("articles", catalog);
        boolean held = user != null && owns(userId(user), issue.get("resourceId").getAsString());
        out.addProperty("userRight", held || user != null && holdsRight(userId(user), issue.get("rightType").getAsInt()) ? 1 : 0);
        out.addProperty("isBuy", held ? 1 : 0);
        out.addProperty("isFav", user != null && isFavorite(user, articleId) ? 1 : 0);
        if (user != null) {
            JsonObject read = articleEntry(out);
            read.addProperty("visitDay", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
            synchronized (MagazineApi.class) {
                JsonArray history = state(userId(user)).getAsJsonArray("history");
                JsonObject before = find(history, "articleId", articleId);
                if (before != null) {
                    history.remove(before);
                }
                JsonArray updated = new JsonArray();
                updated.add(read);
                updated.addAll(history);
                state(userId(user)).add("history", updated);
            }
        }
        return HuluApi.ok(out);
    }

    /** Marks or unmarks an article (of an issue or of the daily) as the caller's favourite. */
    static synchronized Object favorite(Request r, boolean on) {
        JsonObject user = HuluApi.user(r);
        if (user == null) {
            return HuluApi.error(HuluWalletApi.NOT_LOGGED_IN, "请先登录");
        }
        String articleId = r.param("articleId", "");
        JsonObject entry = articleEntry(articleId, r.param("resourceId", ""), r.intParam("resourceType", 1));
        if (entry == null) {
            return HuluApi.error(4004, "文章不存在");
        }
        JsonArray favorites = state(userId(user)).getAsJsonArray("favorites");
        JsonObject before = find(favorites, "articleId", articleId);
        if (before != null) {
            favorites.remove(before);
        }
        if (on) {
            favorites.add(entry);
        }
        return HuluApi.ok(null);
    }

    private static boolean isFavorite(JsonObject user, String articleId) {
        return find(state(userId(user)).getAsJsonArray("favorites"), "articleId", articleId) != null;
    }

    /** The caller's favourite or read articles, newest first, a page of them. */
    static Object articleList(Request r, String list) {
        JsonObject user = HuluApi.user(r);
        if (user == null) {
            return HuluApi.error(HuluWalletApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonArray all = state(userId(user)).getAsJsonArray(list);
        JsonArray newest = new JsonArray();
        if ("favorites".equals(list)) {
            for (int i = all.size() - 1; i >= 0; i--) {
                newest.add(all.get(i));
            }
        } else {
            newest.addAll(all);
        }
        return HuluApi.ok(HuluApi.page(newest, r.intParam("start", 0), r.intParam("take", 20)));
    }

    /** An article as the lists show it, found in the issues or in the daily. */
    private static JsonObject articleEntry(String articleId, String resourceId, int resourceType) {
        JsonObject issue = issueOf(articleId);
        if (issue != null) {
            JsonObject a = find(articlesOf(issue), "articleId", articleId).deepCopy();
            a.add("resourceId", issue.get("resourceId"));
            a.add("resourceName", issue.get("resourceName"));
            return articleEntry(a);
        }
        for (JsonElement d : data.getAsJsonArray("daily")) {
            JsonObject item = find(d.getAsJsonObject().getAsJsonArray("items"), "resourceId", articleId);
            if (item != null) {
                JsonObject out = new JsonObject();
                out.addProperty("articleId", articleId);
                out.addProperty("resourceId", resourceId.isEmpty() ? articleId : resourceId);
                out.addProperty("resourceType", resourceType);
                out.add("title", item.get("resourceName"));
                out.addProperty("resourceName", "晚报");
                out.add("coverImage", item.get("coverImage"));
                return out;
            }
        }
        return null;
    }

    private static JsonObject articleEntry(JsonObject article) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"articleId", "resourceId", "resourceType", "resourceName", "title", "summary", "coverImage"}) {
            if (article.has(key)) {
                out.add(key, article.get(key));
            }
        }
        return out;
    }

    private static JsonObject issueOf(String articleId) {
        for (JsonElement e : data.getAsJsonArray("issues")) {
            if (find(articlesOf(e.getAsJsonObject()), "articleId", articleId) != null) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The articles of an issue's columns, or of a resource. */
    private static JsonArray articlesOf(JsonObject issue) {
        JsonArray out = new JsonArray();
        if (issue.has("articles")) {
            out.addAll(issue.getAsJsonArray("articles"));
        }
        if (issue.has("items")) {
            for (JsonElement column : issue.getAsJsonArray("items")) {
                out.addAll(column.getAsJsonObject().getAsJsonArray("articles"));
            }
        }
        return out;
    }

    // ---- reading time, gold, income, keys

    /** A beat of reading: its duration in seconds is added to the caller's reading time. */
    static synchronized Object heartBeat(Request r) {
        JsonObject user = HuluApi.user(r);
        if (user == null) {
            return HuluApi.error(HuluWalletApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonObject state = state(userId(user));
        state.addProperty("visitDuratin", state.get("visitDuratin").getAsInt() + Math.max(0, r.intParam("duration", 0)));
        return HuluApi.ok(null);
    }

    /** A task's reward, once a day: the daily gold adds its coins. */
    static synchronized Object finishTask(Request r) {
        JsonObject user = HuluApi.user(r);
        if (user == null) {
            return HuluApi.error(HuluWalletApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonElement task = data.getAsJsonObject("tasks").get(r.param("taskId", ""));
        if (task == null) {
            return HuluApi.error(4004, "任务不存在");
        }
        JsonObject state = state(userId(user));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        if (today.equals(state.has("goldDay") ? state.get("goldDay").getAsString() : "")) {
            return HuluApi.error(4010, "今日已领取");
        }
        state.addProperty("goldDay", today);
        state.addProperty("hasIncomeGold", 1);
        state.addProperty("goldBalance", state.get("goldBalance").getAsInt() + task.getAsJsonObject().get("gold").getAsInt());
        return HuluApi.ok(null);
    }

    static Object records(Request r, String list) {
        JsonObject user = HuluApi.user(r);
        if (user == null) {
            return HuluApi.error(HuluWalletApi.NOT_LOGGED_IN, "请先登录");
        }
        return HuluApi.ok(HuluApi.page(state(userId(user)).getAsJsonArray(list), r.intParam("start", 0), r.intParam("take", 20)));
    }

    /**
     * Withdraws invite income to the WeChat account bound to the user: 2017 when the amount is
     * above the income balance, 2018 when the openId is not the user's bound one.
     */
    static synchronized Object takeMoney(Request r) {
        JsonObject user = HuluApi.user(r);
        if (user == null) {
            return HuluApi.error(HuluWalletApi.NOT_LOGGED_IN, "请先登录");
        }
        JsonObject state = state(userId(user));
        double price;
        try {
            price = Double.parseDouble(r.param("price", ""));
        } catch (NumberFormatException e) {
            return HuluApi.error(4000, "请输入合法金额");
        }
        if (price <= 0) {
            return HuluApi.error(4000, "请输入合法金额");
        }
        if (!state.has("openId") || !state.get("openId").getAsString().equals(r.param("openId", ""))) {
            return HuluApi.error(2018, "请先关注公众号");
        }
        double balance = state.get("incomeBalance").getAsDouble();
        if (price > balance + 1e-9) {
            return HuluApi.error(2017, "可提现金额不足");
        }
        state.addProperty("incomeBalance", Math.round((balance - price) * 100) / 100.0);
        state.addProperty("incomeWithdraw", Math.round((state.get("incomeWithdraw").getAsDouble() + price) * 100) / 100.0);
        JsonObject record = new JsonObject();
        record.addProperty("id", "out" + System.nanoTime());
        record.addProperty("title", "提现到微信");
        record.addProperty("money", price);
        record.addProperty("type", 39);
        record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        JsonArray updated = new JsonArray();
        updated.add(record);
        updated.addAll(state.getAsJsonArray("cashRecords"));
        state.add("cashRecords", updated);
        return HuluApi.ok(null);
    }

    /** Redeems a CD key: one of the keys, each only once, for the membership it names. */
    static synchronized Object exchangeCdKey(Request r) {
        JsonObject user = HuluApi.user(r);
        if (user == null) {
            return HuluApi.error(HuluWalletApi.NOT_LOGGED_IN, "请先登录");
        }
        String code = r.param("code", "").trim();
        JsonObject key = find(data.getAsJsonArray("cdKeys"), "code", code);
        if (key == null) {
            return HuluApi.error(4040, "兑换码无效");
        }
        if (!USED_KEYS.add(code)) {
            return HuluApi.error(4041, "兑换码已被使用");
        }
        HuluWalletApi.grant(HuluWalletApi.wallet(userId(user)), key.get("type").getAsInt(), key.get("days").getAsInt());
        return HuluApi.frame(0, "兑换成功", null);
    }

    // ---- helpers

    private static String userId(JsonObject user) {
        return user.get("userId").getAsString();
    }

    static synchronized JsonObject state(String userId) {
        JsonObject state = USERS.get(userId);
        if (state == null) {
            state = new JsonObject();
            for (String key : new String[]{"visitDuratin", "goldBalance", "hasIncomeGold", "ordersCount"}) {
                state.addProperty(key, 0);
            }
            for (String key : new String[]{"incomeBalance", "income", "incomeWithdraw"}) {
                state.addProperty(key, 0.0);
            }
            USERS.put(userId, state);
        }
        for (String list : new String[]{"favorites", "history", "follows", "incomeRecords", "cashRecords"}) {
            if (!state.has(list)) {
                state.add(list, new JsonArray());
            }
        }
        if (!state.has("hasIncomeGold")) {
            state.addProperty("hasIncomeGold", 0);
        }
        return state;
    }

    private static JsonArray array(JsonObject lists, String key) {
        JsonArray list = key == null ? null : lists.getAsJsonArray(key);
        return list == null ? new JsonArray() : list;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        if (list == null) {
            return null;
        }
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static boolean contains(JsonArray list, String value) {
        for (JsonElement e : list) {
            if (value.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static void remove(JsonArray list, String value) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (value.equals(list.get(i).getAsString())) {
                list.remove(i);
            }
        }
    }
}
