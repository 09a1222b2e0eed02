/*
 * Robolectric tests that drive the account settings screens through Screens taps and typing, then
 * check the toast, the visible texts and the class of the top activity. Before every test
 * Services.freshStart() runs, and each test then signs in as a seeded phone user or launches
 * signed out. page and findWebView read the URL last handed to the top activity's WebView through
 * its Robolectric shadow. ContactRow is the cursor the shadow content resolver returns for the
 * picked contact. The push test feeds JSON to PushService.deliver and follows each notification's
 * content intent.
 */
package com.galleza.hulu;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.webkit.WebView;

import com.avos.avoscloud.PushService;
import com.galleza.hulu.column.ui.ColumnActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.main.ui.BrowserActivity;
import com.galleza.hulu.main.ui.MainActivity;
import com.galleza.hulu.main.ui.ServiceAgreementActivity;
import com.galleza.hulu.main.statistics.ResourceStatistics;
import com.galleza.hulu.mine.AccountManagementActivity;
import com.galleza.hulu.mine.BindMobileActivity;
import com.galleza.hulu.mine.ChangePasswordActivity;
import com.galleza.hulu.mine.RecommendActivity;
import com.galleza.hulu.mine.SettingActivity;
import com.galleza.runner.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowLog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings jobs from the 账户 tab: password change and log-out, bound accounts, about and the
 * agreements in the browser, recommending the app, each as its own seeded user; and a LeanCloud
 * push, delivered by the stand-in, opening what it names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    @Before
    public void freshStart() throws ReflectiveOperationException {
        // Of the tests here, only the password test changes a password, and it changes user
        // 13900000036's; the other signed-in tests use 13900000033.
        Services.freshStart();
    }

    @Test
    public void passwordChangeChecksTheOldOneAndTheNewOneSignsInAfterLogOut() {
        Screens screens = Services.signedIn("13900000036", "secret36");
        screens.tap("设置").tap("修改密码");
        assertEquals(ChangePasswordActivity.class, screens.top().getClass());
        // The new password and its confirmation differ (renewed36 against renewed63), and the old
        // one is wrong as well; the mismatch is what gets reported, so it is checked before the
        // old password.
        screens.type("原密码", "secret00").type("新密码（6-16位字母和数字）", "renewed36").type("再次输入新密码", "renewed63").tap("完成");
        assertEquals("两次密码输入不一致", screens.toast());
        // Only the confirmation is corrected, so the wrong old password (secret00) is now the
        // remaining error; the 1000 ms sleep lets its answer arrive before the toast is read.
        screens.type("@et_change_pwd_new_again", "renewed36").tap("完成").sleep(1000);
        assertEquals("原密码错误", screens.toast());
        // With all three fields right the change succeeds, and the screen returns to
        // SettingActivity.
        screens.type("@et_change_pwd_old", "secret36").tap("完成").sleep(1000);
        assertEquals("密码修改成功", screens.toast());
        assertEquals(SettingActivity.class, screens.top().getClass());

        // Log-out needs the confirm dialog's 确定; afterwards the account tab offers 登录/注册 again and
        // UserManager reports no login.
        screens.tap("退出账户").tap("确定");
        assertTrue(screens.texts().toString(), screens.texts().contains("登录/注册"));
        assertFalse(UserManager.getInstance().isLogin());
        screens.tap("登录/注册").taps("@iv_login_logo", 5).sleep(800);
        screens.type("@et_login_phone", "13900000036").type("@et_login_password", "secret36").tap("登录").sleep(1500);
        // The old password is now refused, so the change was stored and not only shown.
        assertEquals("账号或密码错误", screens.toast());
        screens.type("@et_login_password", "renewed36").tap("登录").sleep(1500);
        assertEquals(MainActivity.class, screens.top().getClass());
        assertTrue(screens.texts().toString(), screens.texts().contains("密码用户"));
    }

    @Test
    public void accountManagementUnbindsQqAndWeChatBindingGoesThroughTheUnavailableSdk() {
        Screens screens = Services.signedIn("13900000033", "secret33");
        // The account management screen is opened by intent from the current top activity instead
        // of through taps.
        WalletTest.open(screens, new Intent(screens.top(), AccountManagementActivity.class));
        // Seeded state for user 13900000033: QQ bound, WeChat unbound, phone row offering a
        // change.
        assertEquals("已经绑定", text(screens, com.galleza.hulu.R.id.tv_account_qq));
        assertEquals("尚未绑定", text(screens, com.galleza.hulu.R.id.tv_account_wechat));
        assertEquals("更换手机号", text(screens, com.galleza.hulu.R.id.tv_account_phone));

        screens.tap("QQ");
        assertTrue(screens.texts().toString(), screens.texts().contains("解除绑定后，继续使用此QQ登录将无法查看和使用当前账号内容"));
        // The warning dialog comes first; only 解除绑定 sends the unbind, and the 1500 ms sleep waits
        // for its answer before the label is reread.
        screens.tap("解除绑定").sleep(1500);
        assertEquals("解除绑定成功", screens.toast());
        assertEquals("尚未绑定", text(screens, com.galleza.hulu.R.id.tv_account_qq));

        // the WeChat sign-in of the share SDK stand-in signs no one in
        screens.tap("微信").sleep(500);
        // A failed WeChat sign-in leaves the label at 尚未绑定.
        assertEquals("绑定失败", screens.toast());
        assertEquals("尚未绑定", text(screens, com.galleza.hulu.R.id.tv_account_wechat));

        screens.tap("手机号");
        assertEquals(BindMobileActivity.class, screens.top().getClass());
        assertTrue(screens.texts().toString(), screens.texts().contains("更换手机号"));
    }

    /**
     * Looks the id up in the top activity only; a missing view gives null from findViewById and so
     * a NullPointerException here.
     */
    private static String text(Screens screens, int id) {
        return ((android.widget.TextView) screens.top().findViewById(id)).getText().toString();
    }

    @Test
    public void aboutOpensTheServiceAgreementInTheBrowserAndAppLinksOpenThereToo() {
        Screens screens = Services.signedIn("13900000033", "secret33");
        screens.tap("设置").tap("关于我们").tap("服务协议");
        assertEquals(BrowserActivity.class, screens.top().getClass());
        assertTrue(screens.texts().toString(), screens.texts().contains("示例杂志服务协议"));
        assertEquals("http://www.service.example/protocol", page(screens.top()));

        // a hulu-https link of a page opens the browser on the https page
        WalletTest.open(screens, new Intent(Intent.ACTION_VIEW, Uri.parse("hulu-https://www.app-site.example/protocol")));
        // The hulu-https scheme is swapped for https while the host and path stay the same.
        assertEquals("https://www.app-site.example/protocol", page(screens.top()));

        // the member pages' agreement link
        WalletTest.open(screens, new Intent(screens.top(), ServiceAgreementActivity.class).putExtra("title", "葫芦会员服务协议"));
        // The title extra is all this screen is given, and it still loads the http page on the app
        // site.
        assertEquals("http://www.app-site.example/protocol", page(screens.top()));
    }

    @Test
    public void anAppLinkWithEscapesInItsQueryOpensThatAddress() {
        // Signed out, with 4000 ms for launch to finish, to show that the link opens without a
        // user.
        Screens screens = Services.launch(false).waitMs(4000);
        WalletTest.open(screens, new Intent(Intent.ACTION_VIEW, Uri.parse("hulu-https://www.app-site.example/protocol?from=a%26b")));
        // The escaped %26 stays encoded in the loaded address, so the query keeps the single
        // parameter from=a&b and is not split at &.
        assertEquals("https://www.app-site.example/protocol?from=a%26b", page(screens.top()));
    }

    /** The page the screen's web view was told to load. */
    private static String page(Activity activity) {
        // Gives null when the decor view tree holds no WebView; otherwise the shadow's last loaded
        // URL.
        return findWebView(activity.getWindow().getDecorView()) == null ? null
                : shadowOf(findWebView(activity.getWindow().getDecorView())).getLastLoadedUrl();
    }

    /**
     * Depth-first, in child order: the view itself if it is a WebView, else the first match among
     * its descendants, else null.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void recommendSharesToWeChatAndSendsAnSmsToAPickedContact() {
        Screens screens = Services.signedIn("13900000033", "secret33");
        screens.tap("设置").tap("推荐给好友");
        assertEquals(RecommendActivity.class, screens.top().getClass());
        screens.tap("微信好友").sleep(300);
        // The share is checked through the log line tagged ShareAction that ShadowLog recorded,
        // matching title, text and link exactly.
        assertTrue(ShadowLog.getLogsForTag("ShareAction").stream().anyMatch(l ->
                l.msg.equals("share to WEIXIN: 我推荐了星河阅读里的好内容给你 | 星河阅读，提供优质文化生活体验。 http://www.reader-share.example")));

        // the contact picker hands back a phone row
        Uri row = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7");
        // Any query of this row URI now returns the single ContactRow, so number 13700000007 is
        // what the screen reads.
        shadowOf(screens.top().getContentResolver()).setCursor(row, new ContactRow("13700000007", "小李"));
        screens.tap("通讯录短信");
        // Tapping 通讯录短信 starts a pick for result; this pops that intent so its result can be
        // delivered.
        Intent pick = shadowOf(screens.top()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Hands the row URI back as the picked data, which makes the activity query it and then
        // start the SMS intent checked next.
        shadowOf(screens.top()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(row));
        Intent sms = shadowOf(screens.top()).getNextStartedActivity();
        assertEquals(Uri.parse("smsto:13700000007"), sms.getData());
        // The body joins the share text and summary with a full-width comma and puts ！ before the
        // link, unlike the WeChat share's " | " separator.
        assertEquals("我推荐了星河阅读里的好内容给你，星河阅读，提供优质文化生活体验。！http://www.reader-share.example", sms.getStringExtra("sms_body"));
    }

    @Test
    public void aLeanCloudPushNotifiesAndItsNotificationOpensWhatItNames() throws Exception {
        Services.bind();
        Screens screens = new Screens(false).launch().waitMs(4000);
        NotificationManager notifications = (NotificationManager) screens.top().getSystemService(Context.NOTIFICATION_SERVICE);
        // without a subtitle there is nothing to show
        PushService.deliver("{\"action\":\"com.galleza.hulu.push.ACTION\",\"type\":1,\"alert\":{\"title\":\"葫芦\"}}");
        screens.settle();
        // The push without a subtitle leaves the notification list empty.
        assertEquals(0, shadowOf(notifications).size());

        PushService.deliver("{\"action\":\"com.galleza.hulu.push.ACTION\",\"type\":2,\"resourceId\":\"res001\",\"resourceType\":1,"
                + "\"url\":\"http://www.service.example/protocol\",\"alert\":{\"title\":\"新刊上架\",\"subtitle\":\"读者·春季刊已更新\"}}");
        screens.settle();
        // The second push's notification is the only one at this point.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("新刊上架", shadowOf(notification).getContentTitle().toString());
        assertEquals("读者·春季刊已更新", shadowOf(notification).getContentText().toString());
        // a push about a resource counts as one more update of it
        assertEquals(1, ResourceStatistics.getUnReadList().size());
        assertEquals("res001", ResourceStatistics.getUnReadList().get(0).getUnReadId());

        // Firing the PendingIntent, then settling, brings the activity it names to the top.
        notification.contentIntent.send();
        screens.settle();
        assertEquals(BrowserActivity.class, screens.top().getClass());
        // The browser shows the push title, and the next check confirms it loads the push's url.
        assertTrue(screens.texts().toString(), screens.texts().contains("新刊上架"));
        assertEquals("http://www.service.example/protocol", page(screens.top()));

        // a push about a column, without a page, opens the column
        PushService.deliver("{\"action\":\"com.galleza.hulu.push.ACTION\",\"type\":4,\"resourceId\":\"res011\",\"resourceType\":4,"
                + "\"alert\":{\"title\":\"专栏更新\",\"subtitle\":\"每天读点经济学更新了\"}}");
        screens.settle();
        shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        screens.settle();
        // With no url in the push, resourceType 4 leads to ColumnActivity.
        assertEquals(ColumnActivity.class, screens.top().getClass());
    }

    /** The contacts provider's row of one phone number. */
    private static final class ContactRow extends BaseCursor {
        /**
         * Indexed by getColumnIndex: 0 is the number, 1 is the display name.
         */
        private final String[] values;

        ContactRow(String number, String name) {
            values = new String[]{number, name};
        }

        @Override
        public boolean moveToFirst() {
            // Reports one row at every call; the cursor never moves past it.
            return true;
        }

        @Override
        public int getColumnIndex(String column) {
            // Other columns give -1, and getString(-1) would throw ArrayIndexOutOfBoundsException.
            return column.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? 0
                    : column.equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? 1 : -1;
        }

        @Override
        public String getString(int column) {
            return values[column];
        }

        /**
         * Holds no resources, so closing does nothing.
         */
        @Override
        public void close() {
        }
    }
}
