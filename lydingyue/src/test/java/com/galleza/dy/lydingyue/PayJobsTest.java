package com.galleza.dy.lydingyue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galleza.backend.DyPayApi;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.activity.ConvertActivity;
import com.galleza.dy.lydingyue.activity.IntegralConvertActivity;
import com.galleza.dy.lydingyue.activity.JinshanActivity;
import com.galleza.dy.lydingyue.activity.LoginActivity;
import com.galleza.dy.lydingyue.activity.MainActivity;
import com.galleza.dy.lydingyue.activity.OrderActivity;
import com.galleza.dy.lydingyue.activity.PointsRecordActivity;
import com.galleza.dy.lydingyue.activity.WebViewActivity;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.common.SimplePrefs;
import com.galleza.dy.lydingyue.social.activity.ShareArticleActivity;
import com.galleza.runner.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Membership, orders, points, codes and web pages, from the "me" tab as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /** The session and the saved auth code outlive a test in this JVM: each test starts logged out. */
    @Before
    public void loggedOut() {
        LoginManager.getInstance().getUser().clear();
        SimplePrefs.getInstance().setString(SimplePrefs.KEY_AUTHCODE, "");
    }

    private static Screens login(String name, String password) {
        Screens screens = new Screens(false).launch();
        screens.waitMs(3500).type("手机号/邮箱/用户名", name).type("密码", password).tap("登录#2");
        until(screens, () -> screens.top() instanceof MainActivity);
        assertEquals(MainActivity.class, screens.top().getClass());
        return screens;
    }

    /** Waits in real time, up to 20 s, until the check holds: a reply from the backend is in. */
    private static void until(Screens screens, java.util.function.BooleanSupplier check) {
        for (long end = System.currentTimeMillis() + 20000; !check.getAsBoolean() && System.currentTimeMillis() < end; ) {
            screens.sleep(100);
        }
    }

    /** An order of the chosen plan is made, the payment stays unpaid until the backend is paid. */
    @Test
    public void membershipOrderStaysUnpaidUntilPaid() {
        Screens screens = login("reader03", "secret03");
        screens.tap("我的");
        assertTrue(screens.texts().contains("未开通会员"));

        screens.tap("@me_vip").tap("开通包年会员");
        until(screens, () -> screens.texts().contains("100.00元"));
        assertEquals(OrderActivity.class, screens.top().getClass());
        screens.item("@payinfo_list", 1);
        assertTrue(screens.texts().contains("100.00元"));
        screens.tap("立即支付");
        until(screens, () -> "支付失败".equals(screens.toast()));

        assertEquals("支付失败", screens.toast());
        List<String> orders = DyPayApi.orders("reader03");
        assertEquals(1, orders.size());
        assertFalse(LoginManager.getInstance().isAuthValid());

        assertTrue(DyPayApi.markPaid(orders.get(0)));
        assertEquals(LocalDate.now().plusMonths(12), DyPayApi.memberUntil("reader03"));
        // the next start refreshes the session: now a member, once the backend's reply is in
        Screens again = new Screens(false).launch();
        until(again, () -> LoginManager.getInstance().isAuthValid());
        again.waitMs(3500).tap("我的");
        assertTrue(again.top() + " " + again.texts(), again.texts().contains("名刊会会员"));
    }

    /** A logged-out user who would buy a membership is asked to log in first. */
    @Test
    public void loggedOutOrderAsksToLogIn() {
        Screens screens = new Screens(false).launch();
        screens.waitMs(3500).tap("随便看看").tap("我的").tap("@me_vip").tap("开通包月会员").sleep(500);
        assertTrue(screens.texts().contains("您还没有登录，需要登录后完成订购"));
        screens.tap("登录");
        assertEquals(LoginActivity.class, screens.top().getClass());
    }

    /** An exchange worth more points than the user has is refused, and nothing is listed. */
    @Test
    public void exchangeBeyondThePointsIsRefused() {
        Screens screens = login("reader03", "secret03");
        screens.tap("我的").tap("@me_points").sleep(1000).tap("积分兑换").sleep(1000);
        screens.item("@integral_convert_grid", 0).sleep(500);
        assertTrue(screens.texts().contains("兑换失败 您的积分还不够，快去完成任务领取积分吧！"));
        screens.tap("确定").tap("兑换记录").sleep(1000);
        assertTrue(screens.texts().contains("还没有兑换记录"));
    }

    /** Points of the day's tasks buy a membership code, which activates and is listed as used. */
    @Test
    public void pointsBuyACodeThatActivates() {
        Screens screens = login("reader04", "secret04");
        // reading an article and subscribing its magazine show the red envelopes of their tasks (the second after 2 s)
        screens.tap("订阅").tap("@take_find_magazine").sleep(1500).item("@magazine_list", 2).sleep(1500);
        screens.item("@list", 1).sleep(2000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        screens.back().back().tap("定制").sleep(1500).waitMs(2500);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        screens.back().back().back();
        screens.tap("我的").tap("@me_points").sleep(1000);
        // after opening the app, today's tasks done
        assertTrue(screens.texts().contains("每日任务 3/6"));

        screens.tap("积分兑换").sleep(1000);
        assertEquals(IntegralConvertActivity.class, screens.top().getClass());
        assertTrue(screens.texts().contains("615"));
        screens.item("@integral_convert_grid", 0).sleep(1000);
        assertTrue(screens.texts().contains("315"));
        String code = lastCode(screens);

        screens.tap("去激活");
        assertEquals(ConvertActivity.class, screens.top().getClass());
        assertTrue(screens.texts().contains(code));
        screens.tap("@convert_button").sleep(1500);
        assertEquals(IntegralConvertActivity.class, screens.top().getClass());
        assertTrue(LoginManager.getInstance().isAuthValid());

        screens.tap("兑换记录").sleep(1000);
        assertEquals(PointsRecordActivity.class, screens.top().getClass());
        assertTrue(screens.texts().contains("兑换码：" + code));
        assertTrue(screens.texts().contains("已激活"));
    }

    private static String lastCode(Screens screens) {
        for (String line : screens.texts()) {
            int at = line.indexOf("兑换码 ");
            if (at >= 0) {
                return line.substring(at + 4, line.indexOf(' ', at + 4));
            }
        }
        throw new AssertionError("no code shown: " + screens.texts());
    }

    /** A code extends the membership once; used again it is refused. */
    @Test
    public void codeRedeemsOnce() {
        Screens screens = login("reader01", "secret01");
        LocalDate before = DyPayApi.memberUntil("reader01");
        screens.tap("我的").tap("@me_convert").type("@convert_edit_text", "MKH1M2024B3K8").tap("@convert_button").sleep(1500);
        assertEquals(MainActivity.class, screens.top().getClass());
        assertEquals(before.plusMonths(1), DyPayApi.memberUntil("reader01"));

        screens.tap("@me_convert").type("@convert_edit_text", "MKH1M2024B3K8").tap("@convert_button").sleep(1500);
        assertEquals(ConvertActivity.class, screens.top().getClass());
        assertTrue(screens.texts().contains("兑换失败 兑换码错误或已失效，请核对后重试"));
        assertEquals(before.plusMonths(1), DyPayApi.memberUntil("reader01"));
    }

    /** An article shared on to Moments is reported done, and the day's share task pays its points. */
    @Test
    public void shareToMomentsPaysTheShareTask() {
        Screens screens = login("reader03", "secret03");
        // as the article's own share ("站内分享") opens it
        ShareArticleActivity.startWithTitleId((BaseActivity) screens.top(), 1, "http://plus.magazine.example/share/article/a01",
                "", "", "t01", "m01", "春天读什么书", "林一");
        screens.settle();
        screens.tap("@and_share_moments").type("@share_edit", "好文").tap("@share_send").sleep(1500);
        assertEquals("分享成功", screens.toast());

        // the red envelope of the share task
        Dialog envelope = ShadowDialog.getLatestDialog();
        assertTrue(envelope.isShowing());
        ((ViewGroup) envelope.findViewById(android.R.id.content)).getChildAt(0).performClick();
        screens.settle();
        assertTrue(screens.texts().contains("文章分享奖励"));
        assertTrue(screens.texts().contains("+10"));
        screens.tap("确定").back().tap("我的").tap("@me_points").sleep(1000);
        // opening the app and sharing are today's tasks done
        assertTrue(screens.texts().contains("每日任务 2/6"));
    }

    /** A web page the backend serves opens, and its bridge opens the partner shop's page. */
    @Test
    public void webPageBridgeOpensTheShop() throws Exception {
        Screens screens = login("reader01", "secret01");
        String page = "https://plus.periodical.example/app/index.html";
        // as the home banner opens its web page
        WebViewActivity.start(screens.top(), page);
        screens.settle();
        WebView web = screens.top().findViewById(R.id.me_webview);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        Object bridge = shadowOf(web).getJavascriptInterface("browser");
        Method click = bridge.getClass().getMethod("click", String.class, String.class);
        click.setAccessible(true);
        click.invoke(bridge, "shop", "{}");
        screens.settle();

        Activity shop = screens.top();
        assertEquals(JinshanActivity.class, shop.getClass());
        String shopPage = shadowOf((WebView) shop.findViewById(R.id.jinshan_web)).getLastLoadedUrl();
        assertNotNull(shopPage);
        assertTrue(fetch(shopPage).contains("名刊会书城"));
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
