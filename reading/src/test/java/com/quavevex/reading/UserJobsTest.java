/*
 * Drives the program on a Robolectric device through the user's jobs: phone log-in, the library
 * tab, the user centre and profile, the help page's script bridges and share dialog, web-page
 * favourites, reading history, push broadcasts and binding a phone. The advertisement flag is set
 * before each test, so start() launches a later start and closes its popup ad with the back key.
 * After each test the user held by UserManager is cleared. Most tests sign in through signIn,
 * which calls the account service directly and stores the user as the log-in screen would, then
 * tap through screens and check texts, toasts, view states and the backend. The find and page
 * helpers locate a shown view of a class across all windows, and a fragment of a class anywhere in
 * the fragment tree.
 */
package com.quavevex.reading;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galleza.backend.ReadingUserApi;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galleza.runner.Screens;
import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.arms.supportwidget.webview.x5.X5WebView;
import com.jess.arms.base.App;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.util.AdvertisementCache;
import com.quavevex.reading.mvp.model.api.service.AccountApi;
import com.quavevex.reading.mvp.model.api.service.PublisherFollowApi;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.ui.articleGroup.fragment.FavoriteUserListFragment;
import com.quavevex.reading.mvp.ui.magazine.fragment.MagazineFragment;
import com.quavevex.reading.mvp.ui.main.activity.MainActivity;
import com.quavevex.reading.mvp.ui.main.fragment.HomepageFragment;
import com.quavevex.reading.mvp.ui.user.fragment.PersonalHomepageFragment;
import com.quavevex.reading.mvp.ui.user.fragment.ResourceFavoriteFragment;
import com.quavevex.reading.mvp.ui.user.fragment.ResourceHistoryFragment;
import com.quavevex.reading.mvp.ui.main.jsbridge.ResourceJsInterface;
import com.quavevex.reading.mvp.ui.main.jsbridge.SystemJsInterface;
import com.quavevex.reading.mvp.ui.main.jsbridge.UserJsInterface;
import com.tencent.android.tpush.XGPushBaseReceiver;

import me.yokeyword.fragmentation.h;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's jobs: log-in, the library, the user centre, the browser, sharing and push. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UserJobsTest {
    /**
     * Runs once for the whole class, before any test's device is prepared.
     */
    @BeforeClass
    public static void backend() {
        Device.backend();
    }

    @Before
    public void prepare() {
        Device.prepare();
        // Set before each launch, the flag makes this a later start, which shows the popup ad
        // rather than the user agreement; start() relies on this when it presses back.
        AdvertisementCache.setFlag();
    }

    @After
    public void release() {
        // the user kept in memory goes with the test, as the next test's program starts signed out
        UserManager.getInstance().clearUser();
        Device.release();
    }

    /**
     * Waits 4000 ms for the splash to hand over to MainActivity and 500 ms more, then presses back
     * to close the popup ad, leaving the discover page on top.
     */
    private static Screens start() {
        return new Screens(false).launch().waitMs(4000).sleep(500).back();
    }

    /** Signs the phone's user in through the account service and keeps it as the log-in does. */
    private static SimpleUser signIn(String phone) {
        // The account service comes from the program's own repository manager, so these requests
        // go out as the program's own would.
        AccountApi api = ((App) RuntimeEnvironment.getApplication()).getAppComponent().repositoryManager().a(AccountApi.class);
        // The SMS request must come first, since it gives the backend a code for this phone that
        // lastSmsCode reads next; blockingFirst waits for each reply.
        api.sendSms(new com.quavevex.reading.mvp.model.entity.request.SendSmsParm(phone, "ticket", "rand", "")).blockingFirst();
        SimpleUser user = api.smsLogin(new com.quavevex.reading.mvp.model.entity.request.SmsLoginParm(phone,
                ReadingUserApi.lastSmsCode(phone), "", "")).blockingFirst().getResult();
        // Keeping token, id and user in UserManager marks the program signed in; screens opened
        // after this call load this user's data.
        UserManager.getInstance().saveUser(user.getToken(), user.getUserId(), user);
        return user;
    }

    /**
     * Walks the windows from the last root to the first, so a dialog over the activity is searched
     * before the activity; the first shown match wins, and no match fails the test with the type's
     * name.
     */
    private static <T extends View> T find(Screens screens, Class<T> type) {
        for (int i = screens.roots().size() - 1; i >= 0; i--) {
            View found = find(screens.roots().get(i), type);
            if (found != null) {
                return type.cast(found);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * Depth-first, a view before its children and the children in order; a match must be of the
     * type and shown, and null comes back when nothing in the subtree matches.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Checks each fragment in list order, then that fragment's child fragments before the next
     * one, so a page nested inside a tab is found too; returns null when no fragment of the type
     * exists below.
     */
    private static Fragment page(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            Fragment found = type.isInstance(fragment) ? fragment : page(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void phoneAndSmsCodeLogIn() {
        Screens screens = start();
        screens.tap("@v_main_tab_user").sleep(500);
        // neither WeChat nor the HUAWEI ID sign-in is on the device: their log-ins say so
        screens.tap("@btn_login_wechat").sleep(300);
        assertEquals("请安装微信后重试~", screens.toast());
        screens.tap("@btn_login_huawei").sleep(300);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_huawei_failed), screens.toast());
        screens.tap("@btn_login_phone").sleep(500);
        // the number must be whole and the protocol agreed to
        screens.type("@edt_phone_number", "1380000").tap("@btn_submit");
        assertEquals("请输入正确的手机号", screens.toast());
        screens.type("@edt_phone_number", "13800000001").tap("@btn_submit");
        assertEquals("请先阅读并同意用户协议和隐私政策", screens.toast());
        screens.tap("@btn_user_protocol").tap("@btn_submit").tap("我不是机器人").waitMs(1500);
        String code = ReadingUserApi.lastSmsCode("13800000001");
        // the sixth digit submits the code; a wrong code is refused
        screens.type("@edt_verification_code", code.equals("000000") ? "111111" : "000000").waitMs(1500);
        assertEquals("验证码错误", screens.toast());
        assertFalse(UserManager.getInstance().isLoggedIn());
        screens.type("@edt_verification_code", code).waitMs(1500);
        assertTrue(UserManager.getInstance().isLoggedIn());
        assertEquals("u1", UserManager.getInstance().getUserId());
        assertTrue(screens.texts().toString(), screens.texts().contains("今日推荐"));
    }

    @Test
    public void libraryShowsTheUsersSubscriptionsAndFavourites() {
        Screens screens = start();
        // Signing in through the service before the user tab opens means the tab's first load
        // already holds u1's subscriptions and favourites.
        signIn("13800000001");
        screens.tap("@v_main_tab_user").waitMs(1500);
        java.util.List<String> texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("订阅的频道"));
        assertTrue(texts.toString(), texts.contains("城市画报社"));
        assertTrue(texts.toString(), texts.contains("书房里的四季"));
        // a category of the favourites: its own page lists them
        screens.tap("文章").waitMs(1500);
        assertTrue(screens.texts().toString(), screens.texts().contains("书房里的四季"));
        screens.back();
        // the personal homepage (as its link opens it): the user's magazines, and the users followed
        screens.back();
        ((h) ((MainActivity) screens.top()).r()).start(PersonalHomepageFragment.newInstance());
        // The magazines' more button opens their list; back returns to the homepage, whose follow
        // button opens the users followed.
        screens.waitMs(1500).tap("@btn_more_magazine").waitMs(1500);
        assertTrue(screens.texts().toString(), screens.texts().contains("城市画报"));
        screens.back().tap("@btn_user_follow").waitMs(1500);
        assertTrue(screens.texts().toString(), screens.texts().contains("老读者"));
    }

    @Test
    public void aUserListShowsItsUsersOnceThereAreSome() {
        Screens screens = start();
        signIn("13900000035");
        FavoriteUserListFragment page = FavoriteUserListFragment.newInstance("城市画报", "m1", 1);
        ((h) ((MainActivity) screens.top()).r()).start(page);
        screens.waitMs(1500);
        SupportRecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // none yet: the no-data view; once the user follows 老读者, a pull shows him, over no no-data view
        assertEquals(1, list.getState());
        ((App) RuntimeEnvironment.getApplication()).getAppComponent().repositoryManager().a(PublisherFollowApi.class)
                .followPublisher("u3", 10).blockingFirst();
        screens.refresh("@recycler_view").waitMs(1500);
        // After the pull the adapter holds exactly that one user, the list has gone from state 1
        // to state 0, and the refresh indicator has stopped.
        assertEquals(1, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        assertEquals(0, list.getState());
        assertFalse(((SwipeRefreshLayout) page.getView().findViewById(R.id.swipe_refresh_layout)).isRefreshing());
    }

    @Test
    public void userCentreSignsInDailyAndShowsTheProfile() {
        Screens screens = start();
        signIn("13900000031");
        screens.tap("@v_main_tab_more").sleep(500).tap("@layout_user").waitMs(1500);
        assertTrue(screens.texts().toString(), screens.texts().contains("读者0031"));
        assertTrue(screens.texts().contains("签到"));
        // the daily sign-in earns 10 gold, shown as the user is loaded again
        screens.tap("@tv_user_sign").waitMs(1500);
        assertTrue(screens.texts().toString(), screens.texts().contains("已签到"));
        assertTrue(screens.texts().contains("10"));
        screens.tap("@layout_user").waitMs(1500);
        assertTrue(screens.texts().toString(), screens.texts().contains("昵称"));
        assertTrue(screens.texts().contains("读者0031"));
        // a new nickname is saved and shown back in the user centre
        screens.tap("@layout_user_name").waitMs(1000).type("@edt_user_name", "新名字").tap("@btn_save").waitMs(1500);
        screens.back().waitMs(500);
        assertTrue(screens.texts().toString(), screens.texts().contains("新名字"));
    }

    @Test
    public void browserPageCallsReachTheCodeAndShare() {
        Screens screens = start();
        signIn("13900000032");
        screens.tap("@v_main_tab_more").sleep(500).tap("@layout_user").waitMs(1500);
        screens.tap("@layout_use_help").waitMs(1500);
        // the X5 view runs the page on the system WebView inside it (no X5 core on the device)
        WebView web = (WebView) find(screens, X5WebView.class).getView();
        assertEquals("https://www.reader-app.example/users/help?from=app", web.getUrl());
        // a call of the page's function (as a paid order's check) runs as script, its argument as given
        find(screens, X5WebView.class).callHandler("verifyOrder", new Object[]{"{\"orderId\": \"o1\"}"});
        assertEquals("window.verifyOrder&&window.verifyOrder(\"{\\\"orderId\\\": \\\"o1\\\"}\")",
                shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "使用帮助");
        UserJsInterface user = (UserJsInterface) shadowOf(web).getJavascriptInterface("user");
        // The user bridge hands the signed-in user to the page; with a null argument, its text
        // still carries the user's phone.
        assertTrue(user.getUser(null).contains("13900000032"));
        // the page's share call opens the share dialog; copying the link puts it on the clipboard
        SystemJsInterface system = (SystemJsInterface) shadowOf(web).getJavascriptInterface("system");
        system.share(null);
        // Copying puts the page's current URL on the clipboard, answers with a success toast and
        // closes the dialog, as the three checks below require.
        screens.sleep(500).tap("复制链接").sleep(300);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(web.getUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("操作成功", screens.toast());
        assertFalse(screens.texts().contains("复制链接"));
        // to WeChat: the share stand-in reports it done, and the dialog closes
        system.share(null);
        screens.sleep(500).tap("微信").sleep(500);
        assertFalse(screens.texts().contains("朋友圈"));
        // the page opens a magazine's page
        ((ResourceJsInterface) shadowOf(web).getJavascriptInterface("resource"))
                .open("{\"resourceName\":\"城市画报\",\"resourceId\":\"m1\",\"resourceType\":1}");
        screens.waitMs(1500);
        assertTrue(((MainActivity) screens.top()).r() instanceof MagazineFragment);
    }

    @Test
    public void aWebPageBecomesAFavouriteAndLeavesIt() {
        Screens screens = start();
        signIn("13900000033");
        screens.tap("@v_main_tab_more").sleep(500).tap("@layout_user").waitMs(1500).tap("关于我们")
                .tap("@tv_about_protocol").waitMs(1500);
        View favorite = screens.top().findViewById(R.id.btn_toolbar_favorite);
        assertTrue(favorite.isEnabled());
        screens.tap("@btn_toolbar_favorite").waitMs(1000);
        assertTrue(favorite.isSelected());
        // 书架 › 网页 lists it, and opens it; made no favourite there, it leaves the list
        screens.back().back().back().tap("@v_main_tab_user").waitMs(1500).tap("网页").waitMs(1500);
        assertTrue(screens.texts().toString(), screens.texts().contains("《用户协议》"));
        screens.tap("《用户协议》").waitMs(1500);
        favorite = screens.top().findViewById(R.id.btn_toolbar_favorite);
        assertTrue(favorite.isSelected());
        screens.tap("@btn_toolbar_favorite").waitMs(1000);
        assertFalse(favorite.isSelected());
        // With the favourite removed on the page itself, two backs return to the library, where
        // the 网页 category no longer lists it.
        screens.back().back().tap("网页").waitMs(1500);
        assertFalse(screens.texts().toString(), screens.texts().contains("《用户协议》"));
    }

    @Test
    public void whatTheUserReadsGoesToTheTopOfTheHistory() {
        Screens screens = start();
        signIn("13900000034");
        // an article from the discover page, then an issue from the newsstand
        screens.tap("@iv_resource_cover_one").sleep(1000).back();
        screens.tap("@iv_resource_magazine").sleep(1500).item("@rv_updated_magazine", 0).sleep(1500).back().back();
        screens.tap("@v_main_tab_user").waitMs(1500);
        java.util.List<String> texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("一座城市的清晨"));
        // The issue's catalog, read last, must appear before the article in the texts, which means
        // the history lists the newest first.
        assertTrue(texts.indexOf("城市画报 2020年3期·目录") >= 0 && texts.indexOf("城市画报 2020年3期·目录") < texts.indexOf("一座城市的清晨"));
    }

    @Test
    public void aLibraryThatFailsToLoadShowsNoNoDataView() {
        Screens screens = start();
        SimpleUser user = signIn("13800000001");
        screens.tap("@v_main_tab_user").waitMs(1500);
        // the session ends on the server: a pull of the favourites or the history fails, which is no empty list
        UserManager.getInstance().updateToken(user.getUserId(), "expired");
        // The favourites and history pages both sit inside the user tab; each is found in the
        // fragment tree and pulled directly through its refresh listener.
        for (Class<?> type : new Class<?>[]{ResourceFavoriteFragment.class, ResourceHistoryFragment.class}) {
            Fragment page = page(((MainActivity) screens.top()).getSupportFragmentManager(), type);
            ((SwipeRefreshLayout.OnRefreshListener) page).onRefresh();
            // Four rounds of a 300 ms sleep and a 2500 ms wait give the failed request time to end
            // before the state is read.
            for (int i = 0; i < 4; i++) {
                screens.sleep(300).waitMs(2500);
            }
            // The assertion expects state 3, not the state 1 an empty list showed in
            // aUserListShowsItsUsersOnceThereAreSome.
            assertEquals(3, ((SupportRecyclerView) page.getView().findViewById(R.id.recycler_view)).getState());
        }
    }

    @Test
    public void pushMessagesMarkTheRecommendTabAndOpenWhatTheyName() {
        Screens screens = start();
        View recommendTag = screens.top().findViewById(R.id.v_main_tab_recommend_tag);
        assertEquals(View.GONE, recommendTag.getVisibility());
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is limited to this package; a message whose content has what set to 1
        // makes the recommend tab's mark visible.
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName())
                .putExtra("title", "今日推荐").putExtra("content", "{\"what\":1}"));
        screens.sleep(300);
        assertEquals(View.VISIBLE, recommendTag.getVisibility());
        // a clicked notification opens the page its link names
        app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_CLICKED).setPackage(app.getPackageName())
                .putExtra("title", "新刊").putExtra("custom_content", "{\"intent_uri\":\"hulu://reading/page/recommend\"}"));
        screens.waitMs(1500);
        assertTrue(((MainActivity) screens.top()).r() instanceof HomepageFragment);
    }

    @Test
    public void bindingAPhoneOfAnotherAccountMergesTheTwo() {
        Screens screens = start();
        signIn("13900000041");
        screens.tap("@v_main_tab_more").sleep(500).tap("设置").waitMs(1000).tap("@tv_setting_phone").waitMs(1000);
        // the phone of the seeded user u3 (老读者)
        screens.type("@edt_phone_number", "13800000003").tap("@btn_bind_phone_code").sleep(300)
                .tap("我不是机器人").waitMs(1500);
        // The code sent to u3's phone is typed; because the phone already belongs to an account,
        // the program asks which account to keep.
        screens.type("@edt_bind_phone_code", ReadingUserApi.lastSmsCode("13800000003")).tap("@btn_submit").waitMs(1500);
        assertTrue(screens.texts().toString(), screens.texts().contains("手机帐号冲突提醒"));
        // keep the other account: the merge signs it in, the phone now on it
        screens.tap("@layout_user_other").tap("合并帐号").sleep(500).tap("@btn_next").waitMs(1500);
        assertTrue(screens.texts().toString(), screens.texts().contains("手机帐号绑定成功"));
        assertEquals("u3", UserManager.getInstance().getUserId());
    }
}
