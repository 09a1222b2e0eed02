/*
 * Drives the reading app end to end under Robolectric through the Screens runner, which navigates
 * by visible text or by @view id and reports the top activity, the screen's texts and the latest
 * toast. Each test logs in from the launcher, walks to a screen and asserts on the top activity's
 * class and on what is shown. Asynchronous answers are awaited by polling a condition rather than
 * by fixed sleeps. Article bodies are read through the runner's text marked [page] and through the
 * HTML last loaded into the reader's WebView. Scanning is staged by painting a ZXing QR code into
 * a preview frame and handing it to the shadowed camera.
 */
package com.galleza.dy.lydingyue;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.andtinder.view.CardContainer;
import com.galleza.dy.lydingyue.activity.ArticleActivity;
import com.galleza.dy.lydingyue.activity.BookMainActivity;
import com.galleza.dy.lydingyue.activity.ContentsActivity;
import com.galleza.dy.lydingyue.activity.HotSearchActivity;
import com.galleza.dy.lydingyue.activity.LabelActivity;
import com.galleza.dy.lydingyue.activity.MagazineListActivity;
import com.galleza.dy.lydingyue.activity.MainActivity;
import com.galleza.dy.lydingyue.activity.MipcaActivityCapture;
import com.galleza.dy.lydingyue.activity.ResourceListActivity;
import com.galleza.dy.lydingyue.activity.SearchActivity2;
import com.galleza.dy.lydingyue.article.ui.AriticlePrivateActivity;
import com.galleza.dy.lydingyue.book.activity.BookReaderActivity;
import com.galleza.dy.lydingyue.choose.ui.ChooseActivity;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.verse.ui.VerseActivity;
import com.galleza.dy.lydingyue.verse.ui.VerseShareActivity;
import com.galleza.runner.Screens;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mining.app.zxing.camera.CameraManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Magazines, issues, articles, books, covers, verses, search and scanning, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    @Before
    public void loggedOut() throws Exception {
        // Ends any session left by an earlier test, so that login() finds the login form rather
        // than a signed-in home screen.
        LoginManager.getInstance().logout();
        // screens left open by an earlier test of this class loader: a new process has none
        for (String field : new String[]{"pendingMagazine"}) {
            clear(ContentsActivity.class, field);
        }
        // BookMainActivity keeps two such static fields and ContentsActivity one; each is reset
        // through clear().
        for (String field : new String[]{"pendingMagazine", "visibleMagazine"}) {
            clear(BookMainActivity.class, field);
        }
    }

    /**
     * Sets a static field to null by reflection, whatever its access. The null receiver in set
     * only works for static fields, and a misspelt name throws NoSuchFieldException, which fails
     * the setup before any test runs.
     */
    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void magazinesAreListedMostReadFirstWithTheirPastIssues() {
        Screens s = login("reader01", "secret01");
        s.tap("订阅");
        s.tap("@take_find_magazine");
        await(s, () -> s.texts().contains("财经观察"));
        assertEquals(MagazineListActivity.class, s.top().getClass());
        List<String> texts = s.texts();
        // Order is read from positions in the flattened screen texts, where a lower index means an
        // earlier row, so these two checks fix the order 财经观察, 少年文艺, 旅行家.
        assertTrue(texts.indexOf("财经观察") < texts.indexOf("少年文艺"));
        assertTrue(texts.indexOf("少年文艺") < texts.indexOf("旅行家"));

        // Row 0 is the most read magazine; its page offers 往期, the list of its past issues.
        s.item("@magazine_list", 0);
        await(s, () -> s.texts().contains("往期"));
        s.tap("往期");
        await(s, () -> s.texts().contains("2016年第16期"));
        assertEquals(ResourceListActivity.class, s.top().getClass());
        // the newest issue heads the page, the earlier ones follow
        assertTrue(s.texts().contains("2016年第17期"));
        assertTrue(s.texts().indexOf("2016年第17期") < s.texts().indexOf("2016年第16期"));
    }

    @Test
    public void anEarlierIssueShowsItsOwnContents() {
        // Position 0 opens the contents of the most read magazine.
        Screens s = openMagazine("reader01", "secret01", 0);
        s.tap("往期");
        await(s, () -> s.texts().contains("2016年第16期"));
        s.tap("2016年第16期");
        await(s, () -> s.texts().contains("菜价里的学问"));
        assertEquals(ContentsActivity.class, s.top().getClass());
        assertTrue(s.texts().contains("2016年第16期 看懂钱从哪里来，到哪里去"));
        // A story from the current issue must be absent, showing that the contents were replaced
        // by the earlier issue's and not added to.
        assertFalse(s.texts().contains("一碗面的成本"));
    }

    @Test
    public void aFreeArticleReadsWholeInTheChosenSizeAndReopensWhereLeft() {
        // Position 2 is the third magazine by readership, whose contents row 1 is an article
        // readable without membership.
        Screens s = openMagazine("reader01", "secret01", 2);
        s.item("@list", 1);
        await(s, () -> page(s).contains("每天早上，雪山都换一种颜色"));
        assertEquals(ArticleActivity.class, s.top().getClass());
        assertTrue(page(s).contains("我每天都看不够"));

        s.tap("更多");
        s.tap("@btn_font_xl");
        // The chosen size is checked in the generated HTML handed to the WebView, not in anything
        // drawn.
        assertTrue(html(s).contains("font-size:1.3rem"));

        // The page is scrolled to y = 240; two backs leave the reader and the contents, and
        // reopening the same row must bring back that offset.
        webView(s).scrollTo(0, 240);
        s.back();
        s.back();
        s.item("@list", 1);
        await(s, () -> page(s).contains("雪山"));
        assertEquals(240, webView(s).getScrollY());
    }

    @Test
    public void aPaidArticleAsksAReaderWithoutMembershipToJoin() {
        Screens s = openMagazine("reader02", "secret02", 0);
        s.item("@list", 1);
        // Without membership, the contents screen stays on top and shows the join prompt instead
        // of opening a reader.
        assertEquals(ContentsActivity.class, s.top().getClass());
        assertTrue(s.texts().contains("您还不是会员，成为会员方可阅读。"));
        assertTrue(s.texts().contains("加入会员"));
    }

    @Test
    public void aMemberReadsAPaidArticleInThePrivateReader() {
        Screens s = openMagazine("reader01", "secret01", 0);
        s.item("@list", 1);
        await(s, () -> page(s).contains("每一个环节都藏着成本"));
        // With membership, the same row opens AriticlePrivateActivity, not ArticleActivity.
        assertEquals(AriticlePrivateActivity.class, s.top().getClass());
    }

    @Test
    public void aPaidArticleFoundBySearchShowsNonMembersItsFirstParagraphOnly() {
        Screens s = login("reader02", "secret02");
        s.tap("搜索");
        s.type("@edit_search", "快递站");
        // 文章 restricts the search results to articles.
        s.tap("文章");
        await(s, () -> s.texts().contains("小镇的快递站"));
        s.tap("小镇的快递站");
        await(s, () -> page(s).contains("快递站开进小镇的第三年"));
        // A word from later in the article is missing, so only the opening of the body was sent to
        // this reader.
        assertFalse(page(s).contains("网购"));
        assertTrue(page(s).contains("开通会员后继续阅读"));
    }

    @Test
    public void aSubscriptionShowsInTheTabUntilItIsCancelled() {
        Screens s = login("reader01", "secret01");
        s.tap("订阅");
        await(s, () -> s.texts().contains("山海文摘"));
        // 财经观察 must be missing before subscribing, or the check after 定制 would prove nothing.
        assertFalse(s.texts().contains("财经观察"));
        s.tap("@take_find_magazine");
        await(s, () -> s.texts().contains("财经观察"));
        s.item("@magazine_list", 0);
        await(s, () -> s.texts().contains("定制"));
        s.tap("定制");
        await(s, () -> s.texts().contains("已定制"));
        s.back();
        s.back();
        // Switching to 首页 and back to 订阅 has the tab shown again, where the new subscription is
        // expected.
        s.tap("首页");
        s.tap("订阅");
        await(s, () -> s.texts().contains("财经观察"));

        // a past issue shows the magazine subscribed, and its button cancels the magazine
        s.tap("财经观察");
        await(s, () -> s.texts().contains("2016年第16期"));
        s.tap("2016年第16期");
        await(s, () -> s.texts().contains("已定制"));
        s.tap("已定制");
        await(s, () -> s.texts().contains("定制"));
        s.back();
        s.back();
        s.tap("首页");
        s.tap("订阅");
        // The negated condition polls until the cancelled magazine has gone from the tab.
        await(s, () -> !s.texts().contains("财经观察"));
        assertTrue(s.texts().contains("山海文摘"));
    }

    @Test
    public void aFavouriteIsListedOpensAndIsRemoved() {
        // the reader's 收藏, of an article opened from an issue's contents and of one opened by id from a cover
        Screens s = openMagazine("reader02", "secret02", 2);
        s.item("@list", 2);
        await(s, () -> page(s).contains("火车只停两分钟"));
        collect(s);
        s.back();
        s.back();
        s.back();
        s.tap("首页");
        s.tap("@bt_home_three_portal_4");
        // Both the class and the text are awaited, since the texts of the previous screen could
        // otherwise satisfy the check.
        await(s, () -> s.top() instanceof ChooseActivity && s.texts().contains("一条河的记忆"));
        s.item("@choose_vertical_lv", 2);
        await(s, () -> page(s).contains("沿着故乡的河走了一天"));
        collect(s);
        s.back();
        s.back();
        s.tap("我的");
        // the newest is a row like the older, which it makes room for
        await(s, () -> s.texts().contains("一条河的记忆"));
        assertTrue(s.texts().contains("《山海文摘》沿着故乡的河走了一天，才知道它记得的比我多。"));
        s.tap("一条河的记忆");
        await(s, () -> page(s).contains("沿着故乡的河走了一天"));
        s.back();
        // The #1 suffix picks which of the several 删除 buttons is tapped; afterwards only the older
        // favourite, 小站, remains.
        s.tap("删除#1");
        await(s, () -> !s.texts().contains("一条河的记忆") && s.texts().contains("小站"));
    }

    @Test
    public void aBookIsReadChapterByChapter() {
        Screens s = login("reader01", "secret01");
        // The second home portal opens the list of books.
        s.tap("@bt_home_three_portal_2");
        await(s, () -> s.texts().contains("必读图书") && s.texts().contains("唐棣"));
        // the best rated book first
        s.item("@book_list", 0);
        await(s, () -> s.texts().contains("丝瓜架"));
        assertEquals(BookMainActivity.class, s.top().getClass());
        assertTrue(s.texts().contains("春天的枣树"));

        s.tap("阅读");
        // The chapter text is part of a longer string on screen, so a substring match is used
        // instead of an exact one.
        await(s, () -> s.texts().stream().anyMatch(t -> t.contains("枣树总是最后一个发芽")));
        assertEquals(BookReaderActivity.class, s.top().getClass());
        // Chooses 目录 from the options menu, which lists the chapters by title.
        s.act("menu:目录");
        s.tap("丝瓜架");
        await(s, () -> s.texts().stream().anyMatch(t -> t.contains("丝瓜爬上架子，夏天就到了")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aBookPageStaysOpenWhenItIsRecreated() throws Exception {
        Screens s = login("reader01", "secret01");
        s.tap("@bt_home_three_portal_2");
        await(s, () -> s.texts().contains("必读图书") && s.texts().contains("唐棣"));
        s.item("@book_list", 0);
        await(s, () -> s.texts().contains("丝瓜架"));
        // as a turn of the screen does
        Field field = Screens.class.getDeclaredField("stack");
        field.setAccessible(true);
        List<org.robolectric.android.controller.ActivityController<?>> stack =
                (List<org.robolectric.android.controller.ActivityController<?>>) field.get(s);
        // recreate destroys the activity and builds it again from its saved state; settle then
        // runs what the rebuilt screen has posted.
        stack.get(stack.size() - 1).recreate();
        s.settle();
        assertEquals(BookMainActivity.class, s.top().getClass());
        await(s, () -> s.texts().contains("丝瓜架"));
    }

    @Test
    public void aCoverLeadsToItsArticles() {
        Screens s = login("reader01", "secret01");
        s.tap("@bt_home_three_portal_4");
        await(s, () -> s.top() instanceof ChooseActivity && s.texts().contains("一条河的记忆"));
        ListView cover = s.top().findViewById(R.id.choose_vertical_lv);
        // Scrolling the vertical list to row 0 brings up the issue's heading, after which row 2 is
        // one of its articles.
        cover.setSelection(0);
        await(s, () -> s.texts().contains("山海文摘第18期"));
        s.item("@choose_vertical_lv", 2);
        await(s, () -> page(s).contains("沿着故乡的河走了一天"));
    }

    /** Logs in and opens the home list's verse card. */
    private Screens openVerse() {
        Screens s = login("reader01", "secret01");
        ListView home = s.top().findViewById(R.id.find_list);
        // The adapter is null until the home data arrives, and the count must exceed 7, so
        // setSelection(7) below is within range.
        await(s, () -> home.getAdapter() != null && home.getCount() > 7);
        home.setSelection(7);
        await(s, () -> s.texts().contains("月光落在窗台上，像一封没有拆开的信。"));
        s.tap("月光落在窗台上，像一封没有拆开的信。");
        await(s, () -> s.texts().contains("源自月下集"));
        return s;
    }

    @Test
    public void aVerseIsSharedAsAnImage() {
        Screens s = openVerse();
        assertEquals(VerseActivity.class, s.top().getClass());

        s.tap("分享");
        assertEquals(VerseShareActivity.class, s.top().getClass());
        assertTrue(s.texts().contains("月光落在窗台上，像一封没有拆开的信。"));
        s.tap("微信好友");
        // The toast is awaited because the share is reported after the image has been made.
        await(s, () -> "分享成功".equals(s.toast()));
    }

    @Test
    public void theReadButtonGoesWithTheLastVerseSwipedAway() {
        Screens s = openVerse();
        CardContainer cards = s.top().findViewById(R.id.verse_layoutview);
        // One swipe per card, counting down from the adapter's count: DOWN at the centre, then
        // MOVE and UP one full width to the right at 10 and 20 ms. The 500 ms wait lets each card
        // leave before the next swipe; with 3 cards, three rounds empty the stack.
        for (int i = cards.getAdapter().getCount(); i > 0; i--) {
            float x = cards.getWidth() / 2f, y = cards.getHeight() / 2f;
            MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
            cards.dispatchTouchEvent(down);
            cards.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + cards.getWidth(), y, 0));
            cards.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + cards.getWidth(), y, 0));
            s.waitMs(500);
        }
        // Once the last card is gone, the empty hint shows and the read button is GONE, not just
        // hidden.
        assertTrue(s.top().findViewById(R.id.hint_yerse_no).isShown());
        assertEquals(View.GONE, s.top().findViewById(R.id.btn_verse_read).getVisibility());
    }

    @Test
    public void hotWordsFindArticlesAndTheSearchIsKeptInTheHistory() {
        Screens s = login("reader01", "secret01");
        s.tap("搜索");
        await(s, () -> s.texts().contains("萤火虫"));
        // the hot word over the results (the results' own list of hot words lies below it)
        s.tap("萤火虫#2");
        s.tap("文章");
        await(s, () -> s.texts().contains("萤火虫为什么会发光"));
        assertTrue(s.texts().contains("包含“萤火虫”的文章"));

        // the whole list of hot words hands the chosen one back to the search
        s.type("@edit_search", "");
        s.tap("热门搜索");
        await(s, () -> s.texts().contains("渡口"));
        assertEquals(HotSearchActivity.class, s.top().getClass());
        s.tap("渡口");
        // Choosing a hot word hands control straight back to SearchActivity2, checked at once; its
        // results are then awaited.
        assertEquals(SearchActivity2.class, s.top().getClass());
        await(s, () -> s.texts().contains("第一章 渡口"));
        s.back();

        s.tap("搜索");
        // The first search of the test, 萤火虫, is expected in the history view when the search page
        // is opened again.
        assertEquals("萤火虫", ((android.widget.TextView) s.top().findViewById(R.id.search_history_word)).getText().toString());
    }

    @Test
    public void aScannedCodeOpensItsIssue() throws Exception {
        Screens s = scanner();
        // the camera sees the code printed in an earlier issue
        cameraSees(s, "http://qk.vip.journals.example/qr.ashx?guid=9f1c0a2e-mk1002&year=2016&issue=35");
        // The scanned address names the year and the issue, and it opens the contents of that
        // issue.
        await(s, () -> s.top() instanceof ContentsActivity && s.texts().contains("菜市场的早晨"));
        assertTrue(s.texts().contains("2016年第35期 城市里的人与事"));
    }

    // ------------------------------------------------------------------ helpers

    private static Screens login(String name, String password) {
        // The runner's flag comes from the print system property, false when it is unset.
        Screens s = new Screens(Boolean.getBoolean("print")).launch();
        // Gives the splash screen 3.5 s to hand over to the login form.
        s.waitMs(3500);
        s.type("手机号/邮箱/用户名", name);
        s.type("密码", password);
        s.tap("登录#2");
        // Compared by simple name, so the wait ends as soon as any other screen is on top.
        await(s, () -> !s.top().getClass().getSimpleName().equals("LoginActivity"));
        // A first login may pass through LabelActivity, whose next button leads to MainActivity.
        if (s.top() instanceof LabelActivity) {
            s.tap("@btn_label_next");
        }
        assertEquals(MainActivity.class, s.top().getClass());
        return s;
    }

    /** Puts the article read into the user's collection 故乡. */
    private static void collect(Screens s) {
        // Clears earlier toasts, so that a 收藏成功 left over from a previous collect cannot satisfy
        // the wait below.
        ShadowToast.reset();
        s.tap("@article_collect");
        await(s, () -> s.texts().contains("故乡"));
        s.tap("故乡");
        await(s, () -> "收藏成功".equals(s.toast()));
    }

    /** The contents of the magazine at a place of the list (most read first). */
    private static Screens openMagazine(String name, String password, int position) {
        Screens s = login(name, password);
        s.tap("订阅");
        s.tap("@take_find_magazine");
        await(s, () -> s.texts().contains("财经观察"));
        s.item("@magazine_list", position);
        // 本期 is awaited along with the class, since the class alone is set before the contents
        // have loaded.
        await(s, () -> s.top() instanceof ContentsActivity && s.texts().contains("本期"));
        return s;
    }

    /**
     * Polls up to 100 times with 100 ms sleeps, about 10 s of runner time. The final check
     * evaluates the condition once more, so a condition that became true during the last sleep
     * still passes, and a failure message lists the screen's texts.
     */
    private static void await(Screens s, BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            s.sleep(100);
        }
        assertTrue("not shown: " + s.texts(), condition.getAsBoolean());
    }

    private static WebView webView(Screens s) {
        // The reader uses article_viewPager in one layout and article_read_view in the other; both
        // are ReadView, and the page comes from getBeforeWebView.
        return s.top().findViewById(R.id.article_viewPager) != null
                ? ((com.galleza.dy.lydingyue.view.readview.ReadView) s.top().findViewById(R.id.article_viewPager)).getBeforeWebView()
                : ((com.galleza.dy.lydingyue.view.readview.ReadView) s.top().findViewById(R.id.article_read_view)).getBeforeWebView();
    }

    private static String html(Screens s) {
        // The HTML string of the last loadDataWithBaseURL call recorded by the shadow.
        return shadowOf(webView(s)).getLastLoadDataWithBaseURL().data;
    }

    /** The text of the article page shown. */
    private static String page(Screens s) {
        // Returns the first text starting with [page], or an empty string, so a missing page fails
        // a contains check rather than throwing.
        for (String line : s.texts()) {
            if (line.startsWith("[page]")) {
                return line;
            }
        }
        return "";
    }

    /** The scanner's camera delivers a frame with a QR code of the text in its framing square. */
    private static void cameraSees(Screens s, String text) throws Exception {
        // The camera is a private field of the CameraManager singleton; assertNotNull proves that
        // scanner() opened it.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        assertNotNull(camera);
        Camera.Size size = camera.getParameters().getPreviewSize();
        android.graphics.Rect frame = CameraManager.get().getFramingRect();
        // The code is drawn at exactly the framing rectangle's size, so every module falls inside
        // the area that is decoded.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, frame.width(), frame.height());
        // A YUV 4:2:0 frame holds width × height luma bytes plus half as many chroma bytes: a 640
        // × 480 preview needs 307200 + 153600 = 460800.
        byte[] yuv = new byte[size.width * size.height * 3 / 2];
        // 0xff makes every luma pixel white, leaving the dark modules as the only contrast.
        java.util.Arrays.fill(yuv, (byte) 0xff);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Dark modules are written into the luma plane at the frame's offset, with the
                    // preview width as the row stride.
                    yuv[(frame.top + y) * size.width + frame.left + x] = 0;
                }
            }
        }
        // Hands the frame to the preview callback the scanner registered, as a real camera would.
        shadowOf(camera).invokePreviewCallback(yuv);
    }

    @Test
    public void aScannedWebAddressGetsNoJournalLogin() throws Exception {
        // a page of a machine on the local network (here this one), printed as a QR code
        com.sun.net.httpserver.HttpServer lan = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 8089), 0);
        // Every request path the local server receives is recorded here; the list is safe to add
        // to from the server's thread.
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        lan.createContext("/", ex -> {
            asked.add(ex.getRequestURI().toString());
            // Any request is answered 404 with no body, so only the fact that it arrived matters.
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        lan.start();
        try {
            Screens s = scanner();
            cameraSees(s, "http://localhost:8089/menu.html");
            // After 1.5 s, an empty list means the app made no request to the scanned local
            // address.
            s.sleep(1500);
            assertEquals(java.util.Collections.emptyList(), asked);
        } finally {
            // Stopping in finally frees port 8089 even when the assertion fails, so a later run
            // can bind it again.
            lan.stop(0);
        }
    }

    /** The search's scanner, its camera open. */
    private static Screens scanner() {
        Screens s = login("reader01", "secret01");
        s.tap("搜索");
        s.tap("扫一扫");
        MipcaActivityCapture capture = (MipcaActivityCapture) s.top();
        // The surface callback is called by hand with the preview SurfaceView's holder, which
        // opens the camera that cameraSees needs.
        capture.surfaceCreated(((android.view.SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
        return s;
    }
}
