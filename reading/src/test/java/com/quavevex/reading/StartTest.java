package com.quavevex.reading;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galleza.runner.Screens;
import com.quavevex.arms.supportwidget.webview.x5.X5WebView;
import com.quavevex.reading.app.util.AdvertisementCache;
import com.quavevex.reading.mvp.ui.main.activity.MainActivity;
import com.quavevex.reading.mvp.ui.main.activity.SplashActivity;
import com.quavevex.reading.mvp.ui.main.fragment.DiscoverFragment;
import com.quavevex.reading.mvp.ui.main.fragment.ModuleResourceListFragment;
import com.quavevex.reading.mvp.ui.main.router.ResourceRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The program's start: from the launcher through the splash (its countdown) to MainActivity,
 * whose root page is the discover page with the cards the backend serves; the first start asks
 * for the user agreement, a later one shows the popup ad.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartTest {
    @BeforeClass
    public static void backend() {
        Device.backend();
    }

    @Before
    public void prepare() {
        Device.prepare();
    }

    @After
    public void release() {
        Device.release();
    }

    @Test
    public void firstStartGoesFromTheSplashToTheDiscoverPage() {
        Screens screens = new Screens(false).launch();
        assertTrue(screens.top() instanceof SplashActivity);

        screens.waitMs(4000);
        Activity top = screens.top();
        assertTrue("after the splash: " + top, top instanceof MainActivity);
        assertTrue(rootPage(top) instanceof DiscoverFragment);
        List<String> texts = screens.texts();
        // the first discover card and its publisher
        assertTrue(texts.toString(), texts.contains("今日推荐"));
        assertTrue(texts.toString(), texts.contains("城市画报社"));
        // the first start asks for the agreement; agreeing closes it
        assertTrue(texts.toString(), texts.contains("不同意并退出"));
        screens.tap("同意");
        assertFalse(screens.texts().contains("不同意并退出"));
        assertTrue(screens.texts().contains("今日推荐"));
    }

    @Test
    public void laterStartShowsThePopupAd() {
        AdvertisementCache.setFlag();
        Screens screens = new Screens(false).launch().waitMs(4000).sleep(500);
        assertTrue(screens.top() instanceof MainActivity);
        List<String> texts = screens.texts();
        assertFalse(texts.toString(), texts.contains("不同意并退出"));
        assertTrue(texts.toString(), texts.contains("今日推荐"));
        assertTrue("the popup ad is up", screens.roots().size() > 1);
    }

    @Test
    public void discoverOpensTheHomepageTheFindPageAndModuleLists() {
        AdvertisementCache.setFlag();
        Screens screens = new Screens(false).launch().waitMs(4000).sleep(500);
        DiscoverFragment discover = (DiscoverFragment) rootPage(screens.top());
        // the popup ad of a later start goes away with the back key
        screens.back();
        assertEquals(1, screens.roots().size());

        // the recommend tab: the homepage with its modules (editor's picks first)
        screens.tap("@v_main_tab_recommend").waitMs(1500);
        assertTrue(screens.texts().toString(), screens.texts().contains("一座城市的清晨"));
        assertTrue(screens.texts().contains("新刊必读"));
        screens.back();
        assertTrue(screens.texts().contains("今日推荐"));

        // the find tab: the columns of websites; a site opens in the browser and is kept as often used
        screens.tap("@v_main_tab_find").waitMs(1500);
        assertTrue(screens.texts().toString(), screens.texts().contains("读书网"));
        assertFalse(screens.texts().contains("常用"));
        screens.tap("读书网").sleep(500);
        WebView web = (WebView) ((X5WebView) screens.top().findViewById(R.id.browser_web_view)).getView();
        assertEquals("https://web.example/books", web.getUrl());
        screens.back().tap("@v_main_tab_find").waitMs(1500);
        assertTrue(screens.texts().toString(), screens.texts().contains("常用"));
        screens.tap("@btn_close");
        assertFalse(screens.texts().contains("读书网"));

        // a module's whole list, as its more button opens it, in list and in grid form
        discover.start(ModuleResourceListFragment.newInstance("新刊必读", "hm1", 3));
        screens.waitMs(1500);
        List<String> texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("城市画报"));
        assertTrue(texts.contains("餐桌周刊"));
        screens.tap("@btn_toolbar_right");
        assertTrue(screens.texts().contains("餐桌周刊"));
    }

    @Test
    public void aSiteOfTheFindPageOpensUnderItsName() {
        AdvertisementCache.setFlag();
        Screens screens = new Screens(false).launch().waitMs(4000).sleep(500).back();
        // as the find page opens it (a tap there would also keep it as often used)
        ((DiscoverFragment) rootPage(screens.top())).start((me.yokeyword.fragmentation.e)
                ResourceRouter.toWebsite("w1", "读书网", 10, "https://web.example/books"));
        screens.sleep(500);
        View browser = ((Fragment) ((MainActivity) screens.top()).r()).getView();
        assertEquals("读书网", ((TextView) browser.findViewById(R.id.tv_toolbar_title)).getText().toString());
    }

    private static Fragment rootPage(Activity activity) {
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        return fragments.isEmpty() ? null : fragments.get(0);
    }
}
