package com.galleza.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * lydingyue's paths for membership, orders, points, sharing and web pages; accounts and sessions
 * are DyApi's. Payment is not rebuilt: no payment provider reaches this machine, so an order stays
 * unpaid (its notice and its verification say so) until a test's own call, {@link #markPaid}, pays
 * it. The seller's key that pay/getinfo hands out is made at start on this machine.
 */
public final class DyPayApi {
    static JsonObject data;
    /** Membership end per login name (the last day a member reads). */
    static final Map<String, LocalDate> MEMBER_UNTIL = new ConcurrentHashMap<>();
    static final Map<String, Map<String, Object>> ORDERS = new ConcurrentHashMap<>();
    /** Membership codes: code to months, and whether it was used. */
    static final Map<String, Integer> CARD_MONTHS = new ConcurrentHashMap<>();
    static final Map<String, Boolean> CARD_USED = new ConcurrentHashMap<>();
    static final Map<String, Integer> POINTS = new ConcurrentHashMap<>();
    /** The day each task was last done, per login name and task type. */
    static final Map<String, Map<Integer, LocalDate>> TASKS_DONE = new ConcurrentHashMap<>();
    /** The codes each user got for points, newest first. */
    static final Map<String, List<Map<String, Object>>> RECORDS = new ConcurrentHashMap<>();
    static final Map<String, Map<String, String>> SHARES = new ConcurrentHashMap<>();
    private static final AtomicInteger SEQUENCE = new AtomicInteger();
    private static String sellerPrivateKey;
    private static String alipayPublicKey;

    private DyPayApi() {
    }

    static void register() {
        data = Data.load("dy-pay");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("members").entrySet()) {
            MEMBER_UNTIL.put(e.getKey(), LocalDate.parse(e.getValue().getAsString()));
        }
        for (JsonElement e : data.getAsJsonArray("cards")) {
            CARD_MONTHS.put(e.getAsJsonObject().get("CardNo").getAsString(), e.getAsJsonObject().get("Months").getAsInt());
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("points").entrySet()) {
            POINTS.put(e.getKey(), e.getValue().getAsInt());
        }
        // a seller key and a stand-in for the payment provider's public key, both made here: an
        // order signed with them pays nothing anywhere
        sellerPrivateKey = Base64.getEncoder().encodeToString(newKeyPair().getPrivate().getEncoded());
        alipayPublicKey = Base64.getEncoder().encodeToString(newKeyPair().getPublic().getEncoded());

        String base = DyApi.BASE;
        Backend.route(base + "pay/getinfo", DyPayApi::payInfo);
        Backend.route(base + "pay/createorder", r -> createOrder(r, "alipay"));
        Backend.route(base + "pay/wxcreateorder", r -> createOrder(r, "wechat"));
        Backend.route(base + "pay/verify", DyPayApi::verify);
        Backend.route(base + "pay/notify", DyPayApi::notice);
        Backend.route(base + "user/GetTasks", DyPayApi::tasks);
        Backend.route(base + "user/AddTaskPoint", DyPayApi::addTaskPoint);
        Backend.route(base + "user/GetExchanges", DyPayApi::exchanges);
        Backend.route(base + "user/ExchangePoint", DyPayApi::exchangePoint);
        Backend.route(base + "user/GetUserExchange", DyPayApi::userExchanges);
        Backend.route(base + "user/sharearticle", DyPayApi::shareArticle);
        Backend.route("shop.example/Home/AppIndex", DyPayApi::shop);
        Backend.route("plus.example/content/images/public/logoIcon.png", r -> new Backend.Reply(200, "image/png", logo()));
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("pages").entrySet()) {
            JsonObject page = e.getValue().getAsJsonObject();
            Backend.route(e.getKey(), r -> html(page.get("title").getAsString(), page.get("body").getAsString()));
        }
    }

    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The login name of the request's session, or null. */
    private static String user(Request r) {
        return DyApi.SESSIONS.get(r.param("authcode", ""));
    }

    private static Map<String, Object> loggedOut() {
        return DyApi.error("1001", "登录已失效，请重新登录");
    }

    // ---------------------------------------------------------------- membership and orders

    /** 1 while the user's membership lasts, else the account's own flag. */
    static int isValid(JsonObject account) {
        LocalDate until = MEMBER_UNTIL.get(account.get("UserName").getAsString());
        return until != null && !until.isBefore(LocalDate.now()) ? 1 : account.get("IsValid").getAsInt();
    }

    /** Extends a membership by some months, from its end or, when it has lapsed, from today. */
    static synchronized LocalDate extend(String user, int months) {
        LocalDate until = MEMBER_UNTIL.get(user);
        LocalDate from = until == null || until.isBefore(LocalDate.now()) ? LocalDate.now() : until;
        LocalDate next = from.plusMonths(months);
        MEMBER_UNTIL.put(user, next);
        return next;
    }

    static Object payInfo(Request r) {
        if (user(r) == null) {
            return loggedOut();
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("Partner", data.getAsJsonObject("payInfo").get("Partner").getAsString());
        info.put("Seller", data.getAsJsonObject("payInfo").get("Seller").getAsString());
        info.put("SellerPrivateKey", sellerPrivateKey);
        info.put("AliPublicKey", alipayPublicKey);
        List<Map<String, Object>> services = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            for (String key : new String[]{"Type", "Price", "Name", "Discount"}) {
                m.put(key, s.get(key).getAsString());
            }
            services.add(m);
        }
        info.put("Services", services);
        Map<String, Object> m = DyApi.ok();
        m.put("PayInfo", info);
        return m;
    }

    private static JsonObject service(String type) {
        for (JsonElement e : data.getAsJsonArray("services")) {
            if (e.getAsJsonObject().get("Type").getAsString().equals(type)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new unpaid order of one offer for the user; WeChat's carries a prepay id as well. */
    static Object createOrder(Request r, String channel) {
        String user = user(r);
        if (user == null) {
            return loggedOut();
        }
        JsonObject service = service(r.param("type", ""));
        if (service == null) {
            return DyApi.error("1003", "没有这种会员");
        }
        String orderId = String.format("%tY%<tm%<td%05d", LocalDate.now(), SEQUENCE.incrementAndGet());
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("user", user);
        order.put("months", service.get("Months").getAsInt());
        order.put("price", service.get("Price").getAsString());
        order.put("channel", channel);
        order.put("paid", false);
        ORDERS.put(orderId, order);
        Map<String, Object> m = DyApi.ok();
        m.put("OrderID", orderId);
        if ("wechat".equals(channel)) {
            m.put("prepay_id", "wx" + orderId);
        }
        return m;
    }

    /**
     * Checks a payment: type 2 redeems a membership code (each once); type 1 asks whether an
     * order (cardno = its id) was paid.
     */
    static Object verify(Request r) {
        String user = user(r);
        if (user == null) {
            return loggedOut();
        }
        String code = r.param("cardno", "").trim();
        if ("1".equals(r.param("type"))) {
            Map<String, Object> order = ORDERS.get(code);
            if (order == null || !user.equals(order.get("user"))) {
                return DyApi.error("1005", "订单不存在");
            }
            return Boolean.TRUE.equals(order.get("paid")) ? DyApi.ok() : DyApi.error("1006", "订单未支付");
        }
        synchronized (DyPayApi.class) {
            Integer months = CARD_MONTHS.get(code);
            if (months == null || CARD_USED.containsKey(code)) {
                return DyApi.error("1004", "兑换码错误或已失效");
            }
            CARD_USED.put(code, true);
            for (List<Map<String, Object>> records : RECORDS.values()) {
                for (Map<String, Object> record : records) {
                    if (code.equals(record.get("CardNo"))) {
                        record.put("Status", 1);
                    }
                }
            }
            Map<String, Object> m = DyApi.ok();
            m.put("ValidDate", extend(user, months).toString());
            return m;
        }
    }

    /**
     * The payment provider's notice of a paid order. None can reach this machine, and none that
     * comes is taken for one: the order stays unpaid.
     */
    static Object notice(Request r) {
        return Backend.Reply.text(200, "text/plain", "fail");
    }

    /** Sets an order paid (for a test: nothing else pays here) and extends its user's membership. */
    public static boolean markPaid(String orderId) {
        Backend.start();
        Map<String, Object> order = ORDERS.get(orderId);
        if (order == null || Boolean.TRUE.equals(order.get("paid"))) {
            return false;
        }
        order.put("paid", true);
        extend((String) order.get("user"), (Integer) order.get("months"));
        return true;
    }

    /** The last day of the user's membership, or null (for a test). */
    public static LocalDate memberUntil(String user) {
        Backend.start();
        return MEMBER_UNTIL.get(user);
    }

    /** The ids of the user's orders, oldest first (for a test). */
    public static List<String> orders(String user) {
        Backend.start();
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : ORDERS.entrySet()) {
            if (user.equals(e.getValue().get("user"))) {
                ids.add(e.getKey());
            }
        }
        ids.sort(null);
        return ids;
    }

    // ---------------------------------------------------------------- points

    /** The points the user earned and has not spent, with those for the friends the user invited. */
    static int points(String user) {
        int invited = 0;
        for (JsonElement e : DyApi.data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("InvitedBy") && user.equals(a.get("InvitedBy").getAsString())) {
                invited++;
            }
        }
        return POINTS.getOrDefault(user, 0)
                + invited / data.get("invitesPerReward").getAsInt() * data.get("invitePoints").getAsInt();
    }

    private static boolean doneToday(String user, int type) {
        Map<Integer, LocalDate> done = TASKS_DONE.get(user);
        return done != null && LocalDate.now().equals(done.get(type));
    }

    /** The account's invite code, which a friend gives at sign-up: the end of its id, unless it has one. */
    private static synchronized String inviteCode(String user) {
        JsonObject account = DyApi.account(user);
        if (!account.has("InviteCode")) {
            String id = account.get("UserID").getAsString();
            account.addProperty("InviteCode", id.substring(id.length() - 6).toUpperCase());
        }
        return account.get("InviteCode").getAsString();
    }

    static Object tasks(Request r) {
        String user = user(r);
        if (user == null) {
            return loggedOut();
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("TaskType", t.get("TaskType").getAsInt());
            item.put("TaskName", t.get("TaskName").getAsString());
            item.put("Image", "");
            item.put("SmallImage", "");
            item.put("Points", t.get("Points").getAsInt());
            item.put("Finished", doneToday(user, t.get("TaskType").getAsInt()) ? 1 : 0);
            items.add(item);
        }
        Map<String, Object> m = DyApi.ok();
        m.put("Items", items);
        m.put("InviteCode", inviteCode(user));
        m.put("TotalPoint", points(user));
        return m;
    }

    static Object addTaskPoint(Request r) {
        String user = user(r);
        if (user == null) {
            return loggedOut();
        }
        Map<String, Object> reply = taskPoint(user, r.intParam("tasktype", 0));
        return reply == null ? DyApi.error("1003", "没有这个任务") : reply;
    }

    /**
     * Gives a daily task's points once a day, and tells which tasks are left today: the "Task"
     * and "RemainTasks" that the client shows in its red envelope. The paths whose action is a
     * task (reading, subscribing, favouriting) answer with this reply's fields too.
     */
    public static synchronized Map<String, Object> taskPoint(String user, int type) {
        JsonObject task = null;
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            if (e.getAsJsonObject().get("TaskType").getAsInt() == type) {
                task = e.getAsJsonObject();
            }
        }
        if (task == null) {
            return null;
        }
        int given = 0;
        if (!doneToday(user, type)) {
            given = task.get("Points").getAsInt();
            TASKS_DONE.computeIfAbsent(user, u -> new ConcurrentHashMap<>()).put(type, LocalDate.now());
            POINTS.merge(user, given, Integer::sum);
        }
        Map<String, Object> m = DyApi.ok();
        m.put("Task", taskReply(task, given));
        List<Map<String, Object>> remain = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (!doneToday(user, t.get("TaskType").getAsInt())) {
                remain.add(taskReply(t, t.get("Points").getAsInt()));
            }
        }
        m.put("RemainTasks", remain);
        m.put("TotalPoint", points(user));
        return m;
    }

    private static Map<String, Object> taskReply(JsonObject task, int points) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("TaskName", task.get("TaskName").getAsString());
        m.put("GivenPoints", points);
        m.put("SmallImg", "");
        return m;
    }

    static Object exchanges(Request r) {
        String user = user(r);
        if (user == null) {
            return loggedOut();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("exchanges")) {
            JsonObject x = e.getAsJsonObject();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Name", x.get("Name").getAsString());
            m.put("Points", x.get("Points").getAsInt());
            m.put("Price", x.get("Price").getAsInt());
            m.put("Type", x.get("Type").getAsInt());
            list.add(m);
        }
        Map<String, Object> m = DyApi.ok();
        m.put("TotalPoint", points(user));
        m.put("Exchanges", list);
        return m;
    }

    /** Spends points on one exchange (by its type): a new code, kept in the user's records. */
    static Object exchangePoint(Request r) {
        String user = user(r);
        if (user == null) {
            return loggedOut();
        }
        JsonObject exchange = null;
        for (JsonElement e : data.getAsJsonArray("exchanges")) {
            if (String.valueOf(e.getAsJsonObject().get("Type").getAsInt()).equals(r.param("exchangetype"))) {
                exchange = e.getAsJsonObject();
            }
        }
        if (exchange == null) {
            return DyApi.error("1003", "没有这种兑换");
        }
        int cost = exchange.get("Points").getAsInt();
        String cardNo;
        synchronized (DyPayApi.class) {
            if (points(user) < cost) {
                return DyApi.error("1002", "积分不足");
            }
            POINTS.merge(user, -cost, Integer::sum);
            int cardType = exchange.get("CardType").getAsInt();
            cardNo = String.format("JF%d%06d", cardType, SEQUENCE.incrementAndGet());
            if (cardType == 1) {
                CARD_MONTHS.put(cardNo, exchange.get("Months").getAsInt());
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("Name", exchange.get("Name").getAsString());
            record.put("CardNo", cardNo);
            record.put("Status", 0);
            record.put("ExpiryDate", LocalDate.now().plusDays(data.get("cardDays").getAsInt()).toString());
            RECORDS.computeIfAbsent(user, u -> new ArrayList<>()).add(0, record);
        }
        Map<String, Object> m = DyApi.ok();
        m.put("CardNo", cardNo);
        m.put("CardType", exchange.get("CardType").getAsInt());
        m.put("TotalPoint", points(user));
        return m;
    }

    static Object userExchanges(Request r) {
        String user = user(r);
        if (user == null) {
            return loggedOut();
        }
        Map<String, Object> m = DyApi.ok();
        m.put("TotalPoint", points(user));
        m.put("Exchanges", RECORDS.getOrDefault(user, new ArrayList<>()));
        return m;
    }

    // ---------------------------------------------------------------- sharing and web pages

    /**
     * Records a share of an article (or collection), posts it to the sharer's followers under the
     * share's id (DySocialApi) and serves its page at http://share-host.example/share/ID.
     */
    static Object shareArticle(Request r) {
        String user = user(r);
        if (user == null) {
            return loggedOut();
        }
        String shareId = String.valueOf(100000 + SEQUENCE.incrementAndGet());
        DySocialApi.postShare(user, shareId, r);
        Map<String, String> share = new LinkedHashMap<>();
        share.put("user", user);
        for (String key : new String[]{"content", "resourceid", "titleid", "lcarticleId"}) {
            share.put(key, r.param(key, ""));
        }
        SHARES.put(shareId, share);
        Backend.route("share-host.example/share/" + shareId, page -> sharePage(shareId));
        Map<String, Object> m = DyApi.ok();
        m.put("ShareId", shareId);
        return m;
    }

    static Object sharePage(String shareId) {
        Map<String, String> share = SHARES.get(shareId);
        JsonObject account = DyApi.account(share.get("user"));
        String nick = account == null ? share.get("user") : account.get("NickName").getAsString();
        String article = share.get("lcarticleId").isEmpty()
                ? "resourceid=" + share.get("resourceid") + "&titleid=" + share.get("titleid")
                : "lcarticleId=" + share.get("lcarticleId");
        return html(nick + "的分享", "<p>" + escape(share.get("content")) + "</p><p>" + escape(article) + "</p>");
    }

    /** The partner shop's page. */
    static Object shop(Request r) {
        JsonObject shop = data.getAsJsonObject("shop");
        StringBuilder body = new StringBuilder("<ul>");
        for (JsonElement e : shop.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            body.append("<li>").append(escape(item.get("Name").getAsString())).append(" ￥")
                    .append(item.get("Price").getAsString()).append("</li>");
        }
        return html(shop.get("title").getAsString(), body.append("</ul>").toString());
    }

    private static Backend.Reply html(String title, String body) {
        return Backend.Reply.text(200, "text/html;charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + escape(title) + "</title></head><body><h3>" + escape(title) + "</h3>" + body + "</body></html>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The share logo: a plain placeholder image. */
    private static byte[] logo() {
        try (java.io.InputStream in = DyPayApi.class.getResourceAsStream("/backend/dy-share-logo.png")) {
            return Backend.read(in);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
