/*
 * Robolectric tests for the magazine screens, run on a 400 by 1400 dp screen. Most tests sign in
 * through Services.signedIn and lay the magazine's main fragment over hulu's main with
 * MagazineHost.show. The article tests instead deliver a push through PushService and fire its
 * notification's content intent to open ReaderActivity. The reader's web page is driven through
 * the nested Bridge, which finds the activity's WebView, records the addresses it loads, and
 * invokes the page's JavaScript interface by reflection. Assertions read the visible texts, toasts
 * and backend state from MagazineApi, with sleeps between steps so requests can answer.
 */
package com.galleza.hulu;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.avos.avoscloud.PushService;
import com.galleza.backend.MagazineApi;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.main.ui.MainActivity;
import com.galleza.runner.Screens;
import com.quavevex.magazine.daily.activity.DailyCoverSubscribeActivity;
import com.quavevex.magazine.daily.activity.DailyListActivity;
import com.quavevex.magazine.daily.activity.OneDayDailyActivity;
import com.quavevex.magazine.reader.ReaderActivity;
import com.quavevex.magazine.resource.activity.FavoriteArticleActivity;
import com.quavevex.magazine.resource.activity.HistoryArticleActivity;
import com.quavevex.magazine.resource.activity.MagazineActivity;
import com.quavevex.magazine.resource.activity.MagazineCategoryActivity;
import com.quavevex.magazine.resource.activity.MagazineStoreActivity;
import com.quavevex.magazine.search.SearchActivity;
import com.quavevex.magazine.service.HeartBeatService;
import com.quavevex.magazine.user.activity.CDKeyActivity;
import com.quavevex.magazine.user.activity.MemberPosterActivity;
import com.quavevex.magazine.user.activity.MoneyIncomeActivity;
import com.quavevex.magazine.user.activity.TakeMoneyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The magazine part's jobs, signed in as the seeded user hulu01 from the launcher: the reader, the
 * store and issues behind their gate from hulu's push about an article, CD keys from hulu's 账户
 * tab, the reading-time heartbeat with hulu's main; the daily, its publishers, the magazine home,
 * claiming an issue, history, search, gold, income and withdrawal from the magazine's own main
 * ({@link MagazineHost}).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1400dp")
public class MagazineJobsTest {

    /**
     * Clears the signed-in user and the main-screen holder left by an earlier test, so each test
     * signs in afresh.
     */
    @Before
    public void freshStart() throws ReflectiveOperationException {
        Services.freshStart();
    }

    /**
     * Stops at the first text that is missing. The message lists everything shown, so a failure
     * shows what the screen held instead.
     */
    private static void assertShows(Screens screens, String... texts) {
        List<String> shown = screens.texts();
        for (String text : texts) {
            assertTrue(text + " not in " + shown, shown.contains(text));
        }
    }

    @Test
    public void dailyShowsTodayThenTheNextDayAndThePastDays() {
        Screens screens = MagazineHost.show(MagazineHost.signedIn());
        // The daily tab shows today's lead article with its date in the header and the day number
        // on its own.
        screens.tap("日报").sleep(1000);
        assertShows(screens, "今日头条 · 2026-03-12", "清晨的第一缕光", "12");

        // The calendar footer switches to another day, whose evening edition is marked read.
        screens.tap("@v_footer_daily_calendar").sleep(1000);
        assertShows(screens, "一杯咖啡的时间", "11", "2026.3.11 晚报已阅");

        screens.tap("往期").sleep(1000);
        assertEquals(DailyListActivity.class, screens.top().getClass());
        // Row 3 of the past-days list opens that day's edition in OneDayDailyActivity.
        screens.item("@recycler_view", 3).sleep(1000);
        assertEquals(OneDayDailyActivity.class, screens.top().getClass());
        assertShows(screens, "2026/03/10", "雨后的街道");
    }

    @Test
    public void dailyPublishersAreFollowedForThePushAndTheDayReloads() {
        Screens screens = MagazineHost.show(MagazineHost.signedIn());
        screens.tap("日报").sleep(1000).tap("推送设置").sleep(1000);
        assertEquals(DailyCoverSubscribeActivity.class, screens.top().getClass());
        assertShows(screens, "读者杂志社", "三联生活周刊", "小说月报");

        // The list's second laid-out row is the second publisher. Its follow box starts unchecked,
        // and one click makes MagazineApi record that u1 follows st02.
        View second = screens.top().findViewById(com.galleza.hulu.R.id.recycler_view);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) second;
        android.widget.CheckBox follow = list.getChildAt(1).findViewById(com.galleza.hulu.R.id.cb_publisher_follow);
        assertFalse(follow.isChecked());
        follow.performClick();
        screens.sleep(800);
        assertTrue(MagazineApi.follows("u1", "st02"));

        // Back returns to hulu's MainActivity, where the daily's lead article still shows after
        // the reload.
        screens.back().sleep(800);
        assertEquals(MainActivity.class, screens.top().getClass());
        assertShows(screens, "清晨的第一缕光");
    }

    @Test
    public void magazineHomeShowsRecommendedEntriesAndFiction() {
        Screens screens = MagazineHost.show(MagazineHost.signedIn());
        screens.tap("杂志").sleep(1500);
        assertShows(screens, "个性推荐", "小说实验室", "读者 · 春天的信", "杂志分类", "名家专栏");

        // The fiction entry replaces the recommendations with fiction issues.
        screens.tap("小说实验室").sleep(1500);
        assertShows(screens, "小说月报", "中篇小说专辑");

        // Back on 个性推荐, the category entry opens MagazineCategoryActivity with its kinds and
        // magazines.
        screens.tap("个性推荐").sleep(500).tap("杂志分类").sleep(1500);
        assertEquals(MagazineCategoryActivity.class, screens.top().getClass());
        assertShows(screens, "文摘", "读者");
    }

    /** A push about the issue's first article, its notification tapped: the reader; with store, its publisher's store. */
    private static Screens pushedArticle(Screens screens, boolean store) throws Exception {
        // The payload names article a101 of issue mag001. settle lets the push's notification be
        // built before it is read.
        PushService.deliver("{\"action\":\"com.galleza.hulu.push.ACTION\",\"type\":1,\"articleId\":\"a101\",\"resourceId\":\"mag001\","
                + "\"resourceType\":1,\"alert\":{\"title\":\"读者\",\"subtitle\":\"春天的信\"}}");
        screens.settle();
        // Takes the first notification posted and sends its PendingIntent, which opens the reader
        // as a tap on it would.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class))
                .getAllNotifications().get(0).contentIntent.send();
        screens.settle();
        // With store, it waits for the reader, then opens its more menu and the store entry.
        // Without store, it returns with the reader on top.
        return store ? screens.sleep(1500).tap("@toolbar_right_image_more").sleep(500).tap("@v_dialog_store").sleep(1500) : screens;
    }

    @Test
    public void issueOpensFreeArticlesAndAsksForMembershipUntilBought() throws Exception {
        // From the store, tapping the magazine's name opens the issue page in MagazineActivity.
        Screens screens = pushedArticle(MagazineHost.signedIn(), true).tap("读者").sleep(1500);
        assertEquals(MagazineActivity.class, screens.top().getClass());
        // The issue has four articles; the membership offer and the 5.00 price are shown while it
        // is not owned.
        assertShows(screens, "读者 2026年第6期", "目录4篇", "卷首语", "开通会员，免费领取", "购买：￥ 5.00");

        // the first two articles of the issue are free on the client
        screens.tap("一棵树的年轮").sleep(1000);
        assertEquals(ReaderActivity.class, screens.top().getClass());
        screens.back().sleep(500);

        // the third is not: a signed-in user without the right is offered the membership
        screens.tap("灯下的修表匠").sleep(800);
        assertEquals(MagazineActivity.class, screens.top().getClass());
        assertShows(screens, "开通会员");
        screens.back().sleep(300);

        // bought from the balance, every article opens
        screens.tap("购买：￥ 5.00").sleep(800).tap("购买#2").sleep(1500);
        assertFalse(screens.texts().contains("购买：￥ 5.00"));
        screens.tap("灯下的修表匠").sleep(1000);
        assertEquals(ReaderActivity.class, screens.top().getClass());
        // and none is locked in the reader's catalog
        Bridge.call((ReaderActivity) screens.top(), "gotoCatalog", "{}");
        screens.sleep(800);
        assertShows(screens, "海边的图书馆");
        // No lock mark appears anywhere in the catalog after the purchase.
        assertFalse(screens.texts().contains("🔒"));
    }

    @Test
    public void signedOutReaderIsAskedToSignInForAnArticleThatIsNotFree() throws Exception {
        // Signed out: the services are bound, the launcher runs for 4000 ms, and then the push
        // opens the reader and the store.
        Services.bind();
        Screens screens = pushedArticle(new Screens(false).launch().waitMs(4000), true).tap("读者").sleep(1500);
        assertShows(screens, "开通会员，免费领取");
        screens.tap("灯下的修表匠").sleep(800);
        assertEquals(MagazineActivity.class, screens.top().getClass());
        // A signed-out user tapping a paid article gets the log-in prompt, and the issue page
        // stays on top.
        assertShows(screens, "还没有登录，请登录");
        // 取消 closes the prompt. A free article still opens without signing in.
        screens.tap("取消").tap("春天的信").sleep(1000);
        assertEquals(ReaderActivity.class, screens.top().getClass());
        // the reader's catalog marks the same two articles free and locks the others
        Bridge.call((ReaderActivity) screens.top(), "gotoCatalog", "{}");
        screens.sleep(800);
        // Of the four articles, two carry 免费 and two carry the lock, matching the two free ones on
        // the issue page.
        assertEquals(2, java.util.Collections.frequency(screens.texts(), "免费"));
        assertEquals(2, java.util.Collections.frequency(screens.texts(), "🔒"));
    }

    @Test
    public void readerLoadsTheArticlePageAndThePageMovesToTheNextArticle() throws Exception {
        Screens screens = pushedArticle(MagazineHost.signedIn(), false);
        ReaderActivity reader = (ReaderActivity) screens.top();
        // Recording starts before the next-article call, so that call's load is captured.
        List<String> pages = Bridge.recordPages(reader);
        screens.sleep(1500);
        assertShows(screens, "本文阅读需要 3分钟");

        // the page asks for the next article: its address is built and loaded, its detail fetched
        Bridge.call(reader, "gotoNextArticle", "{\"articleId\":\"a102\"}");
        screens.sleep(1500);
        assertTrue(pages.toString(), pages.contains(
                "https://www.reader-platform.example/app/article/a102?resourceId=mag001&resourceType=1"));
        // The header now gives a102's reading time, and the first entry of u1's history is a102.
        assertShows(screens, "本文阅读需要 2分钟");
        assertEquals("a102", MagazineApi.history("u1").get(0));

        // and for the catalog of the issue
        Bridge.call(reader, "gotoCatalog", "{}");
        screens.sleep(800);
        assertShows(screens, "海边的图书馆");
    }

    @Test
    public void storeOfAnIssueIsFollowedAndListsItsIssues() throws Exception {
        // The push leads to the publisher's store, which u1 already follows at the start. The
        // follow button then turns that off in MagazineApi.
        Screens screens = pushedArticle(MagazineHost.signedIn(), true);
        assertEquals(MagazineStoreActivity.class, screens.top().getClass());
        assertShows(screens, "读者杂志社", "129人订阅", "读者");
        assertTrue(MagazineApi.follows("u1", "st01"));

        screens.tap("@btn_store_follow").sleep(1000);
        assertFalse(MagazineApi.follows("u1", "st01"));
    }

    @Test
    public void favouritesAndHistoryListTheArticlesRead() {
        Screens screens = MagazineHost.show(MagazineHost.signedIn());
        // Opens the recommended issue's article and adds it to favourites. The two backs then
        // return to the main fragment.
        screens.tap("杂志").sleep(1500).tap("读者 · 春天的信").sleep(1500).tap("春天的信").sleep(1500);
        screens.tap("@btn_read_favorite").sleep(1000);
        screens.back().back().sleep(500);

        // The recent-reading entry lists the article just opened.
        screens.tap("最近阅读").sleep(1500);
        assertEquals(HistoryArticleActivity.class, screens.top().getClass());
        assertShows(screens, "春天的信");

        // The favourites of the 我的 tab list the same article.
        screens.back().tap("我的").tap("我的收藏").sleep(1500);
        assertEquals(FavoriteArticleActivity.class, screens.top().getClass());
        assertShows(screens, "文章收藏", "春天的信");
    }

    @Test
    public void searchFindsMagazinesByNameAndKeepsTheKeyword() {
        Screens screens = MagazineHost.show(MagazineHost.signedIn());
        screens.tap("杂志").sleep(1000).tap("搜索").sleep(1500);
        assertEquals(SearchActivity.class, screens.top().getClass());
        assertShows(screens, "读者", "三联生活周刊", "小说月报");

        // The box is kept so the search action can be fired on it directly, as the keyboard's
        // search key would.
        EditText box = screens.top().findViewById(com.galleza.hulu.R.id.edt_search);
        screens.type("@edt_search", "三联");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screens.sleep(1500);
        assertShows(screens, "三联生活周刊", "一本杂志和他倡导的生活");
        // Only magazines match: the publisher's name, shown on the store rows, is not among the
        // results.
        assertFalse(screens.texts().contains("读者杂志社"));

        // Cancel leaves SearchActivity open with the last keyword shown.
        screens.tap("取消").sleep(500);
        assertEquals(SearchActivity.class, screens.top().getClass());
        assertShows(screens, "三联");

        // the literature publisher too: a search names no kind of membership
        screens.type("@edt_search", "小说");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screens.sleep(1500);
        assertShows(screens, "小说月报", "中短篇小说精选");
    }

    @Test
    public void accountTabClaimsTheDailyGoldOnce() {
        Screens screens = MagazineHost.show(MagazineHost.signedIn());
        screens.tap("账户").sleep(1500);
        // A fresh account can claim 20 gold today.
        assertShows(screens, "hulu01", "今日可领取", "20");
        // After the claim, the tab shows tomorrow's amount of 38 instead of today's.
        screens.tap("@v_main_user_gold").sleep(1500);
        assertShows(screens, "明日可领取", "38");
    }

    @Test
    public void incomeIsWithdrawnToTheBoundWechatWithinTheBalance() {
        Screens screens = MagazineHost.show(MagazineHost.signedIn());
        // The income entry opens MoneyIncomeActivity with a balance of 12.50.
        screens.tap("账户").sleep(1500).tap("@v_main_user_money_income").sleep(1500);
        assertEquals(MoneyIncomeActivity.class, screens.top().getClass());
        assertShows(screens, "12.50", "邀请好友开通会员");

        screens.tap("提现").sleep(1500);
        assertEquals(TakeMoneyActivity.class, screens.top().getClass());
        // 20 exceeds the 12.50 balance, so the toast gives the most that can be withdrawn and
        // nothing is submitted.
        screens.type("@edt_take_money", "20").tap("@btn_take_money").sleep(800);
        assertEquals("最大可提现金额：12.50", screens.toast());
        // 5 is within the balance: the request is submitted and the balance shows 12.50 − 5 =
        // 7.50.
        screens.type("@edt_take_money", "5").tap("@btn_take_money").sleep(1500);
        assertShows(screens, "提现申请已提交", "7.50");
    }

    @Test
    public void cdKeyGrantsItsMembershipOnlyOnceAndTheMembershipClaimsAnIssue() {
        // a user of its own: the membership outlives the test, and hulu01's pages are those of a non-member
        Screens screens = Services.signedIn("13900000031", "secret31");
        // The CD-key entry is on hulu's 账户 tab, reached without MagazineHost.
        screens.tap("兑换码").sleep(800);
        assertEquals(CDKeyActivity.class, screens.top().getClass());
        // The first use of the key grants the membership, so UserManager reports a VIP.
        screens.type("@et_cd_key", "MAG-2026-AAAA").tap("@btn_cd_key_submit").sleep(1500);
        assertEquals("兑换成功", screens.toast());
        assertTrue(UserManager.getInstance().isVip());

        // The same key a second time is refused as already used.
        screens.tap("兑换码").sleep(800);
        screens.type("@et_cd_key", "MAG-2026-AAAA").tap("@btn_cd_key_submit").sleep(1500);
        assertEquals("兑换码已被使用", screens.toast());

        // claimed with the membership, the issue is the user's and one of its subscriptions
        MagazineHost.show(screens.back()).tap("杂志").sleep(1500).tap("三联生活周刊 · 城市的夜晚").sleep(1500);
        // With the membership, the claim button takes the issue without payment and then
        // disappears.
        screens.tap("立即领取").sleep(1500);
        assertFalse(screens.texts().contains("立即领取"));
        // A pull to refresh on 我的订阅 reloads the list so the claimed issue appears.
        screens.back().tap("我的").refresh("我的订阅").sleep(1500);
        assertShows(screens, "我的订阅", "三联生活周刊");
        // its row opens the issue's page with its catalog
        screens.tap("三联生活周刊").sleep(1500);
        assertShows(screens, "三联生活周刊", "夜班地铁", "夜跑的人们");
    }

    @Test
    public void invitePosterIsDrawnForTheSignedInUser() {
        Screens screens = MagazineHost.signedIn();
        // nothing in the program opens the poster: it is opened as its start() would
        MemberPosterActivity.start(screens.top());
        screens.sleep(2000);
        // After 2000 ms the poster image has been drawn into a bitmap.
        android.widget.ImageView poster = screens.top().findViewById(com.galleza.hulu.R.id.iv_poster);
        assertTrue(poster.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) poster.getDrawable()).getBitmap();
        // The drawn poster is 750 pixels wide.
        assertEquals(750, bitmap.getWidth());
    }

    @Test
    public void readingTimeAddsUpFromTheHeartbeatWhileSignedIn() {
        Screens screens = MagazineHost.signedIn();
        // the main screen started the service; the system would create and start it
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (started != null && !HeartBeatService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertTrue(started != null);
        // Robolectric does not run started services on its own, so the service is created and
        // given its start command here.
        Robolectric.buildService(HeartBeatService.class, started).create().startCommand(0, 1);
        int before = MagazineApi.readingSeconds("u1");
        // Two waits of 60 seconds each must add at least 120 seconds of reading time for u1.
        screens.sleep(800).waitMs(60000).sleep(800).waitMs(60000).sleep(800);
        assertTrue(MagazineApi.readingSeconds("u1") - before >= 120);

        // An empty token signs the user out. A further minute of heartbeats then adds nothing.
        UserManager.getInstance().setToken("");
        int signedOut = MagazineApi.readingSeconds("u1");
        screens.waitMs(60000).sleep(800);
        assertEquals(signedOut, MagazineApi.readingSeconds("u1"));
    }

    @Test
    public void searchWithoutResultsClearsTheLastKeywordsResults() {
        Screens screens = MagazineHost.show(MagazineHost.signedIn());
        screens.tap("杂志").sleep(1000).tap("搜索").sleep(1500);
        EditText box = screens.top().findViewById(com.galleza.hulu.R.id.edt_search);
        screens.type("@edt_search", "三联");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screens.sleep(1500);
        assertShows(screens, "一本杂志和他倡导的生活");

        // A keyword with no match must clear the earlier keyword's results rather than leave them
        // on screen.
        screens.type("@edt_search", "没有这本杂志");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        screens.sleep(1500);
        assertFalse(screens.texts().contains("一本杂志和他倡导的生活"));
    }

    @Test
    public void readerIconsAreDarkOnTheDefaultWhitePage() throws Exception {
        Screens screens = pushedArticle(MagazineHost.signedIn(), false).sleep(1500);
        android.widget.ImageView more = screens.top().findViewById(com.galleza.hulu.R.id.toolbar_right_image_more);
        // The expected filter is built the same way on a throwaway drawable, so the check compares
        // the color and the mode of the icon's filter.
        android.graphics.drawable.Drawable dark = new android.graphics.drawable.ColorDrawable();
        dark.setColorFilter(0xFF3F3F2F, android.graphics.PorterDuff.Mode.SRC_ATOP);
        assertEquals(dark.getColorFilter(), more.getDrawable().getColorFilter());
    }

    @Test
    public void fictionPullToRefreshReloadsAndStopsTheSpinner() {
        Screens screens = MagazineHost.show(MagazineHost.signedIn());
        screens.tap("杂志").sleep(1500).tap("小说实验室").sleep(1500);
        // The pull to refresh starts a reload. After 1500 ms the spinner must have stopped.
        screens.refresh("中篇小说专辑").sleep(1500);
        // From the visible text, the walk climbs parent by parent to the enclosing
        // SwipeRefreshLayout.
        View v = find(screens.top().getWindow().getDecorView(), "中篇小说专辑");
        while (!(v instanceof android.support.v4.widget.SwipeRefreshLayout)) {
            v = (View) v.getParent();
        }
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) v).isRefreshing());
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the given one. It returns
     * null if there is none.
     */
    private static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The reader's page as the web engine would see it: the pages it loads and the bridge's page side. */
    static final class Bridge {
        /** From now on, the address of each page the reader's web view loads. */
        static List<String> recordPages(ReaderActivity reader) {
            // Filled from onPageStarted, so it holds only the loads after this call, in order.
            final List<String> pages = new java.util.ArrayList<>();
            android.webkit.WebView view = find(reader.getWindow().getDecorView());
            // The reader's own client, read through the shadow. The wrapper passes page starts and
            // finishes on to it.
            final android.webkit.WebViewClient client = shadowOf(view).getWebViewClient();
            view.setWebViewClient(new android.webkit.WebViewClient() {
                @Override
                public void onPageStarted(android.webkit.WebView v, String url, android.graphics.Bitmap favicon) {
                    pages.add(url);
                    client.onPageStarted(v, url, favicon);
                }

                @Override
                public void onPageFinished(android.webkit.WebView v, String url) {
                    client.onPageFinished(v, url);
                }
            });
            return pages;
        }

        static void call(ReaderActivity reader, String name, String data) throws Exception {
            android.webkit.WebView view = find(reader.getWindow().getDecorView());
            // The page side of the bridge is the object registered as supportBridge. Its call
            // method takes a name, a JSON string and a third string, passed here empty, and is
            // found by reflection.
            Object page = shadowOf(view).getJavascriptInterface("supportBridge");
            page.getClass().getMethod("call", String.class, String.class, String.class).invoke(page, name, data, "");
        }

        /**
         * Returns the first WebView met in a depth-first walk of the view tree, or null.
         */
        private static android.webkit.WebView find(View v) {
            if (v instanceof android.webkit.WebView) {
                return (android.webkit.WebView) v;
            }
            if (v instanceof android.view.ViewGroup) {
                android.view.ViewGroup g = (android.view.ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    android.webkit.WebView w = find(g.getChildAt(i));
                    if (w != null) {
                        return w;
                    }
                }
            }
            return null;
        }
    }
}
