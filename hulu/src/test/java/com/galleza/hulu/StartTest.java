package com.galleza.hulu;

import com.galleza.hulu.main.ui.MainActivity;
import com.galleza.hulu.splash.ui.SplashActivity;
import com.galleza.runner.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher shows the splash, which goes on to the main screen; its three tabs
 * (发现 with the home modules from the backend, 我的, 账户) each show their page; the installation
 * is registered with LeanCloud.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Before
    public void freshStart() throws ReflectiveOperationException {
        Services.freshStart();
    }

    @Test
    public void launcherShowsSplashThenMainWithItsThreeTabs() {
        Services.bind();
        Screens screens = new Screens(false).launch();
        assertEquals(SplashActivity.class, screens.top().getClass());
        assertTrue(screens.texts().contains("hulu"));

        screens.waitMs(4000);
        assertEquals(MainActivity.class, screens.top().getClass());
        List<String> find = screens.texts();
        assertTrue(find.toString(), find.contains("发现") && find.contains("我的") && find.contains("账户"));
        // the home modules come from the backend stand-in (hulu.json)
        assertTrue(find.toString(), find.contains("新刊推荐"));
        assertTrue(find.toString(), find.contains("读者·春季刊"));

        screens.tap("我的").waitMs(500);
        List<String> mine = screens.texts();
        assertTrue(mine.toString(), mine.contains("浏览记录") && mine.contains("我购买的"));

        screens.tap("账户").waitMs(500);
        List<String> account = screens.texts();
        assertTrue(account.toString(), account.contains("登录或注册") && account.contains("设置"));
        assertEquals(MainActivity.class, screens.top().getClass());
    }

    @Test
    public void mainScreenStartedOnAPageShowsThatTab() {
        Services.bind();
        Screens screens = new Screens(false).launch().waitMs(4000);
        MainActivity.start(screens.top(), 1);
        screens.settle();
        List<String> mine = screens.texts();
        assertTrue(mine.toString(), mine.contains("浏览记录") && mine.contains("我购买的"));
    }
}
