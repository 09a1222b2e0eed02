package com.quavevex.reading;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galleza.backend.ReadingReaderApi;
import com.galleza.backend.ReadingUserApi;
import com.galleza.runner.Screens;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.service.ReadingTimeService;
import com.quavevex.reading.app.util.AdvertisementCache;
import com.quavevex.reading.mvp.ui.book.fragment.BookFragment;
import com.quavevex.reading.mvp.ui.magazine.fragment.MagazineFragment;
import com.quavevex.reading.mvp.ui.magazine.fragment.MagazineStoreFragment;
import com.quavevex.reading.mvp.ui.main.jsbridge.AppJsInterface;
import com.quavevex.reading.mvp.ui.reader.fragment.ReaderFragment;
import com.quavevex.reading.mvp.ui.reader.fragment.ShareBookmarkFragment;
import com.quavevex.reading.mvp.ui.reader.util.ShareUtils;
import com.quavevex.reading.mvp.ui.reader.view.ReaderWebView;
import com.quavevex.tts.TtsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader's jobs from the launcher: reading an article (its page, its place kept, marking it a
 * favourite, reading time), listening to it, magazines and books.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ReaderJobsTest {
    @BeforeClass
    public static void backend() {
        Device.backend();
    }

    @Before
    public void prepare() {
        Device.prepare();
        // a device starts the program in a new process: no speech engine is left from an earlier test's program
        TtsManager.getInstance().destroy();
    }

    @After
    public void release() {
        Device.release();
    }

    /**
     * The seeded user u1 signs in from the discover page with its phone and the SMS code it gets,
     * unless an earlier test of the run left it signed in (the program keeps its user).
     */
    private static Screens signIn(Screens screens) {
        if (UserManager.getInstance().isLoggedIn()) {
            return screens;
        }
        screens.tap("@v_main_tab_user").sleep(500).tap("@btn_login_phone").sleep(500)
                .type("@edt_phone_number", "13800000001").tap("@btn_user_protocol").tap("@btn_submit")
                .tap("我不是机器人").waitMs(1500)
                .type("@edt_verification_code", ReadingUserApi.lastSmsCode("13800000001")).waitMs(1500);
        assertEquals("u1", UserManager.getInstance().getUserId());
        return screens;
    }

    /** The discover page of a later start, its popup ad closed. */
    private static Screens discover() {
        AdvertisementCache.setFlag();
        return new Screens(false).launch().waitMs(4000).sleep(500).back();
    }

    /** The newsstand, from the discover page's magazine card (its cover, or its word once opened). */
    private static Screens newsstand(Screens screens) {
        return screens.tap(screens.texts().contains("杂志") ? "杂志" : "@iv_resource_magazine").sleep(1500);
    }

    /** The page on top of the activity's stack. */
    private static Fragment page(Screens screens) {
        List<Fragment> fragments = ((FragmentActivity) screens.top()).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof BaseFragment) {
                return fragments.get(i);
            }
        }
        return null;
    }

    @Test
    public void anArticleOpensKeepsItsPlaceAndBecomesAFavourite() {
        Screens screens = signIn(discover());
        int readBefore = ReadingReaderApi.readingSeconds("u1");
        screens.tap("@iv_resource_cover_one").sleep(1000);
        ReaderFragment reader = (ReaderFragment) page(screens);
        WebView web = reader.getView().findViewById(R.id.reader_web_view);
        assertEquals("https://www.reading-service.example/share/article?id=a1&sharer=u1",
                shadowOf(web).getLastLoadedUrl());
        // the secure page takes no plain-HTTP script or picture
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // the share card's link copied
        screens.tap("@btn_toolbar_more").tap("@btn_user_share").tap("复制链接");
        ClipboardManager clipboard = (ClipboardManager) screens.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("share/article?id=a1"));

        // text the page hands on to share (as its script does) makes an excerpt card
        ((AppJsInterface) shadowOf(web).getJavascriptInterface("app")).share("五点半，第一班公交车从总站开出。");
        screens.sleep(500);
        assertTrue(page(screens) instanceof ShareBookmarkFragment);
        List<String> card = screens.texts();
        assertTrue(card.toString(), card.contains("五点半，第一班公交车从总站开出。"));
        assertTrue(card.contains("一座城市的清晨"));
        assertTrue(card.contains("文 | 林木"));
        screens.tap("@btn_share_cancel").sleep(300);
        assertTrue(page(screens) instanceof ReaderFragment);

        // a favourite is kept by the backend; the tag dialog that follows saves a tag and closes
        screens.tap("@btn_toolbar_favorite").sleep(500).waitMs(200);
        assertTrue(ReadingReaderApi.isFavorite("u1", "a1"));
        screens.tap("城市").tap("完成").waitMs(300);
        assertFalse(screens.texts().toString(), screens.texts().contains("编辑标签"));

        // the place read is kept when the page closes and restored when the article opens again
        web.scrollTo(0, 480);
        screens.back().sleep(500);
        screens.tap("@iv_resource_cover_one").sleep(1000);
        web = page(screens).getView().findViewById(R.id.reader_web_view);
        assertEquals(480, web.getScrollY());
        assertTrue(page(screens).getView().findViewById(R.id.btn_toolbar_favorite).isSelected());

        // the reading time the service reports adds up for the user
        Robolectric.buildService(ReadingTimeService.class).create();
        screens.sleep(1000);
        assertEquals(readBefore + 60, ReadingReaderApi.readingSeconds("u1"));
    }

    @Test
    public void anArticleIsReadAloudSentenceBySentenceAndPauses() {
        Screens screens = discover();
        screens.tap("@iv_resource_cover_one").sleep(1000);
        screens.tap("@btn_toolbar_more").tap("@btn_user_speech").sleep(100);
        View control = screens.top().findViewById(R.id.layout_speech_control);
        View play = screens.top().findViewById(R.id.iv_speech_control);
        assertEquals(View.VISIBLE, control.getVisibility());
        assertTrue(play.isSelected());
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("一座城市的清晨，文，林木，五点半，第一班公交车从总站开出。", shadowOf(engine).getLastSpokenText());

        // the engine's done with the first sentence: the second follows
        screens.waitMs(7800);
        assertEquals("卖早点的小店已经亮了灯，蒸笼里冒出白气。", shadowOf(engine).getLastSpokenText());

        // a pause stops it; the sentence is read again on resume
        screens.tap("@iv_speech_control").sleep(100);
        assertFalse(play.isSelected());
        assertTrue(shadowOf(engine).isStopped());
        screens.tap("@iv_speech_control").sleep(100);
        assertTrue(play.isSelected());
        assertEquals("卖早点的小店已经亮了灯，蒸笼里冒出白气。", shadowOf(engine).getLastSpokenText());

        // closing ends it
        screens.tap("@iv_speech_control_close").sleep(100);
        assertEquals(View.GONE, control.getVisibility());
    }

    /** The URL the reader on top loaded. */
    private static String readerUrl(Screens screens) {
        WebView web = page(screens).getView().findViewById(R.id.reader_web_view);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void aLinkToAnOutsidePageOpensInTheBrowser() {
        Screens screens = discover();
        screens.tap("@iv_resource_cover_one").sleep(1000);
        WebView web = page(screens).getView().findViewById(R.id.reader_web_view);
        // a link tapped in the article goes to the reader's client, as a device's web view sends it
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.org/news.html");
        screens.sleep(300);
        assertTrue(readerUrl(screens), readerUrl(screens).contains("id=a1"));
        Intent browser = screens.outside().get(screens.outside().size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/news.html", browser.getDataString());

        // a link to another article stays in the reader
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.reading-service.example/share/article?id=a4");
        assertEquals("https://www.reading-service.example/share/article?id=a4", readerUrl(screens));
    }

    @Test
    public void theReaderPageCountsAsLoadedAndItsSelectionIsCopiedAsSelected() {
        Screens screens = discover();
        screens.tap("@iv_resource_cover_one").sleep(1000);
        ReaderWebView web = page(screens).getView().findViewById(R.id.reader_web_view);
        // the page's load reaches its end, as a device's web view reports it
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertTrue(web.isUrlLoaded());

        // two lines with a quote copied: the page hands the selection back as a JSON string
        ShareUtils.handleSelection(ShareUtils.ACTION_COPY, web);
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"五点半，\\n他说：\\\"早\\\"\"");
        ClipboardManager clipboard = (ClipboardManager) screens.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("五点半，\n他说：\"早\"", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theNewsstandPagesItsRankAndOpensAnIssueAndItsArticles() {
        Screens screens = discover();
        newsstand(screens);
        assertTrue(page(screens) instanceof MagazineStoreFragment);
        View store = page(screens).getView();
        List<String> texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("本周热读"));
        assertTrue(texts.contains("新刊上架"));
        assertTrue(texts.contains("城市画报 2020年3期"));
        assertEquals("读书月刊", ((TextView) store.findViewById(R.id.tv_resource_name_one)).getText().toString());

        // the rank shows its next three
        screens.tap("换一换");
        assertEquals("餐桌周刊", ((TextView) store.findViewById(R.id.tv_resource_name_one)).getText().toString());
        assertEquals("2020年2期", ((TextView) store.findViewById(R.id.tv_resource_intro_two)).getText().toString());

        // the categories (hot ones and more) with their magazines, and the rank: three on top, the rest listed
        screens.tap("分类").sleep(1000);
        assertTrue(screens.texts().toString(), screens.texts().contains("热门分类"));
        screens.tap("旅行").sleep(1000);
        assertTrue(screens.texts().toString(), screens.texts().contains("旅行家"));
        screens.back().back().tap("排行").sleep(1000);
        texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("1.2万人在读"));
        assertTrue(texts.contains("5310人在读"));
        screens.back();

        // an updated issue: its catalog by columns, an article of it in the reader, another from the reader's catalog
        screens.item("@rv_updated_magazine", 0).sleep(1500);
        assertTrue(page(screens) instanceof MagazineFragment);
        texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("2020年第3期"));
        assertTrue(texts.contains("生活"));
        screens.tap("一座城市的清晨").sleep(1000);
        assertTrue(page(screens) instanceof ReaderFragment);
        assertTrue(readerUrl(screens), readerUrl(screens).contains("id=a1"));
        page(screens).getView().findViewById(R.id.toolbar_menu).performClick();
        screens.sleep(300).tap("城市 / 老街的灯").sleep(1000);
        assertTrue(readerUrl(screens), readerUrl(screens).contains("id=a4"));
    }

    @Test
    public void aBookShowsItsDetailBecomesAFavouriteAndOpensAChapter() {
        Screens screens = signIn(discover());
        newsstand(screens).tap("图书").sleep(1500);
        // the books are listed with their authors
        assertTrue(screens.texts().toString(), screens.texts().contains("周禾"));
        screens.tap("慢读").sleep(1500);
        assertTrue(page(screens) instanceof BookFragment);
        List<String> texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("周禾"));
        assertTrue(texts.contains("一本关于怎样读书的小书。"));
        assertTrue(texts.contains("# 阅读"));
        assertTrue(texts.contains("第三章 重读"));

        // a favourite, and no longer one
        View favorite = page(screens).getView().findViewById(R.id.btn_toolbar_favorite);
        screens.tap("@btn_toolbar_favorite").sleep(800);
        assertTrue(ReadingReaderApi.isFavorite("u1", "b1"));
        assertTrue(favorite.isSelected());
        screens.tap("@btn_toolbar_favorite").sleep(800);
        assertFalse(ReadingReaderApi.isFavorite("u1", "b1"));
        assertFalse(favorite.isSelected());

        // its tag's page lists the tag's articles
        screens.tap("# 阅读").sleep(1000);
        assertTrue(screens.texts().toString(), screens.texts().contains("慢慢读一本书"));
        screens.back().tap("第二章 做笔记").sleep(1000);
        assertTrue(page(screens) instanceof ReaderFragment);
        assertTrue(readerUrl(screens), readerUrl(screens).contains("id=b1c2"));
    }
}
