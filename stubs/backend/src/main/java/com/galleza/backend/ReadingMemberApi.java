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
        Backend.route("/resource/modules", r -> ReadingApi.page(ReadingApi.resourceList(r.param("resourceId")), r));
        Backend.route("/order/member/goods", r -> ReadingApi.page(goods(r.param("categoryId", "")), r));
        Backend.route("/pay/order/create", r -> createOrder(r, "wechat"));
        Backend.route("/pay/order/pay", r -> createOrder(r, "alipay"));
        Backend.route("/pay/order/member", r -> createOrder(r, "huawei"));
    }

    static JsonArray goods(String categoryId) {
        JsonElement list = data.getAsJsonObject("goods").get(categoryId);
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    static JsonObject goodsById(String goodsId) {
        for (Map.Entry<String, JsonElement> category : data.getAsJsonObject("goods").entrySet()) {
            for (JsonElement g : category.getValue().getAsJsonArray()) {
                if (goodsId.equals(ReadingUserApi.string(g.getAsJsonObject(), "resourceId"))) {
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
        JsonObject goods = goodsById(ReadingUserApi.string(body, "resourceId"));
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
        order.addProperty("userId", ReadingUserApi.string(user, "userId"));
        order.addProperty("goodsId", goods.get("resourceId").getAsString());
        order.addProperty("channel", channel);
        order.addProperty("price", total);
        order.addProperty("orgPrice", total);
        order.addProperty("goodsCount", count);
        order.addProperty("goodsPayType", goods.get("payType").getAsInt());
        order.addProperty("payType", 0);
        order.addProperty("createdAt", now());
        JsonObject item = new JsonObject();
        item.addProperty("orderId", orderId);
        item.addProperty("goodsName", goods.get("name").getAsString());
        item.addProperty("goodsPrice", goods.get("price").getAsString());
        item.addProperty("goodsCount", count);
        item.addProperty("price", total);
        item.addProperty("createdAt", now());
        JsonArray items = new JsonArray();
        items.add(item);
        order.add("goodsList", items);
        ORDERS.put(orderId, order);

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
        JsonObject goods = goodsById(order.get("goodsId").getAsString());
        JsonObject user = ReadingUserApi.userById(order.get("userId").getAsString());
        int count = order.get("goodsCount").getAsInt();
        if (goods.has("months") && user != null) {
            LocalDateTime from = LocalDateTime.now();
            String valid = ReadingUserApi.string(user, "validTime");
            if (!valid.isEmpty() && LocalDateTime.parse(valid, TIME).isAfter(from)) {
                from = LocalDateTime.parse(valid, TIME);
            }
            user.addProperty("validTime", from.plusMonths((long) goods.get("months").getAsInt() * count).format(TIME));
            user.addProperty("hasPayItem", 1);
            user.addProperty("payType", goods.get("payType").getAsInt());
        }
        return true;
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
