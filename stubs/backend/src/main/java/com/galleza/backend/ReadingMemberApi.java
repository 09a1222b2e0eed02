package com.galleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * reading's paths for membership, gift cards, orders, points and WeChat service tasks (seed
 * backend/reading-member.json); users, sessions and the reply frame are ReadingApi's and
 * ReadingUserApi's. Payment is not rebuilt: an order paid through WeChat Pay, Alipay or Huawei
 * in-app purchase is made unpaid and stays so unless a test calls {@link #markPaid}, as the payment
 * channel's notice would once the money arrived. A paid membership extends the user's membership
 * by its months.
 */
public final class ReadingMemberApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Order id -> order, as the order pages read it, with its user ("userId") and goods ("goodsId"). */
    static final Map<String, JsonObject> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_ID = new AtomicLong(1000);
    /** Gift card id -> a user's gift card: bought ("ownerId", "totalCount", "useCount") or received ("receiverId", "senderId"). */
    static final Map<String, JsonObject> CARDS = new ConcurrentHashMap<>();
    /** The seed's gift codes already exchanged. */
    static final java.util.Set<String> USED_CODES = ConcurrentHashMap.newKeySet();
    private static volatile boolean payingForTest;
    /** User -> the points spent in the shop, newest first (records of payType 43). */
    static final Map<String, java.util.List<JsonObject>> POINTS_SPENT = new ConcurrentHashMap<>();
    static JsonObject data;

    private ReadingMemberApi() {
    }

    static void register() {
        data = Data.load("reading-member");
        JsonObject lists = ReadingApi.data.getAsJsonObject("resourceLists");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("resourceLists").entrySet()) {
            lists.add(e.getKey(), e.getValue());
        }
        ReadingApi.registerImages(data);
        for (JsonElement user : ReadingUserApi.users()) {
            if (!user.getAsJsonObject().has("goldBalance")) {
                user.getAsJsonObject().addProperty("goldBalance", "0");
            }
        }
        Backend.route("/resource/modules", r -> ReadingApi.page(ReadingApi.resourceList(r.param("resourceId")), r));
        Backend.route("/order/member/goods", r -> ReadingApi.page(goods(r.param("categoryId", "")), r));
        Backend.route("/pay/order/create", r -> createOrder(r, "wechat"));
        Backend.route("/pay/order/pay", r -> createOrder(r, "alipay"));
        Backend.route("/pay/order/member", r -> createOrder(r, "huawei"));
        Backend.route("/pay/order/info", r -> orderInfo(r, r.param("goodsId", "")));
        Backend.route("/order/get", r -> orderInfo(r, r.param("orderId", "")));
        Backend.route("/order/list", ReadingMemberApi::orders);
        Backend.route("/pay/member/goods", r -> ReadingApi.page(goods(r.param("categoryIds", "")), r));
        Backend.route("/pay/giftCard/goods", r -> ReadingApi.offsetPage(data.getAsJsonObject("giftCards").getAsJsonArray(r.param("categoryId", "")), r));
        Backend.route("/pay/giftCard/user/list", r -> userCards(r, r.intParam("resourceType", 1)));
        Backend.route("/order/giftCards", r -> userCards(r, r.intParam("resourceType", 2)));
        Backend.route("/pay/giftCard/user", r -> card(r, r.param("userGiftCardId", "")));
        Backend.route("/order/giftCard", r -> card(r, r.param("couponId", "")));
        Backend.route("/pay/giftCard/exchange", ReadingMemberApi::exchange);
        Backend.route("/user/points", ReadingMemberApi::points);
        Backend.route("/user/points/tasks", r -> ReadingApi.page(data.getAsJsonArray("pointsTasks"), r));
        Backend.route("/user/points/records", ReadingMemberApi::pointsRecords);
        Backend.route("www.books.example/shop", ReadingMemberApi::shop);
        Backend.route("www.books.example/shop/exchange", ReadingMemberApi::exchangePoints);
    }

    static JsonArray goods(String categoryId) {
        JsonElement list = data.getAsJsonObject("goods").get(categoryId);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    static JsonObject goodsById(String goodsId) {
        for (Map.Entry<String, JsonElement> category : data.getAsJsonObject("goods").entrySet()) {
            for (JsonElement g : category.getValue().getAsJsonArray()) {
                if (goodsId.equals(ReadingApi.string(g.getAsJsonObject(), "resourceId"))) {
                    return g.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /**
     * A new unpaid order of the goods (the body's resourceId, num of them) for the signed-in user,
     * to be paid through the channel: WeChat's carries a prepay id, Alipay's the order the server
     * signs (its trade number is the order id).
     */
    static Object createOrder(Request r, String channel) {
        JsonObject user = ReadingUserApi.user(r);
        if (user == null) {
            return ReadingApi.error(401, "请先登录");
        }
        JsonObject body = r.json();
        JsonObject goods = goodsById(ReadingApi.string(body, "resourceId"));
        if (goods == null) {
            return ReadingApi.error(404, "商品不存在");
        }
        int count = Math.max(1, body.has("num") ? body.get("num").getAsInt() : 1);
        String orderId = "RO" + NEXT_ID.incrementAndGet();
        String total = new java.math.BigDecimal(goods.get("price").getAsString())
                .multiply(java.math.BigDecimal.valueOf(count)).toPlainString();
        JsonObject order = new JsonObject();
        order.addProperty("resourceId", orderId);
        order.addProperty("resourceName", goods.get("name").getAsString());
        order.addProperty("orderId", orderId);
        order.addProperty("userId", ReadingApi.string(user, "userId"));
        order.addProperty("goodsId", goods.get("resourceId").getAsString());
        order.addProperty("channel", channel);
        order.addProperty("price", total);
        order.addProperty("orgPrice", total);
        order.addProperty("goodsCount", count);
        order.addProperty("goodsPayType", 2);
        order.addProperty("payType", 0);
        order.addProperty("goodsName", goods.get("name").getAsString());
        order.addProperty("goodsPrice", goods.get("price").getAsString());
        order.addProperty("goodsUserRight", ReadingApi.string(goods, "offerSummary").isEmpty()
                ? ReadingApi.string(goods, "userRightType") : goods.get("offerSummary").getAsString());
        order.addProperty("goodsPackageSatus", "待支付");
        order.add("coverImage", goods.get("coverImage"));
        order.addProperty("createdAt", now());
        JsonArray items = new JsonArray();
        items.add(order.deepCopy());
        order.add("goodsList", items);
        order.add("cards", new JsonArray());
        ORDERS.put(orderId, order);
        if (payingForTest) {
            markPaid(orderId);
        }

        JsonObject reply = new JsonObject();
        reply.addProperty("orderId", orderId);
        if ("wechat".equals(channel)) {
            reply.addProperty("prepayId", "wx" + orderId);
        } else if ("alipay".equals(channel)) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", orderId);
            biz.addProperty("total_amount", total);
            biz.addProperty("subject", goods.get("name").getAsString());
            JsonObject payInfo = new JsonObject();
            payInfo.addProperty("app_id", "reading");
            payInfo.addProperty("method", "alipay.trade.app.pay");
            payInfo.addProperty("sign_type", "RSA2");
            payInfo.addProperty("timestamp", now());
            payInfo.addProperty("notify_url", "https://api-search.example/pay/notify");
            payInfo.addProperty("biz_content", biz.toString());
            payInfo.addProperty("sign", "");
            reply.add("payInfo", payInfo);
        }
        return ReadingApi.ok(reply);
    }

    /**
     * Sets an unpaid order paid, as its payment channel would once the money arrived (for a test:
     * nothing else pays here), and gives the user what was bought: a membership is extended by its
     * months from its end, or from now when it has ended. False for an unknown or paid order.
     */
    public static synchronized boolean markPaid(String orderId) {
        JsonObject order = orderId == null ? null : ORDERS.get(orderId);
        if (order == null || order.has("payTime")) {
            return false;
        }
        order.addProperty("payTime", now());
        order.addProperty("payType", "alipay".equals(order.get("channel").getAsString()) ? 2 : 1);
        order.addProperty("goodsPackageSatus", "已完成");
        order.getAsJsonArray("goodsList").get(0).getAsJsonObject().addProperty("goodsPackageSatus", "已完成");
        JsonObject goods = goodsById(order.get("goodsId").getAsString());
        JsonObject user = ReadingUserApi.userById(order.get("userId").getAsString());
        int count = order.get("goodsCount").getAsInt();
        if (goods.has("giftCard")) {
            JsonObject card = newCard(goods, order.get("userId").getAsString());
            card.addProperty("resourceType", 1);
            card.addProperty("totalCount", count);
            card.addProperty("useCount", 0);
            card.addProperty("price", order.get("price").getAsString());
            card.addProperty("orderId", orderId);
            order.addProperty("giftId", card.get("giftId").getAsString());
            JsonObject cardLine = new JsonObject();
            cardLine.addProperty("name", card.get("giftName").getAsString());
            cardLine.addProperty("code", card.get("giftCardId").getAsString());
            cardLine.addProperty("note", "可在买赠记录中送出");
            order.getAsJsonArray("cards").add(cardLine);
        } else if (goods.has("months") && user != null) {
            extendMembership(user, goods, count);
        }
        return true;
    }

    /** For a test: whether the orders made from now on are paid at once, as if their channel's notice came then. */
    public static void payOrdersForTest(boolean paid) {
        payingForTest = paid;
    }

    /** Whether the user's membership runs yet: its end (validTime, shown as "...到期") is still to come. */
    static boolean inForce(JsonObject user) {
        String valid = ReadingApi.string(user, "validTime");
        return !valid.isEmpty() && LocalDateTime.parse(valid, TIME).isAfter(LocalDateTime.now());
    }

    /** The user's membership extended by the goods' months (count times) from its end, or from now when it has ended. */
    static void extendMembership(JsonObject user, JsonObject goods, int count) {
        LocalDateTime from = inForce(user) ? LocalDateTime.parse(ReadingApi.string(user, "validTime"), TIME) : LocalDateTime.now();
        user.addProperty("validTime", from.plusMonths((long) goods.get("months").getAsInt() * count).format(TIME));
        if (ReadingApi.string(user, "memberDate").isEmpty()) {
            user.addProperty("memberDate", now().substring(0, 10));
            user.addProperty("userCardId", String.format("8%015d", NEXT_ID.incrementAndGet()));
        }
        user.addProperty("hasPayItem", 1);
        user.addProperty("payType", goods.get("payType").getAsInt());
    }

    /** A new gift card of the goods' kind (giftCard), kept under its id. */
    static JsonObject newCard(JsonObject goods, String ownerId) {
        JsonObject kind = null;
        for (Map.Entry<String, JsonElement> list : data.getAsJsonObject("giftCards").entrySet()) {
            for (JsonElement k : list.getValue().getAsJsonArray()) {
                if (goods.get("giftCard").getAsString().equals(ReadingApi.string(k.getAsJsonObject(), "resourceId"))) {
                    kind = k.getAsJsonObject();
                }
            }
        }
        long id = NEXT_ID.incrementAndGet();
        JsonObject card = new JsonObject();
        card.addProperty("giftId", "GC" + id);
        card.addProperty("resourceId", "GC" + id);
        card.addProperty("giftCardId", String.format("6%015d", id));
        card.addProperty("resourceName", kind.get("resourceName").getAsString());
        card.add("coverImage", kind.get("coverImage"));
        card.addProperty("goodsId", goods.get("resourceId").getAsString());
        card.addProperty("giftName", goods.get("giftName").getAsString() + goods.get("userRightName").getAsString());
        card.addProperty("userRightName", goods.get("userRightName").getAsString());
        card.addProperty("userRightType", goods.get("userRightType").getAsString());
        card.addProperty("wish", "读书的快乐，送给你");
        card.addProperty("createDate", now());
        card.addProperty("ownerId", ownerId);
        card.add("invitees", new JsonArray());
        CARDS.put(card.get("giftId").getAsString(), card);
        return card;
    }

    /** The user's order (the pay dialog's caller asks by "goodsId"), with the gift card it bought once paid. */
    static Object orderInfo(Request r, String orderId) {
        JsonObject user = ReadingUserApi.user(r);
        JsonObject order = ORDERS.get(orderId);
        if (user == null || order == null || !order.get("userId").getAsString().equals(ReadingApi.string(user, "userId"))) {
            return ReadingApi.error(404, "订单不存在");
        }
        return ReadingApi.ok(order);
    }

    /** A user's gift cards as the client reads them: the sender or the owner as "user". */
    static JsonObject shown(JsonObject card) {
        JsonObject out = card.deepCopy();
        String userId = card.has("senderId") ? card.get("senderId").getAsString() : card.get("ownerId").getAsString();
        JsonObject user = ReadingUserApi.userById(userId);
        out.add("user", user == null ? null : user.deepCopy());
        out.addProperty("templateType", card.has("senderId") ? 0 : 2);
        return out;
    }

    /** The signed-in user's gift cards of a type (1 bought, 2 received), newest first, by offset. */
    static Object userCards(Request r, int type) {
        JsonObject user = ReadingUserApi.user(r);
        if (user == null) {
            return ReadingApi.error(401, "请先登录");
        }
        String userId = ReadingApi.string(user, "userId");
        java.util.List<JsonObject> cards = new java.util.ArrayList<>();
        for (JsonObject card : CARDS.values()) {
            if (type == 1 ? userId.equals(ReadingApi.string(card, "ownerId")) && !card.has("senderId")
                    : userId.equals(ReadingApi.string(card, "receiverId"))) {
                cards.add(card);
            }
        }
        cards.sort(java.util.Comparator.comparing((JsonObject c) -> Long.parseLong(c.get("giftId").getAsString().substring(2))).reversed());
        JsonArray all = new JsonArray();
        for (JsonObject card : cards) {
            all.add(shown(card));
        }
        return ReadingApi.offsetPage(all, r);
    }

    /** One gift card of the signed-in user (bought or received). */
    static Object card(Request r, String giftId) {
        JsonObject user = ReadingUserApi.user(r);
        JsonObject card = CARDS.get(giftId);
        String userId = user == null ? "" : ReadingApi.string(user, "userId");
        if (card == null || !(userId.equals(ReadingApi.string(card, "ownerId")) || userId.equals(ReadingApi.string(card, "receiverId")))) {
            return ReadingApi.error(404, "礼品卡不存在");
        }
        return ReadingApi.ok(shown(card));
    }

    /**
     * A gift code (code, password) of the seed exchanged once: the user receives the card its
     * sender gave, with its membership. The code of a card the user bought sets that card's wish
     * (the password field carries it).
     */
    static synchronized Object exchange(Request r) {
        JsonObject user = ReadingUserApi.user(r);
        if (user == null) {
            return ReadingApi.error(401, "请先登录");
        }
        String userId = ReadingApi.string(user, "userId");
        String code = r.param("code", "");
        String password = r.param("password", "");
        JsonObject own = CARDS.get(code);
        if (own != null && userId.equals(ReadingApi.string(own, "ownerId")) && !own.has("senderId")) {
            own.addProperty("wish", password);
            return ReadingApi.ok(null);
        }
        for (JsonElement e : data.getAsJsonArray("giftCodes")) {
            JsonObject gift = e.getAsJsonObject();
            if (code.equals(gift.get("code").getAsString()) && password.equals(gift.get("password").getAsString())) {
                if (!USED_CODES.add(code)) {
                    return ReadingApi.error(1102, "兑换码已被使用");
                }
                JsonObject goods = goodsById(gift.get("goodsId").getAsString());
                JsonObject card = newCard(goods, gift.get("senderId").getAsString());
                card.addProperty("senderId", gift.get("senderId").getAsString());
                card.addProperty("receiverId", userId);
                card.addProperty("resourceType", 2);
                card.addProperty("wish", gift.get("wish").getAsString());
                card.addProperty("inviteeDate", now());
                extendMembership(user, goods, 1);
                return ReadingApi.ok(null);
            }
        }
        return ReadingApi.error(1101, "兑换码或密码错误");
    }

    /** The signed-in user's points: the balance, the days signed in a row (today's sign-in counts) and a sign-in's points. */
    static Object points(Request r) {
        JsonObject user = ReadingUserApi.user(r);
        if (user == null) {
            return ReadingApi.error(401, "请先登录");
        }
        JsonObject points = new JsonObject();
        points.addProperty("userId", ReadingApi.string(user, "userId"));
        points.addProperty("goldBalance", ReadingApi.string(user, "goldBalance").isEmpty() ? "0" : user.get("goldBalance").getAsString());
        points.addProperty("day", now().substring(0, 10).equals(ReadingApi.string(user, "signDate")) ? "1" : "0");
        points.addProperty("nextGold", "10");
        return ReadingApi.ok(points);
    }

    /**
     * The signed-in user's points records of a kind (payType 1: income, shown as 42; 2: spending,
     * 43), newest first, paged by page index: the seed's records and the day's sign-in.
     */
    static Object pointsRecords(Request r) {
        JsonObject user = ReadingUserApi.user(r);
        if (user == null) {
            return ReadingApi.error(401, "请先登录");
        }
        int kind = r.intParam("payType", 1) == 2 ? 43 : 42;
        JsonArray all = new JsonArray();
        String signDate = ReadingApi.string(user, "signDate");
        if (kind == 42 && !signDate.isEmpty()) {
            JsonObject sign = new JsonObject();
            sign.addProperty("orderId", "PS" + signDate);
            sign.addProperty("goodsName", "每日签到");
            sign.addProperty("price", "10");
            sign.addProperty("payType", 42);
            sign.addProperty("createdAt", signDate);
            all.add(sign);
        }
        for (JsonObject record : POINTS_SPENT.getOrDefault(ReadingApi.string(user, "userId"), new java.util.ArrayList<>())) {
            if (kind == 43) {
                all.add(record);
            }
        }
        JsonElement seeded = data.getAsJsonObject("pointsRecords").get(ReadingApi.string(user, "userId"));
        for (int i = seeded == null ? -1 : seeded.getAsJsonArray().size() - 1; i >= 0; i--) {
            JsonObject record = seeded.getAsJsonArray().get(i).getAsJsonObject();
            if (record.get("payType").getAsInt() == kind) {
                all.add(record);
            }
        }
        return ReadingApi.page(all, r);
    }

    /** The points shop page (the points centre's web tab): the goods, each with its points and a link to exchange it. */
    static Object shop(Request r) {
        JsonObject user = ReadingUserApi.userById(r.param("userId", ""));
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>积分商城</title></head><body>");
        html.append("<h3>积分商城</h3><p>我的积分：").append(user == null ? "0" : ReadingApi.string(user, "goldBalance")).append("</p><ul>");
        for (JsonElement e : data.getAsJsonArray("pointsGoods")) {
            JsonObject goods = e.getAsJsonObject();
            html.append("<li><img width=\"80\" src=\"").append(goods.getAsJsonObject("coverImage").get("url").getAsString()).append("\">")
                    .append(goods.get("name").getAsString()).append(" ").append(goods.get("gold").getAsInt()).append("积分 ")
                    .append("<form method=\"post\" action=\"/shop/exchange\"><input type=\"hidden\" name=\"userId\" value=\"")
                    .append(r.param("userId", "")).append("\"><input type=\"hidden\" name=\"goodsId\" value=\"")
                    .append(goods.get("goodsId").getAsString()).append("\"><button type=\"submit\">兑换</button></form></li>");
        }
        return new Backend.Reply(200, "text/html;charset=utf-8", html.append("</ul></body></html>").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /**
     * Exchanges shop goods for the user's points when the balance covers them: the points are
     * spent (a record), and the exchange is a paid order in points (goodsPayType 1).
     */
    static synchronized Object exchangePoints(Request r) {
        JsonObject user = ReadingUserApi.userById(r.param("userId", ""));
        JsonObject goods = null;
        for (JsonElement e : data.getAsJsonArray("pointsGoods")) {
            if (e.getAsJsonObject().get("goodsId").getAsString().equals(r.param("goodsId", ""))) {
                goods = e.getAsJsonObject();
            }
        }
        String message;
        if (user == null || goods == null) {
            message = "兑换失败：商品或用户不存在";
        } else {
            int balance = Integer.parseInt(ReadingApi.string(user, "goldBalance").isEmpty() ? "0" : user.get("goldBalance").getAsString());
            int gold = goods.get("gold").getAsInt();
            if (balance < gold) {
                message = "积分不足，兑换需要" + gold + "积分";
            } else {
                user.addProperty("goldBalance", String.valueOf(balance - gold));
                String orderId = "RO" + NEXT_ID.incrementAndGet();
                JsonObject order = new JsonObject();
                order.addProperty("resourceId", orderId);
                order.addProperty("orderId", orderId);
                order.addProperty("userId", ReadingApi.string(user, "userId"));
                order.addProperty("goodsId", goods.get("goodsId").getAsString());
                order.addProperty("goodsName", goods.get("name").getAsString());
                order.addProperty("goodsCount", 1);
                order.addProperty("goodsPayType", 1);
                order.addProperty("gold", gold);
                order.addProperty("goodsGold", gold);
                order.addProperty("goodsPackageSatus", "已兑换");
                order.add("coverImage", goods.get("coverImage"));
                order.addProperty("createdAt", now());
                order.addProperty("payTime", now());
                JsonArray items = new JsonArray();
                items.add(order.deepCopy());
                order.add("goodsList", items);
                order.add("cards", new JsonArray());
                ORDERS.put(orderId, order);
                JsonObject record = new JsonObject();
                record.addProperty("orderId", orderId);
                record.addProperty("goodsName", "兑换" + goods.get("name").getAsString());
                record.addProperty("price", "-" + gold);
                record.addProperty("payType", 43);
                record.addProperty("createdAt", now());
                POINTS_SPENT.computeIfAbsent(ReadingApi.string(user, "userId"), k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(0, record);
                message = "兑换成功，已扣除" + gold + "积分";
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>" + message
                + "</p><a href=\"/shop?userId=" + r.param("userId", "") + "\">返回积分商城</a></body></html>";
        return new Backend.Reply(200, "text/html;charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** The signed-in user's paid orders, newest first, by offset. */
    static Object orders(Request r) {
        JsonObject user = ReadingUserApi.user(r);
        if (user == null) {
            return ReadingApi.error(401, "请先登录");
        }
        JsonArray paid = new JsonArray();
        for (String id : orderIds(ReadingApi.string(user, "userId"))) {
            if (ORDERS.get(id).has("payTime")) {
                paid.add(ORDERS.get(id));
            }
        }
        return ReadingApi.offsetPage(paid, r);
    }

    /** The user's orders, newest first (a test reads the order it is to pay from here). */
    public static java.util.List<String> orderIds(String userId) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (JsonObject order : ORDERS.values()) {
            if (userId.equals(order.get("userId").getAsString())) {
                ids.add(order.get("orderId").getAsString());
            }
        }
        ids.sort(java.util.Comparator.comparing((String id) -> Long.parseLong(id.substring(2))).reversed());
        return ids;
    }
}
