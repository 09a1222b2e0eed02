package com.galleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * hulu's API (host api.hulu.example; paths under /v2/ and actions under /api/), answered from
 * backend/hulu.json and per-user state. Every reply is the frame {code, message, result}; code 0
 * is success. A signed-in caller sends its token in the "token" header.
 */
public final class HuluApi {
    static final String V2 = "/v2/";
    static JsonObject data;
    /** token -> userId of the signed-in users. */
    static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();

    private HuluApi() {
    }

    static void register() {
        data = Data.load("hulu");
        Backend.route(V2 + "ad/splash", HuluApi::splashAd);
        Backend.route(V2 + "home/find", HuluApi::homeFind);
        Backend.route(V2 + "home/modules", HuluApi::homeModules);
        Backend.route(V2 + "module/resources", HuluApi::moduleResources);
        Backend.route(V2 + "user/detail", HuluApi::userDetail);
        Backend.route(V2 + "user/resources", HuluApi::userResources);
        Backend.route(V2 + "account/login", HuluApi::login);
        HuluAccountApi.register();
        HuluContentApi.register();
        HuluSocialApi.register();
        HuluWalletApi.register();
        MagazineApi.register();
        HuluAudioDayApi.register();
        registerImages(data);
    }

    /** Every picture the data names (http://api.hulu.example/img/NAME.png) is served by {@link #image}. */
    static void registerImages(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) registerImages(c.getValue());
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) registerImages(c);
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            int i = s.indexOf("/img/");
            if (s.startsWith("http://api.hulu.example/") && i > 0) {
                String path = s.substring(i).replaceAll("\\?.*$", "");
                Backend.route(path, HuluApi::image);
            }
        }
    }

    static Map<String, Object> frame(int code, String message, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("result", result);
        return m;
    }

    static Map<String, Object> ok(Object result) {
        return frame(0, "成功", result);
    }

    static Map<String, Object> error(int code, String message) {
        return frame(code, message, null);
    }

    /** A page of a list: {items, total}. */
    static Map<String, Object> page(JsonArray all, int start, int take) {
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, start); i < all.size() && items.size() < take; i++) {
            items.add(all.get(i));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("items", items);
        m.put("total", all.size());
        return m;
    }

    /** The signed-in user of the request, or null. */
    static JsonObject user(Request r) {
        String token = r.header("token");
        String userId = token == null ? null : SESSIONS.get(token);
        if (userId == null) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The splash ad; its cover is an image of this server. */
    static Object splashAd(Request r) {
        return ok(data.get("splashAd"));
    }

    static Object categories(Request r) {
        return ok(page(data.getAsJsonArray("categories"), 0, Integer.MAX_VALUE));
    }

    /**
     * The 发现 page: ads, banners, the caller's followed resources (none when signed out), the first
     * {@code take} modules and the count of all modules.
     */
    static Object homeFind(Request r) {
        JsonObject home = data.getAsJsonObject("home");
        JsonArray modules = home.getAsJsonArray("modules");
        int take = r.intParam("take", 10);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ads", home.get("ads"));
        result.put("banners", home.get("banners"));
        JsonObject user = user(r);
        result.put("followed", user == null ? new JsonArray() : user.get("followed"));
        result.put("modules", page(modules, 0, take).get("items"));
        result.put("modulesTotal", modules.size());
        return ok(result);
    }

    static Object homeModules(Request r) {
        return ok(page(data.getAsJsonObject("home").getAsJsonArray("modules"), r.intParam("start", 0), r.intParam("take", 10)));
    }

    /** A page of the resources of one module of the 发现 page (its 更多 list). */
    static Object moduleResources(Request r) {
        for (JsonElement m : data.getAsJsonObject("home").getAsJsonArray("modules")) {
            if (m.getAsJsonObject().get("resourceId").getAsString().equals(r.param("moduleId", ""))) {
                return ok(page(m.getAsJsonObject().getAsJsonArray("resources"), r.intParam("start", 0), r.intParam("take", 10)));
            }
        }
        return error(4004, "模块不存在");
    }

    static Object userDetail(Request r) {
        JsonObject user = user(r);
        return user == null ? error(401, "未登录") : ok(publicUser(user));
    }

    /**
     * The signed-in user's subscriptions as they are now: the resources bought or received, then
     * the resources and publishers the user follows, each once.
     */
    static Object userResources(Request r) {
        JsonObject user = user(r);
        if (user == null) {
            return error(401, "未登录");
        }
        String userId = user.get("userId").getAsString();
        JsonObject wallet = HuluWalletApi.wallet(userId);
        JsonArray all = new JsonArray();
        Set<String> ids = new HashSet<>();
        for (JsonArray list : new JsonArray[]{wallet.getAsJsonArray("bought"), wallet.getAsJsonArray("received"),
                user.getAsJsonArray("followed"), MagazineApi.followedStores(userId)}) {
            for (JsonElement e : list) {
                if (ids.add(e.getAsJsonObject().get("resourceId").getAsString())) {
                    all.add(e);
                }
            }
        }
        return ok(page(all, r.intParam("start", 0), r.intParam("take", 20)));
    }

    /** Signs in with phone (or username) and password; the result is the user with its token. */
    static Object login(Request r) {
        String name = r.param("phone", r.param("username", ""));
        String password = r.param("password", "");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if ((name.equals(u.get("phone").getAsString()) || name.equals(u.get("username").getAsString()))
                    && password.equals(u.get("password").getAsString())) {
                String token = "hulu-" + u.get("userId").getAsString() + "-" + System.nanoTime();
                SESSIONS.put(token, u.get("userId").getAsString());
                JsonObject out = publicUser(u);
                out.addProperty("token", token);
                return ok(out);
            }
        }
        return error(1001, "账号或密码错误");
    }

    static JsonObject publicUser(JsonObject u) {
        JsonObject out = u.deepCopy();
        out.remove("password");
        out.remove("followed");
        out.remove("resources");
        HuluWalletApi.addWallet(out);
        MagazineApi.addUserState(out);
        return out;
    }

    /**
     * A picture for any /img/NAME.png: a coloured card with NAME on it (covers, avatars, ads), so
     * the screens have something to show.
     */
    static Object image(Request r) throws IOException {
        String name = r.path.substring(r.path.lastIndexOf('/') + 1).replaceAll("\\.\\w+$", "");
        int w = r.intParam("w", 360), h = r.intParam("h", 480);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.85f)));
        g.fillRect(0, 0, w, h);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, w / 10)));
        g.drawString(name, w / 12, h / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Backend.Reply(200, "image/png", out.toByteArray());
    }
}
