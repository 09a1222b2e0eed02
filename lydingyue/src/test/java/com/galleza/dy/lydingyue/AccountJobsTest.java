/*
 * Runs the app's account, home and tab flows under Robolectric. Screens are driven by their
 * visible labels through the Screens helper, and the tests check the top activity, toasts and
 * texts against the stubbed backends DyApi and DyAccountApi. The shared LoginManager session and
 * AppState.pushArticle are reset before and after every test, and tests that change the offered
 * version restore it in finally. A few helpers reach past the label-driven calls: allTexts scrolls
 * a list row by row, grid reads adapter items, started captures launched intents and currentPage
 * finds the visible banner page.
 */
package com.galleza.dy.lydingyue;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.galleza.backend.DyAccountApi;
import com.galleza.backend.DyApi;
import com.galleza.dy.lydingyue.activity.AboutActivity;
import com.galleza.dy.lydingyue.activity.AllSiftActivity;
import com.galleza.dy.lydingyue.activity.ArticleActivity;
import com.galleza.dy.lydingyue.activity.BookListActivity;
import com.galleza.dy.lydingyue.activity.ChatActivity;
import com.galleza.dy.lydingyue.activity.ContentsActivity;
import com.galleza.dy.lydingyue.activity.EasemobLoginActivity;
import com.galleza.dy.lydingyue.activity.FeedbackActivity;
import com.galleza.dy.lydingyue.activity.LabelActivity;
import com.galleza.dy.lydingyue.activity.LoginActivity;
import com.galleza.dy.lydingyue.activity.MainActivity;
import com.galleza.dy.lydingyue.activity.RegisterActivity;
import com.galleza.dy.lydingyue.activity.SplashActivity;
import com.galleza.dy.lydingyue.activity.TakeActivity;
import com.galleza.dy.lydingyue.activity.VipCenterActivity;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.fragment.FollowFragment;
import com.galleza.dy.lydingyue.fragment.SquareFragment;
import com.galleza.dy.lydingyue.home.ui.HomeFragment;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.social.activity.SetNickActivity;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.view.xlist.MViewPage;
import com.galleza.runner.Screens;
import com.easemob.chat.EMChatManager;
import com.umeng.message.PushAgent;
import com.umeng.message.a.a_2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account, home and the main tabs: the start with its update check, logging in, signing up,
 * interest features, the home feed, the tabs, a pushed article, feedback, all recommended articles
 * and the Flutter shell's channel.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    @After
    public void signedOut() {
        LoginManager.getInstance().logout();
        AppState.pushArticle = null;
    }

    private static Screens toLogin() {
        Screens screens = new Screens(false).launch();
        // The wait lets the splash screen move on; with the session cleared by signedOut, the
        // start must land on the login screen.
        screens.waitMs(3500);
        assertEquals(LoginActivity.class, screens.top().getClass());
        return screens;
    }

    private static Screens logIn(Screens screens, String name, String password) {
        // Sleeps 1.5 s so the login response has arrived before callers assert on the top screen.
        screens.type("手机号/邮箱/用户名", name).type("密码", password).tap("登录#2").sleep(1500);
        return screens;
    }

    /** The texts of a whole list, scrolled through a row at a time. */
    private static Set<String> allTexts(Screens screens, ListView list) {
        Set<String> shown = new LinkedHashSet<>();
        // Selecting each row in turn and settling makes the ListView lay out rows that were off
        // screen, so texts from the whole list are gathered; the LinkedHashSet keeps first-seen
        // order and drops repeats.
        for (int i = 0; i < list.getCount(); i++) {
            list.setSelection(i);
            screens.settle();
            shown.addAll(screens.texts());
        }
        return shown;
    }

    /** The names in a grid of subscriptions; the add tile is null. */
    private static List<String> grid(View view) {
        GridView grid = (GridView) view;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Magazine item = (Magazine) grid.getAdapter().getItem(i);
            // A null item is recorded as null rather than skipped, so the add tile keeps its
            // place.
            names.add(item == null ? null : item.getResourceName());
        }
        // The grid must end with the add tile, so it has to hold at least that one item; on an
        // empty adapter get(-1) throws.
        assertNull(names.get(names.size() - 1));
        return names;
    }

    private static boolean shownFragment(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            // A fragment that is added but not visible does not count.
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    private static String unique(String prefix) {
        // Takes nanoTime modulo 10^8 in base 36, so 12345678 gives the suffix 7clzi; names from
        // separate runs are then likely to differ.
        return prefix + Long.toString(System.nanoTime() % 100000000L, 36);
    }

    @Test
    public void forcedUpdateHoldsTheStartAndAnOptionalOneLetsItGoOn() {
        try {
            DyApi.offerVersion(398, 1);
            Screens forced = new Screens(false).launch();
            forced.sleep(1000).waitMs(3500);
            // With this offer the start stays on the splash, showing only the update-now button
            // and no later option.
            assertEquals(SplashActivity.class, forced.top().getClass());
            assertTrue(forced.texts().contains("发现新版本 修复了一些问题"));
            assertTrue(forced.texts().contains("立即更新"));
            assertFalse(forced.texts().contains("待会更新"));

            DyApi.offerVersion(398, 2);
            Screens optional = new Screens(false).launch();
            optional.sleep(1000).waitMs(3500);
            // The other offer lets the start continue past the splash to the login screen.
            assertEquals(LoginActivity.class, optional.top().getClass());
        } finally {
            // Restoring the offer in finally keeps a failed assertion from leaving later tests
            // facing an update dialog.
            DyApi.offerVersion(397, 2);
        }
    }

    @Test
    public void aFailedUpdateDownloadIsToldAndTheUpdateOfferedAgain() {
        try {
            DyApi.offerVersion(398, 1);
            // the backend has no package at the update's download address
            Screens screens = new Screens(false).launch();
            // Taps update-now and waits 2 s for the download to fail.
            screens.sleep(1000).waitMs(3500).tap("立即更新").sleep(2000);
            assertEquals("下载失败", screens.toast());
            // Searches every window root, not only the activity, for the progress view.
            for (View root : screens.roots()) {
                assertNull(root.findViewById(R.id.update_progress));
            }
            assertTrue(screens.texts().contains("立即更新"));
        } finally {
            DyApi.offerVersion(397, 2);
        }
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPasswordThenSignsIn() {
        Screens screens = toLogin();

        // Only the name is filled in, so the tap must leave the user logged out on the login
        // screen.
        screens.type("手机号/邮箱/用户名", "reader01").tap("登录#2").sleep(500);
        assertEquals(LoginActivity.class, screens.top().getClass());
        assertFalse(LoginManager.getInstance().isLoggedIn());

        screens.type("密码", "wrong-one").tap("登录#2").sleep(1500);
        assertEquals("用户名或密码错误", screens.toast());
        assertEquals(LoginActivity.class, screens.top().getClass());
        assertFalse(LoginManager.getInstance().isLoggedIn());

        // The password field is now found by the text typed into it, and the wrong password is
        // replaced by the right one.
        screens.type("wrong-one", "secret01").tap("登录#2").sleep(1500);
        assertEquals(MainActivity.class, screens.top().getClass());
        assertEquals("reader01", LoginManager.getInstance().getUser().getUserName());

        // the next start finds the saved session and refreshes the user silently
        LoginManager.getInstance().getUser().clear();
        // The user data was cleared just before, so the name asserted after this restart can only
        // have come from the refresh on start.
        Screens next = new Screens(false).launch();
        next.sleep(1000).waitMs(3500);
        assertEquals(MainActivity.class, next.top().getClass());
        assertEquals("reader01", LoginManager.getInstance().getUser().getUserName());
    }

    @Test
    public void qqWeChatAndWeiboSignInAreRefusedByTheirServices() {
        for (String platform : new String[]{"QQ", "微信", "微博"}) {
            // Each platform gets a reset toast record and a fresh login screen, so one platform's
            // toast cannot satisfy the next platform's check.
            ShadowToast.reset();
            Screens screens = toLogin();
            screens.tap(platform).sleep(300);
            // The platform label doubles as the assertion message, which shows which platform
            // failed.
            assertEquals(platform, "授权失败", screens.toast());
            assertEquals(LoginActivity.class, screens.top().getClass());
            assertFalse(LoginManager.getInstance().isLoggedIn());
        }
    }

    @Test
    public void signUpSetsANickAndFeaturesThenTheAccountLogsIn() {
        // A unique name keeps later runs against the same backend from being refused as taken.
        String name = unique("fresh");
        Screens screens = toLogin();
        screens.tap("注册").type("手机号/邮箱/用户名", name).type("密码", "Secret55").tap("注册#2").sleep(1500);
        assertEquals("注册成功", screens.toast());
        assertEquals(SetNickActivity.class, screens.top().getClass());

        String nick = unique("昵称");
        screens.type("昵称", nick).tap("完成").sleep(1000);
        assertEquals(LabelActivity.class, screens.top().getClass());
        // The skip button shows while no feature is picked and disappears once some are, leaving
        // only finish.
        assertTrue(screens.texts().contains("跳过"));
        screens.tap("历史").tap("旅行");
        assertFalse(screens.texts().contains("跳过"));
        screens.tap("完成").sleep(1500);
        assertEquals(MainActivity.class, screens.top().getClass());

        // the account was kept: a new start logs in with it and, the features chosen, goes straight on
        LoginManager.getInstance().logout();
        Screens again = logIn(toLogin(), name, "Secret55");
        assertEquals(MainActivity.class, again.top().getClass());
        again.tap("我的");
        // The nick set during sign-up shows on the profile tab, so it was stored with the account.
        assertTrue(again.texts().contains(nick));
    }

    @Test
    public void aSignUpRetriedWithAnEmailAfterATakenPhoneGoesThrough() {
        Screens screens = toLogin();
        screens.tap("注册").type("手机号/邮箱/用户名", "13800000001").type("密码", "Secret55").tap("注册#2").sleep(1500);
        // The stub treats this phone number as already registered.
        assertEquals("该用户名已被注册", screens.toast());
        // The taken number is replaced in the same field by a fresh mail address.
        screens.type("13800000001", unique("retry") + "@mail.cn").tap("注册#2").sleep(1500);
        assertEquals("注册成功", screens.toast());
        assertEquals(SetNickActivity.class, screens.top().getClass());
    }

    @Test
    public void inviteSignUpNeedsAValidCodeAndSubscribesToRecommendedMagazines() {
        Screens screens = toLogin();
        screens.tap("注册").tap("我有邀请码");
        assertEquals(RegisterActivity.class, screens.top().getClass());
        screens.type("手机号/邮箱/用户名", unique("invited")).type("密码", "secret77");

        // The register button is tapped by its view id; with the invite code empty the screen
        // refuses at once, so the check needs no wait.
        screens.tap("@register_button");
        assertEquals("请输入邀请码", screens.toast());
        screens.type("邀请码", "NOSUCH").tap("@register_button").sleep(1500);
        assertEquals("邀请码无效", screens.toast());

        // The stub accepts RD01A7 as a valid code.
        screens.type("NOSUCH", "RD01A7").tap("@register_button").sleep(1500);
        assertEquals(SetNickActivity.class, screens.top().getClass());
        screens.type("昵称", unique("受邀")).tap("完成").sleep(1000);
        // An invite sign-up goes from the nick screen to the recommended subscriptions, not to the
        // feature screen.
        assertEquals(TakeActivity.class, screens.top().getClass());
        assertTrue(screens.texts().contains("山海文摘"));

        screens.tap("@btn_list_take").sleep(1000);
        screens.tap("进入名刊会").sleep(1500).tap("订阅").sleep(1500);
        assertEquals(MainActivity.class, screens.top().getClass());
        List<String> texts = screens.texts();
        // After subscribing, the main screen lists only the magazine that was taken, not the other
        // recommendation.
        assertTrue(texts.contains("我的杂志"));
        assertTrue(texts.contains("山海文摘"));
        assertFalse(texts.contains("城市周刊"));
    }

    // Main tabs ---------------------------------------------------------------------------------

    @Test
    public void tabsThatNeedALoginAskForItAndOpenOnceLoggedIn() {
        Screens screens = toLogin();
        // Browsing without an account reaches the main screen, and the profile tab then offers
        // login.
        screens.tap("随便看看").sleep(500);
        assertEquals(MainActivity.class, screens.top().getClass());
        screens.tap("我的");
        assertTrue(screens.texts().contains("登录 / 注册"));

        screens.tap("发现");
        assertTrue(screens.texts().contains("您还没有登录，登录后才能使用此功能"));
        screens.tap("登录");
        assertEquals(LoginActivity.class, screens.top().getClass());
        // Logging in from a tab's prompt returns to the main screen with that tab's fragment
        // showing.
        logIn(screens, "reader01", "secret01").sleep(500);

        assertEquals(MainActivity.class, screens.top().getClass());
        assertTrue(shownFragment(screens.top(), SquareFragment.class));
        screens.tap("关注");
        assertTrue(shownFragment(screens.top(), FollowFragment.class));
        assertFalse(shownFragment(screens.top(), SquareFragment.class));
    }

    @Test
    public void aNewIssueMarksTheSubscriptionsTabUntilItIsOpened() {
        // The notice is queued on the stub before login, so the first user check after login finds
        // it.
        DyAccountApi.notifyNewIssue("reader01", "mk1003");
        Screens screens = logIn(toLogin(), "reader01", "secret01");
        View badge = screens.top().findViewById(R.id.main_take_point);
        assertEquals(View.VISIBLE, badge.getVisibility());

        screens.tap("订阅").sleep(1000);
        // Opening the subscriptions tab hides the badge.
        assertEquals(View.INVISIBLE, badge.getVisibility());
        // magazines and books each in their own grid, which ends in the add tile
        List<String> magazines = grid(screens.top().findViewById(R.id.take_magazine_grid));
        List<String> books = grid(screens.top().findViewById(R.id.take_book_grid));
        assertTrue(magazines.toString(), magazines.contains("科学视界") && magazines.contains("山海文摘"));
        assertFalse(magazines.contains("长河"));
        assertTrue(books.toString(), books.contains("长河"));
        assertFalse(books.contains("科学视界"));

        // the notice is read on the server too: the next check finds none
        ((MainActivity) screens.top()).syncUserInfo();
        // A forced sync followed by a wait shows that the badge stays hidden, so the read state
        // reached the server and not only the view.
        screens.sleep(1000);
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }

    @Test
    public void homeFeedShowsEveryPlateAndItsAdvertsAndPlatesOpenTheirScreens() {
        Screens screens = logIn(toLogin(), "reader01", "secret01").sleep(1500);
        Activity main = screens.top();
        ListView list = (ListView) main.findViewById(R.id.find_list);
        // Every row is visited, because the list lays out only the rows that fit on screen.
        Set<String> shown = allTexts(screens, list);
        for (String expected : new String[]{"精选杂志", "山海文摘", "好书推荐", "长河", "精选文集", "雨天读的文章",
                "最新上架", "新刊封面", "本期封面 山海文摘第18期", "会员体验", "月下集", "每日一句",
                "月光落在窗台上，像一封没有拆开的信。", "每日美文", "小站", "来源旅行家"}) {
            assertTrue(expected + " in " + shown, shown.contains(expected));
        }
        // No plate fell back to its retry row.
        assertFalse(shown.contains("加载失败！点击重试"));
        // every plate answered, so the refresh spinner stops
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.find_refresh)).isRefreshing());

        // Scrolls back to the top so the banner is laid out before its pages are read.
        list.setSelection(0);
        screens.settle();
        HomeFragment home = null;
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
        final MViewPage pager = (MViewPage) home.banner.findViewById(R.id.home_page);
        // Four banner pages are expected from the stub's adverts.
        assertEquals(4, pager.getAdapter().getCount());
        // The first page's click must start the VIP screen, and after the pager moves, the second
        // page's click must start the contents screen.
        started(VipCenterActivity.class, new Runnable() {
            @Override
            public void run() {
                currentPage(pager).performClick();
            }
        });
        // Moves without animation so the pager's scroll offset matches the new page at once, which
        // currentPage depends on.
        pager.setCurrentItem(1, false);
        screens.settle();
        started(ContentsActivity.class, new Runnable() {
            @Override
            public void run() {
                currentPage(pager).performClick();
            }
        });

        final View portal = main.findViewById(R.id.bt_home_three_portal_1);
        started(BookListActivity.class, new Runnable() {
            @Override
            public void run() {
                portal.performClick();
            }
        });
        final GridView magazines = (GridView) main.findViewById(R.id.home_magazine_list);
        started(ContentsActivity.class, new Runnable() {
            @Override
            public void run() {
                // Clicks the grid's third child, passing position 2 and id 2.
                magazines.performItemClick(magazines.getChildAt(2), 2, 2);
            }
        });
    }

    /** The screen an action starts (the one of that class, when it starts several), taken before it is brought up. */
    private static Intent started(Class<?> screen, Runnable action) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Clears the queue first, so only launches caused by the action are scanned.
        app.clearNextStartedActivities();
        action.run();
        Intent found = null;
        // Drains the whole queue and keeps the last match, so when the action starts several
        // screens of that class the latest one is returned.
        for (Intent next; (next = app.getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(screen.getName())) {
                found = next;
            }
        }
        assertTrue(screen.getSimpleName() + " started", found != null);
        return found;
    }

    private static View currentPage(MViewPage pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The visible page is the child whose left edge equals the pager's scroll offset; with
            // pages 480 wide and the pager on item 1, scrollX is 480 and the child at left 480 is
            // chosen.
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page in view");
    }

    @Test
    public void aTappedPushOpensItsArticle() throws Exception {
        Screens screens = logIn(toLogin(), "reader01", "secret01");
        Application app = RuntimeEnvironment.getApplication();
        PushAgent agent = PushAgent.getInstance(app);

        // a custom message goes to the app's own handler, which shows its text
        agent.getMessageHandler().handleMessage(app, new a_2(new JSONObject(
                "{\"msg_id\":\"m0\",\"display_type\":\"custom\",\"body\":{\"custom\":\"新刊已上架\"}}")));
        // Idling the main looper runs the handler's posted work, so the toast exists before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新刊已上架", ShadowToast.getTextOfLatestToast());

        a_2 message = new a_2(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"今日推荐\",\"text\":\"在雪山脚下住一周\",\"after_open\":\"go_app\"},"
                + "\"extra\":{\"articleId\":\"ar100401\",\"isFree\":\"1\"}}"));
        agent.getMessageHandler().handleMessage(app, message);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // There is exactly one notification: the custom message before it showed a toast, not a
        // notification.
        assertEquals(1, shown.size());
        assertEquals("今日推荐", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

        // the tap reaches the app's click handler, which opens the article on the screen in front
        Intent opened = started(ArticleActivity.class, new Runnable() {
            @Override
            public void run() {
                agent.getNotificationClickHandler().handleMessage(app, message);
            }
        });
        // The article id comes from the push's extra field and is read back under the app's intent
        // key.
        assertEquals("ar100401", opened.getStringExtra("lcarticleId"));
        // The click handling sets AppState.pushArticle, which must now be marked read; signedOut
        // clears it after the test.
        assertTrue(AppState.pushArticle.isRead());
    }

    @Test
    public void feedbackIsSentAboutShowsTheVersionAndTheRatingCardAsksOnce() {
        Screens screens = logIn(toLogin(), "reader01", "secret01");
        screens.tap("我的").tap("意见反馈");
        assertEquals(FeedbackActivity.class, screens.top().getClass());
        String text = unique("字太小了，希望能调大");
        // A text this short is refused, and the feedback screen stays on top.
        screens.type("@feedback_text", "太短").tap("提 交").sleep(800);
        assertEquals(FeedbackActivity.class, screens.top().getClass());
        screens.type("@feedback_text", text).tap("提 交").sleep(1500);
        assertTrue(screens.texts().contains("你的宝贵建议我们已经收到，感谢您一直以来对悦读社的支持与陪伴"));
        boolean stored = false;
        // Looks through the stub's stored entries for this user and text; the unique text keeps
        // entries from earlier runs from matching.
        for (String[] f : DyAccountApi.feedback()) {
            stored |= f[0].equals("reader01") && f[1].equals(text);
        }
        assertTrue(stored);
        screens.tap("完成");
        assertEquals(MainActivity.class, screens.top().getClass());

        screens.tap("关于");
        assertEquals(AboutActivity.class, screens.top().getClass());
        assertTrue(screens.texts().contains("当前版本 3.7.0.027"));
        screens.back();

        screens.tap("首页");
        ListView list = (ListView) screens.top().findViewById(R.id.find_list);
        // Scrolls to the last row so the rating card is laid out and can be tapped.
        list.setSelection(list.getCount() - 1);
        screens.settle();
        screens.tap("喜欢");
        assertTrue(screens.texts().contains("谢谢支持，去为名刊会评个分吧~"));
        // Clears queued intents before confirming, so whatever the confirm button launches is not
        // left for later checks.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        screens.tap("确定");
        // After confirming, checkFeedbackVersion returns true and the card's footer is gone from
        // the list.
        assertTrue(AppUtils.checkFeedbackVersion(false));
        assertEquals(0, list.getFooterViewsCount());
    }

    @Test
    public void aFirstCustomerServiceContactMakesTheChatAccountAndOpensTheChat() throws Exception {
        // Logs out of the chat service first, so the activity has to make the account and log in
        // itself.
        EMChatManager.getInstance().logout();
        // A fresh chat user id means the account does not exist yet when the activity starts.
        LoginManager.getInstance().getUser().setUser(new JSONObject()
                .put("AuthCode", "chat-session").put("HuanxinUserID", unique("hx_first")));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        Robolectric.buildActivity(EasemobLoginActivity.class, new Intent().putExtra("message_to", 0)).setup();
        // the chat account is made on first contact, then logged in with the same password
        Intent chat = null;
        // Polls for up to 5 s, idling the main looper every 20 ms, because the chat steps complete
        // asynchronously in real time.
        for (long end = System.currentTimeMillis() + 5000; chat == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = app.getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(ChatActivity.class.getName())) {
                chat = next;
            }
        }
        assertTrue("the chat opens", chat != null);
    }

    @Test
    public void allRecommendedArticlesLoadPageByPage() {
        Screens screens = logIn(toLogin(), "reader01", "secret01");
        Application app = RuntimeEnvironment.getApplication();
        // NEW_TASK is required because the activity is started from the application context rather
        // than an activity.
        app.startActivity(new Intent(app, AllSiftActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        screens.settle();
        screens.sleep(1500);
        ListView list = (ListView) screens.top().findViewById(R.id.all_sift_list);
        // the first page of ten, then the rest, then no more
        assertEquals(10 + list.getFooterViewsCount(), list.getCount());
        assertTrue(screens.texts().contains("一条河的记忆"));
        assertTrue(screens.texts().contains("林远  9月18日"));
        ((AllSiftActivity) screens.top()).onLoadMore();
        screens.sleep(1500);
        // The second page adds 2 rows for 12 in all; a third load adds none.
        assertEquals(12 + list.getFooterViewsCount(), list.getCount());
        ((AllSiftActivity) screens.top()).onLoadMore();
        screens.sleep(1500);
        assertEquals(12 + list.getFooterViewsCount(), list.getCount());
        // The end of the list shows the no-more text.
        assertTrue(allTexts(screens, list).contains("没有更多了"));
    }

    // The Flutter shell -------------------------------------------------------------------------

    @Test
    public void flutterChannelAnswersOnlyTheCallItKnows() {
        // The fully qualified name picks the Flutter MainActivity in this package, not the one
        // imported from the activity package.
        FlutterActivity shell = Robolectric.buildActivity(com.galleza.dy.lydingyue.MainActivity.class).setup().get();
        MethodChannel channel = new MethodChannel(shell.getFlutterEngine().getDartExecutor().getBinaryMessenger(),
                "com.quavevex.app.channel");
        final List<String> answers = new ArrayList<>();
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(Object value) {
                answers.add("success");
            }

            @Override
            public void error(String code, String message, Object details) {
                answers.add("error");
            }

            @Override
            public void notImplemented() {
                answers.add("notImplemented");
            }
        };
        // An unknown method is answered with notImplemented.
        channel.invokeMethod("openPage", null, result);
        assertEquals("[notImplemented]", answers.toString());
        // the Honor parameters call is taken and, as its handler is empty, not answered
        channel.invokeMethod("initHonorAppParams", null, result);
        // The answer list is unchanged after the second call, so no answer of any kind arrived.
        assertEquals("[notImplemented]", answers.toString());
    }
}
