package com.galleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * hulu's paths for wallet, payment, membership, settings and reading history (actions under
 * /api/, REST paths under /v2/), answered from backend/hulu-wallet.json and per-user state:
 * the balance and its records, orders, membership rights, activated cards, bought and received
 * resources and the reading history; SNS bindings are kept on the user, as HuluAccountApi keeps them. Accounts, sessions and the reply frame
 * are HuluApi's.
 * <p>
 * Payment is not rebuilt: an order to be paid with money (a recharge, or a membership through
 * WeChat Pay or Alipay) is made unpaid and stays so unless a test calls {@link #markPaid}. What
 * is paid from the balance is settled here, when the balance covers the price.
 */
public final class HuluWalletApi {
    private static final String API = "/api/";
    /** The client's code for "log in first". */
    static final int NOT_LOGGED_IN = 2001;
    static JsonObject data;
    /** userId -> its wallet: money, records, rights, bought, received, history. */
    private static final Map<String, JsonObject> WALLETS = new ConcurrentHashMap<>();
    private static final Map<Long, JsonObject> ORDERS = new ConcurrentHashMap<>();
    private static final Set<String> USED_CARDS = ConcurrentHashMap.newKeySet();
    private static final AtomicLong NEXT_ORDER = new AtomicLong(2026000001L);

    private HuluWalletApi() {
    }

    static void register() {
        data = Data.load("hulu-wallet");
        for (JsonElement e : data.getAsJsonArray("users")) {
            HuluApi.data.getAsJsonArray("users").add(e.getAsJsonObject().deepCopy());
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("wallets").entrySet()) {
            WALLETS.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }
        Backend.route(API + "paylist", HuluWalletApi::payList);
        Backend.route(API + "payOrder", HuluWalletApi::payOrder);
        Backend.route(API + "payBuy", HuluWalletApi::payBuy);
        Backend.route(API + "payRecords", HuluWalletApi::payRecords);
        Backend.route(API + "wxorder", r -> channelOrder(r, "wechat"));
        Backend.route(API + "aliorder", r -> channelOrder(r, "alipay"));
        Backend.route(API + "payCard", HuluWalletApi::payCard);
        Backend.route(API + "readHistory", HuluWalletApi::readHistory);
        Backend.route(API + "changepassword", HuluWalletApi::changePassword);
        Backend.route(API + "bindsns", HuluWalletApi::bindSns);
        Backend.route(API + "unbindsns", HuluWalletApi::unbindSns);
        Backend.route(HuluApi.V2 + "pay/services", HuluWalletApi::services);
        Backend.route(HuluApi.V2 + "user/resources/bought", HuluWalletApi::boughtResources);
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("pages").entrySet()) {
            final JsonObject page = e.getValue().getAsJsonObject();
            Backend.route(e.getKey(), r -> page(page));
        }
    }

    // ---- hooks for tests and the other hulu route classes

    /**
     * Sets an unpaid order paid, as its payment channel would once the money arrived, and settles
     * it: a recharge adds to the balance, a membership grants its right. False if there is no such
     * unpaid order.
     */
    public static synchronized boolean markPaid(long orderId) {
        JsonObject order = ORDERS.get(orderId);
        if (order == null || !"unpaid".equals(order.get("state").getAsString())) {
            return false;
        }
        order.addProperty("state", "paid");
        JsonObject wallet = wallet(order.get("userId").getAsString());
        double amount = order.get("amount").getAsDouble();
        if ("recharge".equals(order.get("kind").getAsString())) {
            wallet.addProperty("money", wallet.get("money").getAsDouble() + amount);
            record(wallet, 1, order.get("title").getAsString(), amount);
        } else {
            grant(wallet, order.getAsJsonObject("product").get("type").getAsInt(), order.getAsJsonObject("product").get("days").getAsInt());
            record(wallet, 2, order.get("title").getAsString(), amount);
        }
        return true;
    }

    /** The ids of the user's orders, oldest first. */
    public static List<Long> orderIds(String userId) {
        List<Long> ids = new ArrayList<>();
        for (JsonObject order : ORDERS.values()) {
            if (userId.equals(order.get("userId").getAsString())) {
                ids.add(order.get("orderId").getAsLong());
            }
        }
        ids.sort(null);
        return ids;
    }

    /** Whether the user bought the resource. */
    public static boolean hasBought(String userId, String resourceId) {
        return indexOf(wallet(userId).getAsJsonArray("bought"), resourceId) >= 0;
    }

    /** Puts a resource the user opened first in the reading history. */
    public static synchronized void addHistory(String userId, JsonObject resource) {
        JsonArray history = wallet(userId).getAsJsonArray("history");
        int i = indexOf(history, resource.get("resourceId").getAsString());
        if (i >= 0) {
            history.remove(i);
        }
        JsonArray updated = new JsonArray();
        updated.add(resource);
        updated.addAll(history);
        wallet(userId).add("history", updated);
    }

    /** Adds the balance and the membership rights to a user sent to the client. */
    static void addWallet(JsonObject user) {
        JsonObject wallet = wallet(user.get("userId").getAsString());
        user.addProperty("money", wallet.get("money").getAsDouble());
        JsonArray rights = new JsonArray();
        String today = day(new Date());
        for (JsonElement e : wallet.getAsJsonArray("rights")) {
            if (e.getAsJsonObject().get("endDate").getAsString().compareTo(today) >= 0) {
                rights.add(e);
            }
        }
        user.add("userRights", rights);
    }

    // ---- money

    /** The products of a kind: 30 the recharge amounts, 28 the memberships. */
    static Object payList(Request r) {
        JsonArray list = data.getAsJsonObject("paylist").getAsJsonArray(r.param("payType", "30"));
        return HuluApi.ok(HuluApi.page(list == null ? new JsonArray() : list, 0, Integer.MAX_VALUE));
    }

    /**
     * Pays for a product: a recharge (payType 30) needs money, so its order is made and left
     * unpaid; a membership (payType 28, productId the service) is paid from the balance.
     */
    static synchronized Object payOrder(Request r) {
        JsonObject user = HuluApi.user(r);
        if (user == null) {
            return HuluApi.error(NOT_LOGGED_IN, "请先登录");
        }
        String userId = user.get("userId").getAsString();
        int payType = r.intParam("payType", 0);
        if (payType == 30) {
            JsonObject product = find(data.getAsJsonObject("paylist").getAsJsonArray("30"), "productId", r.param("productId", ""));
            if (product == null) {
                return HuluApi.error(4004, "充值项目不存在");
            }
            order(userId, "recharge", "充值" + product.get("name").getAsString(), product.get("price").getAsDouble(), product, "unknown");
            return HuluApi.error(4010, "支付未完成，订单未支付");
        }
        JsonObject service = find(data.getAsJsonArray("services"), "resourceId", r.param("productId", ""));
        if (service == null) {
            return HuluApi.error(4004, "商品不存在");
        }
        return payMembership(userId, service);
    }

    /**
     * Buys from the balance: a membership (payType 28, the service of the given type), or a
     * resource (an issue, a column) by its id at the price its page shows (the content catalogue's).
     */
    static synchronized Object payBuy(Request r) {
        JsonObject user = HuluApi.user(r);
        if (user == null) {
            return HuluApi.error(NOT_LOGGED_IN, "请先登录");
        }
        String userId = user.get("userId").getAsString();
        if (r.intParam("payType", 0) == 28) {
            JsonObject service = find(data.getAsJsonArray("services"), "type", r.param("type", ""));
            return service == null ? HuluApi.error(4004, "商品不存在") : payMembership(userId, service);
        }
        String resourceId = r.param("resourceId", "");
        JsonObject resource = HuluContentApi.resource(resourceId);
        if (resource == null) {
            resource = MagazineApi.resource(resourceId);
        }
        if (resource == null) {
            return HuluApi.error(4004, "资源不存在");
        }
        JsonObject wallet = wallet(userId);
        if (indexOf(wallet.getAsJsonArray("bought"), resourceId) >= 0) {
            return HuluApi.error(4005, "已购买过该资源");
        }
        double price = Double.parseDouble(resource.get("price").getAsString());
        String refused = pay(wallet, price, "购买：" + resource.get("resourceName").getAsString());
        if (refused != null) {
            return HuluApi.error(4001, refused);
        }
        JsonObject bought = resource.deepCopy();
        bought.addProperty("isBuy", 1);
        wallet.getAsJsonArray("bought").add(bought);
        return HuluApi.ok("购买成功");
    }

    private static Object payMembership(String userId, JsonObject service) {
        JsonObject wallet = wallet(userId);
        String refused = pay(wallet, service.get("price").getAsDouble(), "开通：" + service.get("name").getAsString());
        if (refused != null) {
            return HuluApi.error(4001, refused);
        }
        grant(wallet, service.get("type").getAsInt(), service.get("days").getAsInt());
        return HuluApi.frame(0, "开通成功", null);
    }

    /** Takes the price from the balance; the reason it can't, or null. */
    private static String pay(JsonObject wallet, double price, String title) {
        double money = wallet.get("money").getAsDouble();
        if (money < price) {
            return "余额不足，请先充值";
        }
        wallet.addProperty("money", money - price);
        record(wallet, 2, title, price);
        return null;
    }

    /**
     * An order to be paid through WeChat Pay or Alipay, for the membership of the given type (the
     * annual membership when no service has that type); it stays unpaid.
     */
    static Object channelOrder(Request r, String channel) {
        JsonObject user = HuluApi.user(r);
        if (user == null) {
            return HuluApi.error(NOT_LOGGED_IN, "请先登录");
        }
        JsonArray services = data.getAsJsonArray("services");
        JsonObject service = find(services, "type", r.param("type", ""));
        if (service == null) {
            return HuluApi.error(4004, "商品不存在");
        }
        JsonObject order = order(user.get("userId").getAsString(), "member", "开通：" + service.get("name").getAsString(),
                service.get("price").getAsDouble(), service, channel);
        JsonObject result = new JsonObject();
        result.add("orderId", order.get("orderId"));
        result.add("price", order.get("amount"));
        result.addProperty("payInfo", channel + "-prepay-" + order.get("orderId").getAsLong());
        return HuluApi.ok(result);
    }

    private static JsonObject order(String userId, String kind, String title, double amount, JsonObject product, String channel) {
        JsonObject order = new JsonObject();
        long id = NEXT_ORDER.getAndIncrement();
        order.addProperty("orderId", id);
        order.addProperty("userId", userId);
        order.addProperty("kind", kind);
        order.addProperty("title", title);
        order.addProperty("amount", amount);
        order.add("product", product);
        order.addProperty("channel", channel);
        order.addProperty("state", "unpaid");
        ORDERS.put(id, order);
        return order;
    }

    /** The user's records of one type (1 recharges, 2 purchases), newest first. */
    static Object payRecords(Request r) {
        JsonObject user = HuluApi.user(r);
        if (user == null) {
            return HuluApi.error(NOT_LOGGED_IN, "请先登录");
        }
        int type = r.intParam("type", 2);
        JsonArray all = wallet(user.get("userId").getAsString()).getAsJsonArray("records");
        JsonArray records = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getAsJsonObject().get("type").getAsInt() == type) {
                records.add(all.get(i));
            }
        }
        return HuluApi.ok(HuluApi.page(records, r.intParam("start", 0), r.intParam("take", 20)));
    }

    private static void record(JsonObject wallet, int type, String title, double money) {
        JsonArray records = wallet.getAsJsonArray("records");
        JsonObject record = new JsonObject();
        record.addProperty("id", "rec" + (records.size() + 1));
        record.addProperty("type", type);
        record.addProperty("title", title);
        record.addProperty("money", money);
        record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        records.add(record);
    }

    // ---- membership

    /** The membership services on sale: {services: [...]}. */
    static Object services(Request r) {
        JsonObject result = new JsonObject();
        result.add("services", data.getAsJsonArray("services"));
        return HuluApi.ok(result);
    }

    /** Activates a membership card: its number must be one of the cards, and each works once. */
    static synchronized Object payCard(Request r) {
        JsonObject user = HuluApi.user(r);
        if (user == null) {
            return HuluApi.error(NOT_LOGGED_IN, "请先登录");
        }
        String cardNo = r.param("cardNo", "").trim();
        JsonObject card = find(data.getAsJsonArray("cards"), "cardNo", cardNo);
        if (card == null) {
            return HuluApi.error(4020, "会员卡号无效");
        }
        if (!USED_CARDS.add(cardNo)) {
            return HuluApi.error(4021, "该会员卡已被使用");
        }
        grant(wallet(user.get("userId").getAsString()), card.get("type").getAsInt(), card.get("days").getAsInt());
        return HuluApi.frame(0, "激活成功", null);
    }

    /**
     * Grants the right of a service type for some days, after the end of the one the user holds:
     * types 1 to 3 the magazine membership (right 1), type 4 the literature membership (right 4).
     */
    static void grant(JsonObject wallet, int serviceType, int days) {
        int rightType = serviceType == 4 ? 4 : 1;
        JsonArray rights = wallet.getAsJsonArray("rights");
        JsonObject right = find(rights, "rightType", String.valueOf(rightType));
        Calendar end = Calendar.getInstance();
        if (right == null) {
            right = new JsonObject();
            right.addProperty("rightType", rightType);
            right.addProperty("name", data.getAsJsonObject("rightNames").get(String.valueOf(rightType)).getAsString());
            rights.add(right);
        } else if (right.get("endDate").getAsString().compareTo(day(end.getTime())) > 0) {
            try {
                end.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(right.get("endDate").getAsString()));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        end.add(Calendar.DAY_OF_MONTH, days);
        right.addProperty("endDate", day(end.getTime()));
    }

    // ---- resources

    /** The user's resources: buyType 1 the received ones, 2 the bought ones, 0 both. */
    static Object boughtResources(Request r) {
        JsonObject user = HuluApi.user(r);
        if (user == null) {
            return HuluApi.error(NOT_LOGGED_IN, "请先登录");
        }
        JsonObject wallet = wallet(user.get("userId").getAsString());
        int buyType = r.intParam("buyType", 0);
        JsonArray list = new JsonArray();
        if (buyType != 2) {
            list.addAll(wallet.getAsJsonArray("received"));
        }
        if (buyType != 1) {
            list.addAll(wallet.getAsJsonArray("bought"));
        }
        return HuluApi.ok(HuluApi.page(list, r.intParam("start", 0), r.intParam("take", 10)));
    }

    static Object readHistory(Request r) {
        JsonObject user = HuluApi.user(r);
        if (user == null) {
            return HuluApi.error(NOT_LOGGED_IN, "请先登录");
        }
        JsonArray history = wallet(user.get("userId").getAsString()).getAsJsonArray("history");
        return HuluApi.ok(HuluApi.page(history, r.intParam("start", 0), r.intParam("take", 20)));
    }

    // ---- settings

    static synchronized Object changePassword(Request r) {
        JsonObject user = HuluApi.user(r);
        if (user == null) {
            return HuluApi.error(NOT_LOGGED_IN, "请先登录");
        }
        if (!user.get("password").getAsString().equals(r.param("oldPassword", ""))) {
            return HuluApi.error(4030, "原密码错误");
        }
        user.addProperty("password", r.param("newPassword", ""));
        return HuluApi.frame(0, "密码修改成功", null);
    }

    /**
     * Binds the SNS account (snsId 1 QQ, 2 Weibo, 3 WeChat) of the platform's uid, kept on the
     * user as HuluAccountApi keeps it (flag isBindQQ/isBindSina/isBindWx, uid "sns" + snsId).
     */
    static synchronized Object bindSns(Request r) {
        JsonObject user = HuluApi.user(r);
        if (user == null) {
            return HuluApi.error(NOT_LOGGED_IN, "请先登录");
        }
        int snsId = r.intParam("snsId", 0);
        String uid = r.param("uid", "");
        if (snsId < 1 || snsId > 3 || uid.isEmpty()) {
            return HuluApi.error(4040, "绑定失败");
        }
        for (JsonElement e : HuluApi.data.getAsJsonArray("users")) {
            JsonObject other = e.getAsJsonObject();
            if (other != user && other.has("sns" + snsId) && uid.equals(other.get("sns" + snsId).getAsString())) {
                return HuluApi.error(4041, "该账号已绑定其他用户");
            }
        }
        user.addProperty(snsFlag(snsId), 1);
        user.addProperty("sns" + snsId, uid);
        return HuluApi.frame(0, "绑定成功", null);
    }

    static synchronized Object unbindSns(Request r) {
        JsonObject user = HuluApi.user(r);
        if (user == null) {
            return HuluApi.error(NOT_LOGGED_IN, "请先登录");
        }
        int snsId = r.intParam("snsId", 0);
        if (snsId < 1 || snsId > 3 || !user.has(snsFlag(snsId)) || user.get(snsFlag(snsId)).getAsInt() != 1) {
            return HuluApi.error(4042, "尚未绑定该账号");
        }
        user.addProperty(snsFlag(snsId), 0);
        user.remove("sns" + snsId);
        return HuluApi.frame(0, "解除绑定成功", null);
    }

    static String snsFlag(int snsId) {
        return snsId == 1 ? "isBindQQ" : snsId == 2 ? "isBindSina" : "isBindWx";
    }

    /** A plain page of the app's texts (agreements). */
    static Object page(JsonObject page) {
        String title = page.get("title").getAsString();
        return Backend.Reply.text(200, "text/html;charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3><p>" + page.get("body").getAsString() + "</p></body></html>");
    }

    // ---- helpers

    static synchronized JsonObject wallet(String userId) {
        JsonObject wallet = WALLETS.get(userId);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("money", 0.0);
            for (String list : new String[]{"records", "rights", "bought", "received", "history"}) {
                wallet.add(list, new JsonArray());
            }
            WALLETS.put(userId, wallet);
        }
        return wallet;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static int indexOf(JsonArray resources, String resourceId) {
        for (int i = 0; i < resources.size(); i++) {
            if (resourceId.equals(resources.get(i).getAsJsonObject().get("resourceId").getAsString())) {
                return i;
            }
        }
        return -1;
    }

    /** The first resource with the id anywhere in the data, with a price. */
    static JsonObject resource(JsonElement e, String resourceId) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("resourceId") && o.has("price") && resourceId.equals(o.get("resourceId").getAsString())) {
                return o;
            }
            for (Map.Entry<String, JsonElement> c : o.entrySet()) {
                JsonObject found = resource(c.getValue(), resourceId);
                if (found != null) {
                    return found;
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                JsonObject found = resource(c, resourceId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
