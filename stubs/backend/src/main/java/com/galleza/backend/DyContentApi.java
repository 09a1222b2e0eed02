package com.galleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * lydingyue's paths for magazines, issues, articles, books, search and scanned codes, with the
 * favourites, likes, last read magazines and searches of each user (backend/dy-content.json, whose
 * magazines and books are DyAccountApi's resources, same ids, with their issues, texts and
 * chapters); accounts and sessions are DyApi's, subscriptions, covers and verses DyAccountApi's. A
 * magazine (ResourceType 1) has issues, an issue has columns of articles; a book (ResourceType 2)
 * has chapters. An article of a magazine or book that is not free, itself not free, is read whole
 * by members only; others get its first paragraph and IsValid 0.
 */
final class DyContentApi {
    static final String READER = "reader.example/api/resource/";
    /** The journal service behind the codes printed in the magazines (scanned in the app). */
    static final String JOURNALS = "qk.vip.journals.example";
    static final String IMAGES = "http://plus.magazine.example/content/cover/";

    static JsonObject data;
    /** Per login name: the magazines last read, newest first. */
    static final Map<String, Set<String>> VISITS = new ConcurrentHashMap<>();
    /** Per login name: favourite article ids, newest first, with the time each was added. */
    static final Map<String, Map<String, String>> FAVOURITES = new ConcurrentHashMap<>();
    /** Per article id: the login names that like it. */
    static final Map<String, Set<String>> LIKES = new ConcurrentHashMap<>();
    /** Tokens the journal service handed to the app's client. */
    static final Set<String> JOURNAL_TOKENS = ConcurrentHashMap.newKeySet();
    /** Per search word: how often it was searched (the hot words). */
    static final Map<String, Integer> SEARCHES = new ConcurrentHashMap<>();
    /** Every article by id: those of the issues (with "Issue") and the chapters of the books (with "Book"). */
    static final Map<String, JsonObject> ARTICLES = new LinkedHashMap<>();

    private DyContentApi() {
    }

    static void register() {
        data = Data.load("dy-content");
        for (JsonObject a : all("articles")) {
            ARTICLES.put(str(a, "ID"), a);
        }
        for (JsonObject book : all("books")) {
            for (JsonElement c : book.getAsJsonArray("Chapters")) {
                JsonObject chapter = c.getAsJsonObject();
                chapter.addProperty("Book", str(book, "ResourceID"));
                chapter.addProperty("Author", str(book, "Author"));
                ARTICLES.put(str(chapter, "ID"), chapter);
            }
        }
        JsonObject hot = data.getAsJsonObject("hotwords");
        int rank = 100;
        for (String kind : new String[]{"magazine", "article"}) {
            for (JsonElement w : hot.getAsJsonArray(kind)) {
                SEARCHES.put(w.getAsString(), rank--);
            }
        }
        String api = DyApi.BASE;
        Backend.route(api + "resource/catelist", DyContentApi::categories);
        Backend.route(api + "resource/homecatelist", DyContentApi::homeGroups);
        Backend.route(api + "resource/listbycate", DyContentApi::listByCategory);
        Backend.route(api + "resource/listbyhome", DyContentApi::listByHome);
        Backend.route(api + "resource/list", DyContentApi::issueList);
        Backend.route(api + "resource/catalog", DyContentApi::catalog);
        Backend.route(api + "resource/article", DyContentApi::article);
        Backend.route(api + "resource/GetFreeArticle", DyContentApi::article);
        Backend.route(api + "resource/search", DyContentApi::search);
        Backend.route(api + "resource/articlesearch", DyContentApi::articleSearch);
        Backend.route(api + "resource/SearchWord", DyContentApi::searchWords);
        Backend.route(api + "resource/hotwords", DyContentApi::hotWords);
        Backend.route(api + "user/GetRecentVisit", DyContentApi::recentVisits);
        Backend.route(api + "user/getfavarticle", DyContentApi::favourites);
        Backend.route(api + "user/folderarticle", DyContentApi::addFavourite);
        Backend.route(api + "user/removefavarticle", DyContentApi::removeFavourite);
        Backend.route(api + "user/likearticle", r -> like(r, true));
        Backend.route(api + "user/unlikearticle", r -> like(r, false));
        Backend.route(READER + "catalog", DyContentApi::bookCatalog);
        Backend.route(READER + "article", DyContentApi::bookChapter);
        Backend.route("api.example/api/relate/resources", DyContentApi::relatedBooks);
        Backend.route(JOURNALS + "/appservicev2/login.ashx", DyContentApi::journalsLogin);
        Backend.route(JOURNALS + "/qr.ashx", DyContentApi::scannedCode);
        for (String kind : new String[]{"magazines", "issues", "books"}) {
            for (JsonElement e : data.getAsJsonArray(kind)) {
                String id = str(e.getAsJsonObject(), "ResourceID");
                Backend.route("/content/cover/" + id + ".png", r -> coverImage(id));
            }
        }
    }

    // ------------------------------------------------------------------ lookups

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A parameter whatever the case of its name (the client sends resourceId and resourceid). */
    static String param(Request r, String name) {
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && e.getValue() != null && !e.getValue().isEmpty()) {
                return e.getValue();
            }
        }
        return "";
    }

    static int intParam(Request r, String name, int fallback) {
        try {
            return Integer.parseInt(param(r, name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The login name of the request's session, or null. */
    static String user(Request r) {
        String code = param(r, "authcode");
        return code.isEmpty() ? null : DyApi.SESSIONS.get(code);
    }

    static boolean member(String user) {
        JsonObject account = user == null ? null : DyApi.account(user);
        return account != null && DyPayApi.isValid(account) == 1;
    }

    static JsonObject find(String kind, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(kind)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static List<JsonObject> all(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(kind)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static List<JsonObject> issuesOf(String magazineId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject issue : all("issues")) {
            if (str(issue, "Magazine").equals(magazineId)) {
                out.add(issue);
            }
        }
        return out;
    }

    /** The magazine or book an id names: itself, or the magazine of an issue. */
    static JsonObject resourceOf(String id) {
        JsonObject m = find("magazines", "ResourceID", id);
        if (m != null) {
            return m;
        }
        JsonObject issue = find("issues", "ResourceID", id);
        if (issue != null) {
            return find("magazines", "ResourceID", str(issue, "Magazine"));
        }
        return find("books", "ResourceID", id);
    }

    static boolean isBook(JsonObject resource) {
        return resource.has("Chapters");
    }

    /** The issue (or the book) an article is in. */
    static String containerId(JsonObject article) {
        return article.has("Book") ? str(article, "Book") : str(article, "Issue");
    }

    /** The year and number of an article's issue; a book's chapters have none (0, 0). */
    static int[] yearAndIssue(JsonObject article) {
        JsonObject issue = find("issues", "ResourceID", str(article, "Issue"));
        return issue == null ? new int[]{0, 0} : new int[]{issue.get("Year").getAsInt(), issue.get("Issue").getAsInt()};
    }

    /** The magazine or book an article belongs to. */
    static JsonObject resourceOfArticle(JsonObject article) {
        return article.has("Book") ? find("books", "ResourceID", str(article, "Book"))
                : resourceOf(str(article, "Issue"));
    }

    /**
     * An article by its id, or by the title id it has within a resource: an issue, or a magazine
     * (its newest issue first) or book.
     */
    static JsonObject article(String resourceId, String id) {
        JsonObject article = ARTICLES.get(id);
        if (article != null) {
            return article;
        }
        // an issue's title ids are its own; a magazine's are those of its issues
        JsonObject resource = find("issues", "ResourceID", resourceId) == null ? resourceOf(resourceId) : null;
        for (JsonObject a : ARTICLES.values()) {
            boolean inResource = resourceId.equals(containerId(a)) || resource != null && resource == resourceOfArticle(a);
            if (inResource && id.equals(str(a, "TitleID"))) {
                return a;
            }
        }
        return null;
    }

    /** Read whole by everyone when its magazine or book is free or it is itself free, else by members only. */
    static boolean readable(JsonObject article, String user) {
        return resourceOfArticle(article).get("IsFree").getAsInt() == 1 || article.get("IsFree").getAsInt() == 1 || member(user);
    }

    static String issueLabel(JsonObject issue) {
        return issue.get("Year").getAsInt() + "年第" + issue.get("Issue").getAsInt() + "期";
    }

    static String cover(String id) {
        return IMAGES + id + ".png";
    }

    static Map<String, String> favourites(String user) {
        return FAVOURITES.computeIfAbsent(user, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** Whether the user subscribed the magazine or book (the subscriptions are DyAccountApi's). */
    static boolean subscribed(String user, JsonObject resource) {
        return user != null && resource != null
                && DyAccountApi.SUBSCRIPTIONS.getOrDefault(user, Collections.emptySet()).contains(str(resource, "ResourceID"));
    }

    static <T> List<T> page(List<T> items, int pageIndex, int pageSize) {
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        return from >= items.size() ? new ArrayList<>() : new ArrayList<>(items.subList(from, Math.min(items.size(), from + pageSize)));
    }

    static String plain(String html) {
        return html.replaceAll("<[^>]*>", "");
    }

    // ------------------------------------------------------------------ shapes

    /** A magazine or book as the lists carry it (ResourceList, Items). */
    static Map<String, Object> resource(JsonObject m, String user, boolean withArticles) {
        Map<String, Object> o = new LinkedHashMap<>();
        String id = str(m, "ResourceID");
        boolean book = isBook(m);
        o.put("ResourceID", id);
        o.put("ResourceGuid", str(m, "ResourceGuid"));
        o.put("ResourceName", str(m, "ResourceName"));
        o.put("ResourceType", book ? 2 : 1);
        o.put("CoverPicList", book ? cover(id) : cover(id) + "," + cover(id));
        o.put("Summary", str(m, "Summary"));
        o.put("Note", str(m, "Note"));
        o.put("AppraisingCount", m.get("AppraisingCount").getAsInt());
        o.put("Rating", m.get("Rating").getAsInt());
        o.put("ReadCount", m.get("ReadCount").getAsInt());
        o.put("IsSubscribed", subscribed(user, m) ? 1 : 0);
        if (withArticles) {
            List<Map<String, Object>> articles = new ArrayList<>();
            for (JsonObject article : ARTICLES.values()) {
                if (book ? id.equals(str(article, "Book")) : str(issuesOf(id).get(0), "ResourceID").equals(str(article, "Issue"))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("ID", str(article, "ID"));
                    item.put("Title", str(article, "Title"));
                    articles.add(item);
                }
            }
            o.put("Articles", articles);
        }
        return o;
    }

    /** An issue in the past-issues grid of its magazine. */
    static Map<String, Object> issueItem(JsonObject issue) {
        JsonObject m = find("magazines", "ResourceID", str(issue, "Magazine"));
        Map<String, Object> o = new LinkedHashMap<>();
        String id = str(issue, "ResourceID");
        o.put("ResourceID", id);
        o.put("ResourceName", str(m, "ResourceName"));
        o.put("ResourceType", 1);
        o.put("CoverPicList", cover(id) + "," + cover(id));
        o.put("Summary", issueLabel(issue));
        o.put("AppraisingCount", m.get("AppraisingCount").getAsInt());
        o.put("Rating", m.get("Rating").getAsInt());
        o.put("ReadCount", m.get("ReadCount").getAsInt());
        return o;
    }

    static Map<String, Object> articleRow(JsonObject article, String user) {
        Map<String, Object> o = new LinkedHashMap<>();
        String id = str(article, "ID");
        o.put("ID", id);
        o.put("Title", str(article, "Title"));
        o.put("Author", str(article, "Author"));
        o.put("Summary", str(article, "Summary"));
        o.put("IsFavorite", user != null && favourites(user).containsKey(id) ? 1 : 0);
        o.put("Url", "http://plus.magazine.example/share/article/" + id);
        return o;
    }

    /**
     * An article as the social service shows it (in collections, shares and the feed), in the shape
     * of DyAccountApi's profiles: its resource is its issue or book.
     */
    static Map<String, Object> articleProfile(JsonObject article) {
        int[] yearAndIssue = yearAndIssue(article);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("articleId", str(article, "ID"));
        o.put("title", str(article, "Title"));
        o.put("titleId", str(article, "TitleID"));
        o.put("resourceId", containerId(article));
        o.put("coverImage", cover(containerId(article)));
        o.put("resourceName", str(resourceOfArticle(article), "ResourceName"));
        o.put("year", yearAndIssue[0]);
        o.put("issue", yearAndIssue[1]);
        o.put("summary", str(article, "Summary"));
        o.put("author", str(article, "Author"));
        o.put("isFree", article.get("IsFree").getAsInt());
        return o;
    }

    // ------------------------------------------------------------------ magazines and issues

    static Object categories(Request r) {
        Map<String, Object> m = DyApi.ok();
        m.put("Items", data.getAsJsonArray("categories"));
        return m;
    }

    /**
     * The magazines (resource type 1) or books (2) of one category, or of all; without a type the
     * magazines and books of the category, or all the magazines.
     */
    static List<JsonObject> listed(String category, int resourceType, int orderBy) {
        List<JsonObject> out = new ArrayList<>();
        for (String kind : new String[]{"magazines", "books"}) {
            boolean type = resourceType == 0 ? !category.isEmpty() || kind.equals("magazines")
                    : resourceType == (kind.equals("books") ? 2 : 1);
            for (JsonObject m : all(kind)) {
                if (type && (category.isEmpty() || str(m, "Category").equals(category))) {
                    out.add(m);
                }
            }
        }
        // 1: most read first; 2: best rated first, then by name
        Comparator<JsonObject> order = orderBy == 2
                ? Comparator.comparing((JsonObject m) -> -m.get("Rating").getAsInt()).thenComparing(m -> str(m, "ResourceName"))
                : Comparator.comparing((JsonObject m) -> -m.get("ReadCount").getAsInt());
        out.sort(order);
        return out;
    }

    static Object listByCategory(Request r) {
        String user = user(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject m : page(listed(param(r, "code"), intParam(r, "resourcetype", 0), intParam(r, "orderby", 1)),
                intParam(r, "pageIndex", 1), intParam(r, "pageSize", 20))) {
            list.add(resource(m, user, intParam(r, "hasarticle", 0) == 1));
        }
        Map<String, Object> m = DyApi.ok();
        m.put("ResourceList", list);
        return m;
    }

    /** Home groups are the categories in order, numbered from 1. */
    static Object listByHome(Request r) {
        JsonArray cats = data.getAsJsonArray("categories");
        int group = intParam(r, "groupid", 0);
        String user = user(r);
        List<Map<String, Object>> list = new ArrayList<>();
        if (group >= 1 && group <= cats.size()) {
            String code = str(cats.get(group - 1).getAsJsonObject(), "CategoryCode");
            for (JsonObject m : page(listed(code, 1, 1), intParam(r, "pageindex", 1), intParam(r, "pagesize", 20))) {
                list.add(resource(m, user, false));
            }
        }
        Map<String, Object> m = DyApi.ok();
        m.put("ResourceList", list);
        return m;
    }

    static Object homeGroups(Request r) {
        JsonArray cats = data.getAsJsonArray("categories");
        String user = user(r);
        List<Map<String, Object>> groups = new ArrayList<>();
        List<Integer> numbers = new ArrayList<>();
        for (int i = 1; i <= cats.size(); i++) {
            numbers.add(i);
        }
        for (int n : page(numbers, intParam(r, "pageindex", 1), intParam(r, "pagesize", 20))) {
            JsonObject cat = cats.get(n - 1).getAsJsonObject();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject m : page(listed(str(cat, "CategoryCode"), 1, 1), 1, intParam(r, "itemcount", 3))) {
                list.add(resource(m, user, intParam(r, "hasarticle", 0) == 1));
            }
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("GroupID", String.valueOf(n));
            g.put("GroupName", str(cat, "CategoryName"));
            g.put("ResourceList", list);
            groups.add(g);
        }
        Map<String, Object> m = DyApi.ok();
        m.put("Items", groups);
        return m;
    }

    /** The issues of the magazine a magazine or issue id names, newest first. */
    static Object issueList(Request r) {
        JsonObject m = resourceOf(param(r, "resourceid"));
        if (m == null || isBook(m)) {
            return DyApi.error("2001", "没有这本杂志");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject issue : page(issuesOf(str(m, "ResourceID")), intParam(r, "pageindex", 1), intParam(r, "pagesize", 20))) {
            items.add(issueItem(issue));
        }
        Map<String, Object> out = DyApi.ok();
        out.put("IsSubscribed", subscribed(user(r), m) ? 1 : 0);
        out.put("Items", items);
        return out;
    }

    /**
     * The contents of an issue: named by its id, by its magazine's id (the newest issue), or by
     * the magazine's guid with year and issue (a scanned code). A book's id answers its type only.
     */
    static Object catalog(Request r) {
        String user = user(r);
        JsonObject issue = find("issues", "ResourceID", param(r, "resourceId"));
        if (issue == null) {
            JsonObject m = find("magazines", "ResourceID", param(r, "resourceId"));
            if (m == null && !param(r, "resourceguid").isEmpty()) {
                m = find("magazines", "ResourceGuid", param(r, "resourceguid"));
            }
            if (m != null) {
                List<JsonObject> issues = issuesOf(str(m, "ResourceID"));
                issue = issues.get(0);
                for (JsonObject i : issues) {
                    if (param(r, "year").equals(str(i, "Year")) && param(r, "issue").equals(str(i, "Issue"))) {
                        issue = i;
                    }
                }
            } else {
                JsonObject book = find("books", "ResourceID", param(r, "resourceId"));
                if (book == null) {
                    return DyApi.error("2001", "没有这本杂志");
                }
                Map<String, Object> out = DyApi.ok();
                out.putAll(resource(book, user, false));
                out.put("IsFree", 0);
                out.put("Url", "http://plus.magazine.example/share/resource/" + str(book, "ResourceID"));
                out.put("Items", new ArrayList<>());
                return out;
            }
        }
        JsonObject m = find("magazines", "ResourceID", str(issue, "Magazine"));
        Map<String, Object> out = DyApi.ok();
        out.putAll(resource(m, user, false));
        String id = str(issue, "ResourceID");
        out.put("ResourceID", id);
        out.put("CoverPicList", cover(id) + "," + cover(id));
        out.put("Summary", issueLabel(issue) + " " + str(m, "Summary"));
        out.put("IsFree", m.get("IsFree").getAsInt());
        out.put("Url", "http://plus.magazine.example/share/resource/" + id);
        List<Map<String, Object>> columns = new ArrayList<>();
        for (JsonElement c : issue.getAsJsonArray("Columns")) {
            List<Map<String, Object>> articles = new ArrayList<>();
            for (JsonElement a : c.getAsJsonObject().getAsJsonArray("Articles")) {
                articles.add(articleRow(ARTICLES.get(a.getAsString()), user));
            }
            Map<String, Object> column = new LinkedHashMap<>();
            column.put("Column", str(c.getAsJsonObject(), "Column"));
            column.put("ArticleList", articles);
            columns.add(column);
        }
        out.put("Items", columns);
        return out;
    }

    // ------------------------------------------------------------------ articles

    /** An article (by articleId or lcarticleId) with the user's right to read it whole. */
    static Object article(Request r) {
        String id = param(r, "articleId").isEmpty() ? param(r, "lcarticleId") : param(r, "articleId");
        JsonObject article = article(param(r, "resourceId"), id);
        if (article == null) {
            return DyApi.error("2002", "文章不存在");
        }
        String user = user(r);
        JsonObject resource = resourceOfArticle(article);
        if (user != null) {
            Set<String> visits = VISITS.computeIfAbsent(user, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
            synchronized (visits) {
                List<String> keep = new ArrayList<>(visits);
                keep.remove(str(resource, "ResourceID"));
                visits.clear();
                visits.add(str(resource, "ResourceID"));
                visits.addAll(keep);
            }
        }
        Map<String, Object> out = articleBody(article, user);
        if (user != null) {
            // the day's reading task, whose red envelope the reader shows
            out.putAll(DyPayApi.taskPoint(user, 2));
        }
        return out;
    }

    /** The body of an article or a chapter, cut to its first paragraph for those who may not read it whole. */
    static Map<String, Object> articleBody(JsonObject article, String user) {
        JsonObject resource = resourceOfArticle(article);
        boolean book = article.has("Book");
        List<String> order = new ArrayList<>();
        if (book) {
            for (JsonElement c : resource.getAsJsonArray("Chapters")) {
                order.add(str(c.getAsJsonObject(), "ID"));
            }
        } else {
            for (JsonElement c : find("issues", "ResourceID", str(article, "Issue")).getAsJsonArray("Columns")) {
                for (JsonElement a : c.getAsJsonObject().getAsJsonArray("Articles")) {
                    order.add(a.getAsString());
                }
            }
        }
        String id = str(article, "ID");
        int at = order.indexOf(id);
        String prev = at > 0 ? order.get(at - 1) : "";
        String next = at < order.size() - 1 ? order.get(at + 1) : "";
        boolean valid = readable(article, user);
        String content = str(article, "Content");
        Map<String, Object> out = DyApi.ok();
        out.put("IsValid", valid ? 1 : 0);
        out.put("IsFavorite", user != null && favourites(user).containsKey(id) ? 1 : 0);
        out.put("IsSubscribed", subscribed(user, resource) ? 1 : 0);
        out.put("ID", id);
        out.put("Title", str(article, "Title"));
        out.put("Content", valid ? content : content.substring(0, content.indexOf("</p>") + 4));
        out.put("Author", str(article, "Author"));
        out.put("ResourceID", book ? str(resource, "ResourceID") : str(article, "Issue"));
        out.put("ResourceType", book ? 2 : 1);
        out.put("ResourceName", str(resource, "ResourceName"));
        out.put("Summary", str(article, "Summary"));
        out.put("NextID", next);
        out.put("NextName", next.isEmpty() ? "" : str(ARTICLES.get(next), "Title"));
        out.put("PrevID", prev);
        out.put("PrevName", prev.isEmpty() ? "" : str(ARTICLES.get(prev), "Title"));
        out.put("Url", "http://plus.magazine.example/share/article/" + id);
        out.put("Image", "");
        out.put("Abstract", str(article, "Summary"));
        out.put("RelevantArticles", new ArrayList<>());
        Set<String> likes = LIKES.getOrDefault(id, Collections.emptySet());
        out.put("LikesCount", likes.size());
        out.put("SharesCount", 0);
        out.put("IsLike", user != null && likes.contains(user) ? 1 : 0);
        return out;
    }

    static Object like(Request r, boolean like) {
        String user = user(r);
        if (user == null) {
            return DyApi.error("1001", "请先登录");
        }
        JsonObject article = article(param(r, "resourceid"), param(r, "titleid"));
        if (article == null) {
            return DyApi.error("2002", "文章不存在");
        }
        Set<String> likes = LIKES.computeIfAbsent(str(article, "ID"), k -> ConcurrentHashMap.newKeySet());
        if (like) {
            likes.add(user);
        } else {
            likes.remove(user);
        }
        Map<String, Object> out = DyApi.ok();
        out.put("Msg", like ? "点赞成功" : "取消成功");
        return out;
    }

    // ------------------------------------------------------------------ search

    static boolean matches(String text, String word) {
        return text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    static void counted(String word) {
        SEARCHES.merge(word, 1, Integer::sum);
    }

    /** Magazines and books whose name, summary or note hold the word, grouped by category. */
    static Object search(Request r) {
        String word = param(r, "keyword").trim();
        String user = user(r);
        List<JsonObject> found = new ArrayList<>();
        if (!word.isEmpty()) {
            counted(word);
            for (String kind : new String[]{"magazines", "books"}) {
                for (JsonObject m : all(kind)) {
                    String category = param(r, "categorycode");
                    if ((category.isEmpty() || category.equals(str(m, "Category")))
                            && (matches(str(m, "ResourceName"), word) || matches(str(m, "Summary"), word) || matches(str(m, "Note"), word))) {
                        found.add(m);
                    }
                }
            }
        }
        Map<String, List<Map<String, Object>>> byCategory = new LinkedHashMap<>();
        for (JsonObject m : page(found, intParam(r, "pageIndex", 1), intParam(r, "pagesize", 20))) {
            byCategory.computeIfAbsent(str(m, "Category"), k -> new ArrayList<>()).add(resource(m, user, false));
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byCategory.entrySet()) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("CategoryCode", e.getKey());
            g.put("CategoryName", str(find("categories", "CategoryCode", e.getKey()), "CategoryName"));
            g.put("ResourceList", e.getValue());
            items.add(g);
        }
        Map<String, Object> out = DyApi.ok();
        out.put("Items", items);
        return out;
    }

    /**
     * Articles whose title, author or text hold the word. The first page starts with the word
     * itself, which the list shows as its heading.
     */
    static Object articleSearch(Request r) {
        String word = param(r, "keyword").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        if (!word.isEmpty()) {
            counted(word);
            for (JsonObject a : ARTICLES.values()) {
                if (matches(str(a, "Title"), word) || matches(str(a, "Author"), word) || matches(plain(str(a, "Content")), word)) {
                    int[] yearAndIssue = yearAndIssue(a);
                    Map<String, Object> o = new LinkedHashMap<>();
                    o.put("Title", str(a, "Title"));
                    o.put("ID", str(a, "ID"));
                    o.put("ResourceID", containerId(a));
                    o.put("ResourceName", str(resourceOfArticle(a), "ResourceName"));
                    o.put("Summary", yearAndIssue[0] == 0 ? str(a, "Author") : yearAndIssue[0] + "年第" + yearAndIssue[1] + "期");
                    found.add(o);
                }
            }
        }
        int pageIndex = intParam(r, "pageIndex", 1);
        List<Map<String, Object>> articles = page(found, pageIndex, intParam(r, "pagesize", 20));
        if (pageIndex == 1 && !articles.isEmpty()) {
            Map<String, Object> heading = new LinkedHashMap<>();
            heading.put("Title", word);
            heading.put("ID", "");
            heading.put("ResourceID", "");
            heading.put("ResourceName", "");
            heading.put("Summary", "");
            articles.add(0, heading);
        }
        Map<String, Object> out = DyApi.ok();
        out.put("Articles", articles);
        return out;
    }

    /** Suggestions: names and titles that hold the typed word. */
    static Object searchWords(Request r) {
        String word = param(r, "keyword").trim();
        Set<String> words = new LinkedHashSet<>();
        if (!word.isEmpty()) {
            for (String kind : new String[]{"magazines", "books", "articles"}) {
                for (JsonObject o : all(kind)) {
                    String name = str(o, kind.equals("articles") ? "Title" : "ResourceName");
                    if (matches(name, word) && words.size() < 10) {
                        words.add(name);
                    }
                }
            }
        }
        Map<String, Object> out = DyApi.ok();
        out.put("Items", words);
        return out;
    }

    /** The words searched most: those naming a magazine or book, and the others. */
    static Object hotWords(Request r) {
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(SEARCHES.entrySet());
        ranked.sort(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        List<String> magazineWords = new ArrayList<>();
        List<String> articleWords = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map.Entry<String, Integer> e : ranked) {
            boolean resource = false;
            for (String kind : new String[]{"magazines", "books"}) {
                for (JsonObject m : all(kind)) {
                    resource |= matches(str(m, "ResourceName"), e.getKey());
                }
            }
            (resource ? magazineWords : articleWords).add(e.getKey());
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("Name", e.getKey());
            w.put("Type", resource ? "0" : "1");
            all.add(w);
        }
        int pageIndex = intParam(r, "pageindex", 1);
        int pageSize = intParam(r, "pagesize", 20);
        Map<String, Object> out = DyApi.ok();
        out.put("MagHotWords", page(magazineWords, pageIndex, pageSize));
        out.put("ArticleHotWords", page(articleWords, pageIndex, pageSize));
        out.put("HotWords", page(all, pageIndex, pageSize));
        out.put("PageIndex", pageIndex);
        return out;
    }

    // ------------------------------------------------------------------ visits

    /** The magazines and books the user read last, newest first, with the newest issue's articles. */
    static Object recentVisits(Request r) {
        String user = user(r);
        if (user == null) {
            return DyApi.error("1001", "请先登录");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (String id : page(new ArrayList<>(VISITS.getOrDefault(user, Collections.emptySet())),
                intParam(r, "pageIndex", 1), intParam(r, "pageSize", 20))) {
            Map<String, Object> o = resource(resourceOf(id), user, true);
            o.put("IsNotify", false);
            items.add(o);
        }
        Map<String, Object> out = DyApi.ok();
        out.put("Items", items);
        return out;
    }

    // ------------------------------------------------------------------ favourites

    static Object favourites(Request r) {
        String user = user(r);
        if (user == null) {
            return DyApi.error("1001", "请先登录");
        }
        List<Map.Entry<String, String>> favs;
        Map<String, String> mine = favourites(user);
        synchronized (mine) {
            favs = new ArrayList<>(mine.entrySet());
        }
        Collections.reverse(favs);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map.Entry<String, String> f : page(favs, intParam(r, "pageIndex", 1), intParam(r, "pageSize", 20))) {
            JsonObject a = ARTICLES.get(f.getKey());
            int[] yearAndIssue = yearAndIssue(a);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("AddedTime", f.getValue());
            o.put("Title", str(a, "Title"));
            o.put("ID", f.getKey());
            o.put("ResourceID", containerId(a));
            o.put("ResourceName", str(resourceOfArticle(a), "ResourceName"));
            o.put("Summary", str(a, "Summary"));
            o.put("Year", yearAndIssue[0]);
            o.put("Issue", yearAndIssue[1]);
            items.add(o);
        }
        Map<String, Object> out = DyApi.ok();
        out.put("Items", items);
        return out;
    }

    /** Keeps an article (titleid, or lcarticleId) in one of the user's collections (folderid). */
    static Object addFavourite(Request r) {
        String user = user(r);
        if (user == null) {
            return DyApi.error("1001", "请先登录");
        }
        JsonObject article = param(r, "titleid").isEmpty() ? ARTICLES.get(param(r, "lcarticleId"))
                : article(param(r, "resourceid"), param(r, "titleid"));
        if (article == null) {
            return DyApi.error("2002", "文章不存在");
        }
        String id = str(article, "ID");
        if (param(r, "folderid").isEmpty()) {
            return DyApi.error("2003", "请选择文集");
        }
        Map<String, String> mine = favourites(user);
        synchronized (mine) {
            mine.remove(id);
            mine.put(id, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        // the day's favourite task
        return DyPayApi.taskPoint(user, 5);
    }

    static Object removeFavourite(Request r) {
        String user = user(r);
        if (user == null) {
            return DyApi.error("1001", "请先登录");
        }
        JsonObject article = article(param(r, "resourceid"), param(r, "titleid"));
        if (article == null || favourites(user).remove(str(article, "ID")) == null) {
            return DyApi.error("2004", "没有收藏这篇文章");
        }
        return DyApi.ok();
    }

    // ------------------------------------------------------------------ books

    static Object bookCatalog(Request r) {
        JsonObject book = find("books", "ResourceID", param(r, "resourceId"));
        if (book == null) {
            return DyApi.error("2001", "没有这本书");
        }
        String user = user(r);
        Map<String, Object> out = DyApi.ok();
        out.putAll(resource(book, user, false));
        out.put("AuhorIntro", str(book, "AuhorIntro"));
        out.put("Url", "http://plus.magazine.example/share/resource/" + str(book, "ResourceID"));
        List<Map<String, Object>> chapters = new ArrayList<>();
        for (JsonElement c : book.getAsJsonArray("Chapters")) {
            JsonObject chapter = c.getAsJsonObject();
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("ID", str(chapter, "ID"));
            o.put("Title", str(chapter, "Title"));
            o.put("Author", str(book, "Author"));
            o.put("Summary", str(chapter, "Summary"));
            o.put("IsFavorite", 0);
            o.put("Url", "http://plus.magazine.example/share/article/" + str(chapter, "ID"));
            chapters.add(o);
        }
        Map<String, Object> column = new LinkedHashMap<>();
        column.put("Column", "");
        column.put("ArticleList", chapters);
        List<Object> items = new ArrayList<>();
        items.add(column);
        out.put("Items", items);
        out.put("Comments", book.getAsJsonArray("Comments"));
        return out;
    }

    /** A chapter of a book (by its id or title id within the book). */
    static Object bookChapter(Request r) {
        JsonObject chapter = article(param(r, "resourceId"), param(r, "articleId"));
        if (chapter == null || !chapter.has("Book")) {
            return DyApi.error("2002", "章节不存在");
        }
        return articleBody(chapter, user(r));
    }

    /** Other books of the same kind as the one whose guid is given. */
    static Object relatedBooks(Request r) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (JsonObject b : all("books")) {
            if (!str(b, "ResourceGuid").equals(param(r, "resourceGuid"))) {
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("resourceId", str(b, "ResourceID"));
                o.put("resourceName", str(b, "ResourceName"));
                o.put("coverImage", cover(str(b, "ResourceID")));
                o.put("note", str(b, "Note"));
                o.put("author", str(b, "Author"));
                o.put("resourceType", 2);
                result.add(o);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", result);
        return out;
    }

    // ------------------------------------------------------------------ scanned codes

    /** The journal service's login of the app's client (clientid 1): a token for its next calls. */
    static Object journalsLogin(Request r) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (!"1".equals(param(r, "clientid"))) {
            out.put("Code", "0");
            out.put("authToken", "");
            return out;
        }
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        JOURNAL_TOKENS.add(token);
        out.put("Code", "1");
        out.put("authToken", token);
        return out;
    }

    /**
     * A code printed in an issue (its magazine's guid, year and issue): with a token of the
     * service it redirects to the issue's page, whose query names the issue.
     */
    static Object scannedCode(Request r) {
        JsonObject m = find("magazines", "ResourceGuid", param(r, "guid"));
        if (!JOURNAL_TOKENS.contains(param(r, "authToken")) || m == null) {
            return Backend.Reply.text(403, "text/plain", "forbidden");
        }
        Backend.Reply reply = new Backend.Reply(302, "text/plain", new byte[0]);
        reply.headers.put("Location", "http://" + JOURNALS + "/magazine.aspx?guid=" + param(r, "guid")
                + "&year=" + param(r, "year") + "&issue=" + param(r, "issue"));
        return reply;
    }

    /** A plain cover: one solid colour per resource. */
    static Object coverImage(String id) throws IOException {
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor(((id.hashCode() * 0x9E3779B9) >>> 24) / 255f, 0.45f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Backend.Reply(200, "image/png", png.toByteArray());
    }
}
