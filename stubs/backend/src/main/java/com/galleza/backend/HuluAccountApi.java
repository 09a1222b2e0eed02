package com.galleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * hulu's paths for log-in, sign-up and account settings (seed backend/hulu-account.json); the
 * accounts, sessions and the reply frame are HuluApi's. An image captcha is a picture of a code
 * the server keeps under the captcha's token; typing it right sends an SMS code to the phone,
 * which this server keeps per phone (and prints, as the phone would show it) and checks on sign-up,
 * SMS log-in, password reset and phone binding; each code serves once. Passwords are checked on
 * log-in and can be reset, nicknames and bound platforms are kept per user.
 */
public final class HuluAccountApi {
    private static final String ACCOUNT = HuluApi.V2 + "account/";
    /** Phone -> the last SMS code sent to it and not yet used. */
    static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    /** Captcha token -> the code its picture shows. */
    static final Map<String, String> CAPTCHAS = new ConcurrentHashMap<>();
    /** Password-reset token -> the user it resets. */
    static final Map<String, String> RESET_TOKENS = new ConcurrentHashMap<>();
    /** Same codes run after run (so a start script can be written from one run's printout). */
    private static final Random RANDOM = new Random(Long.getLong("backend.seed", 20261216L));
    private static final String CAPTCHA_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static volatile String lastCaptchaCode;
    private static JsonObject data;

    private HuluAccountApi() {
    }

    static void register() {
        data = Data.load("hulu-account");
        JsonArray users = HuluApi.data.getAsJsonArray("users");
        for (JsonElement e : data.getAsJsonArray("users")) {
            users.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            String phone = string(u, "phone");
            u.addProperty("userMobile", phone);
            u.addProperty("isBindMobile", phone.isEmpty() ? 0 : 1);
        }
        Backend.route(ACCOUNT + "imageCaptcha", HuluAccountApi::imageCaptcha);
        Backend.route(ACCOUNT + "imageCaptcha/image", HuluAccountApi::captchaImage);
        Backend.route(ACCOUNT + "imageCaptcha/verify", HuluAccountApi::verifyImageCaptcha);
        Backend.route(ACCOUNT + "register", HuluAccountApi::registerAccount);
        Backend.route(ACCOUNT + "captchaLogin", HuluAccountApi::captchaLogin);
        Backend.route(ACCOUNT + "thirdPartyLogin", HuluAccountApi::thirdPartyLogin);
        Backend.route(ACCOUNT + "findPassword/verifyCode", HuluAccountApi::findPasswordCode);
        Backend.route(ACCOUNT + "resetPassword", HuluAccountApi::resetPassword);
        Backend.route(ACCOUNT + "username", HuluAccountApi::setUsername);
        Backend.route(ACCOUNT + "mobile", HuluAccountApi::bindMobile);
        Backend.route(ACCOUNT + "sns/bind", HuluWalletApi::bindSns);
        Backend.route(ACCOUNT + "sns/unbind", HuluWalletApi::unbindSns);
    }

    /** The SMS code last sent to the phone and not yet used, or null (what the phone's owner reads). */
    public static String lastSmsCode(String phone) {
        return SMS_CODES.get(phone);
    }

    /** The code shown by the last image captcha handed out (what the user reads off the picture). */
    public static String lastImageCaptcha() {
        return lastCaptchaCode;
    }

    /** A new captcha: its token and the address of its picture. */
    static Object imageCaptcha(Request r) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(CAPTCHA_LETTERS.charAt(RANDOM.nextInt(CAPTCHA_LETTERS.length())));
        }
        String token = "captcha-" + Long.toHexString(RANDOM.nextLong());
        CAPTCHAS.put(token, code.toString());
        lastCaptchaCode = code.toString();
        JsonObject out = new JsonObject();
        out.addProperty("captcha_token", token);
        out.addProperty("captcha_url", "http://api.hulu.example" + ACCOUNT + "imageCaptcha/image?token=" + token);
        return HuluApi.ok(out);
    }

    /** The captcha's picture: its code drawn over a few lines. */
    static Object captchaImage(Request r) throws IOException {
        String code = CAPTCHAS.get(r.param("token", ""));
        if (code == null) {
            return Backend.Reply.text(404, "text/plain", "no such captcha");
        }
        BufferedImage img = new BufferedImage(240, 88, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEF3FA));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0x9DB3D1));
        g.setStroke(new BasicStroke(2));
        Random noise = new Random(code.hashCode());
        for (int i = 0; i < 5; i++) {
            g.drawLine(noise.nextInt(240), noise.nextInt(88), noise.nextInt(240), noise.nextInt(88));
        }
        g.setColor(new Color(0x1F3B66));
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 52));
        g.drawString(code, 44, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Backend.Reply(200, "image/png", out.toByteArray());
    }

    /** A right captcha code (each captcha serves once) sends an SMS code to the phone. */
    static Object verifyImageCaptcha(Request r) {
        String mobile = r.param("mobile", "");
        String code = CAPTCHAS.remove(r.param("captcha_token", ""));
        if (code == null || !code.equalsIgnoreCase(r.param("captcha_code", "").trim())) {
            return HuluApi.error(1101, "图形验证码错误");
        }
        if (!mobile.matches("1\\d{10}")) {
            return HuluApi.error(1102, "手机号格式错误");
        }
        String sms = String.format("%06d", RANDOM.nextInt(1000000));
        SMS_CODES.put(mobile, sms);
        System.out.println("backend: SMS to " + mobile + ": " + string(data, "smsText").replace("{code}", sms));
        return HuluApi.frame(0, "验证码已发送", null);
    }

    /** Whether the code is the one last sent to the phone; a right code is used up. */
    private static boolean takeSmsCode(String phone, String code) {
        return code != null && !code.isEmpty() && SMS_CODES.remove(phone, code);
    }

    /** Sign-up with phone, SMS code and password; signs the new user in. */
    static Object registerAccount(Request r) {
        String phone = r.param("phone", "");
        String password = r.param("password", "");
        synchronized (HuluApi.data) {
            if (userByPhone(phone) != null) {
                return HuluApi.error(1201, "该手机号已注册");
            }
            if (!takeSmsCode(phone, r.param("code"))) {
                return HuluApi.error(1202, "短信验证码错误");
            }
            if (password.length() < 6) {
                return HuluApi.error(1203, "密码至少6位");
            }
            JsonObject user = newUser(phone);
            user.addProperty("password", password);
            return signedIn(user);
        }
    }

    /** Log-in with phone and SMS code; an unknown phone signs up with it. */
    static Object captchaLogin(Request r) {
        String phone = r.param("mobile", "");
        synchronized (HuluApi.data) {
            if (!takeSmsCode(phone, r.param("code"))) {
                return HuluApi.error(1202, "短信验证码错误");
            }
            JsonObject user = userByPhone(phone);
            return signedIn(user != null ? user : newUser(phone));
        }
    }

    /** Log-in through a platform (1 QQ, 2 Weibo, 3 WeChat): the account bound to its id, or a new one. */
    static Object thirdPartyLogin(Request r) {
        String key = "sns" + r.param("type", "");
        String openId = r.param("openId", "");
        if (openId.isEmpty()) {
            return HuluApi.error(1301, "授权信息不全");
        }
        synchronized (HuluApi.data) {
            for (JsonElement e : HuluApi.data.getAsJsonArray("users")) {
                if (openId.equals(string(e.getAsJsonObject(), key))) {
                    return signedIn(e.getAsJsonObject());
                }
            }
            JsonObject user = newUser("");
            user.addProperty("username", r.param("nickname", string(user, "username")));
            user.addProperty("displayImage", r.param("avatar", ""));
            user.addProperty("isSnsUser", 1);
            user.addProperty(key, openId);
            user.addProperty(HuluWalletApi.snsFlag(r.intParam("type", 0)), 1);
            return signedIn(user);
        }
    }

    /** A right SMS code for a registered phone gives a token that may set a new password. */
    static Object findPasswordCode(Request r) {
        String phone = r.param("mobile", "");
        JsonObject user = userByPhone(phone);
        if (user == null) {
            return HuluApi.error(1401, "该手机号未注册");
        }
        if (!takeSmsCode(phone, r.param("code"))) {
            return HuluApi.error(1202, "短信验证码错误");
        }
        String token = "reset-" + Long.toHexString(RANDOM.nextLong());
        RESET_TOKENS.put(token, string(user, "userId"));
        JsonObject out = new JsonObject();
        out.addProperty("accessToken", token);
        return HuluApi.ok(out);
    }

    static Object resetPassword(Request r) {
        String userId = RESET_TOKENS.remove(r.param("accessToken", ""));
        String password = r.param("newPassword", "");
        if (userId == null) {
            return HuluApi.error(1402, "验证已失效，请重新获取验证码");
        }
        if (password.length() < 6) {
            return HuluApi.error(1203, "密码至少6位");
        }
        synchronized (HuluApi.data) {
            for (JsonElement e : HuluApi.data.getAsJsonArray("users")) {
                if (userId.equals(string(e.getAsJsonObject(), "userId"))) {
                    e.getAsJsonObject().addProperty("password", password);
                }
            }
        }
        return HuluApi.frame(0, "密码已重置", null);
    }

    static Object setUsername(Request r) {
        JsonObject user = HuluApi.user(r);
        String name = r.param("username", "").trim();
        if (user == null) {
            return HuluApi.error(401, "未登录");
        }
        if (name.isEmpty()) {
            return HuluApi.error(1501, "昵称不可为空");
        }
        user.addProperty("username", name);
        return HuluApi.ok(null);
    }

    /** Binds (or changes) the signed-in user's phone with an SMS code sent to it; a password given is set too. */
    static Object bindMobile(Request r) {
        JsonObject user = HuluApi.user(r);
        String phone = r.param("mobile", "");
        if (user == null) {
            return HuluApi.error(401, "未登录");
        }
        synchronized (HuluApi.data) {
            JsonObject owner = userByPhone(phone);
            if (owner != null && owner != user) {
                return HuluApi.error(1601, "该手机号已绑定其他账号");
            }
            if (!takeSmsCode(phone, r.param("code"))) {
                return HuluApi.error(1202, "短信验证码错误");
            }
            user.addProperty("phone", phone);
            user.addProperty("userMobile", phone);
            user.addProperty("isBindMobile", 1);
            if (!r.param("password", "").isEmpty()) {
                user.addProperty("password", r.param("password"));
            }
        }
        return HuluApi.frame(0, "绑定成功", null);
    }

    private static JsonObject userByPhone(String phone) {
        if (phone.isEmpty()) {
            return null;
        }
        for (JsonElement e : HuluApi.data.getAsJsonArray("users")) {
            if (phone.equals(string(e.getAsJsonObject(), "phone"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new account (added to HuluApi's users) with the phone, if any, bound, and no password. */
    private static JsonObject newUser(String phone) {
        JsonArray users = HuluApi.data.getAsJsonArray("users");
        JsonObject user = new JsonObject();
        user.addProperty("userId", "u" + (users.size() + 1) + "-" + Integer.toHexString(RANDOM.nextInt(0x10000)));
        user.addProperty("username", phone.isEmpty() ? "hulu" + users.size() : "用户" + phone.substring(phone.length() - 4));
        user.addProperty("phone", phone);
        user.addProperty("userMobile", phone);
        user.addProperty("isBindMobile", phone.isEmpty() ? 0 : 1);
        // no password until the user sets one (reset or phone binding): nothing to type matches it
        user.addProperty("password", "\u0000" + Long.toHexString(RANDOM.nextLong()));
        user.addProperty("displayImage", "");
        user.add("userRights", new JsonArray());
        user.add("followed", new JsonArray());
        user.add("resources", new JsonArray());
        users.add(user);
        return user;
    }

    /** A session for the user: the user (without the password) and its token. */
    private static Object signedIn(JsonObject user) {
        String token = "hulu-" + string(user, "userId") + "-" + System.nanoTime();
        HuluApi.SESSIONS.put(token, string(user, "userId"));
        JsonObject out = HuluApi.publicUser(user);
        out.addProperty("token", token);
        return HuluApi.ok(out);
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
