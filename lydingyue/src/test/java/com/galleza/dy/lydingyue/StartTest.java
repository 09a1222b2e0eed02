/*
 * These Robolectric tests start the program through Screens, let the splash screen run its version
 * check against the backend, then check which screen ends up on top and what it shows. Each test
 * builds a fresh Screens and launches it before making any check. The second test writes a saved
 * session code into SimplePrefs before launch, so the splash acts on that code instead of on a
 * first start.
 */
package com.galleza.dy.lydingyue;

import com.galleza.dy.lydingyue.activity.LoginActivity;
import com.galleza.dy.lydingyue.activity.SplashActivity;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.common.SimplePrefs;
import com.galleza.runner.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The start: the splash checks the version with the backend and sends the user on. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void newUserGoesFromSplashToLogin() {
        // The splash must be on top right after launch, before any wait.
        Screens screens = new Screens(false).launch();
        assertEquals(SplashActivity.class, screens.top().getClass());
        assertTrue(screens.texts().contains("V3.7.0.027"));

        // The splash only hands over after this wait, so the checks below hold only after it.
        screens.waitMs(3500);

        assertEquals(LoginActivity.class, screens.top().getClass());
        // the version check was answered (a failed one shows "网络出错!")
        assertNotEquals("网络出错!", screens.toast());
        // This text is shown on the login screen, which confirms it is the screen in front.
        assertTrue(screens.texts().contains("使用其他账号登录"));
    }

    @Test
    public void refusedSavedSessionLogsOutAndGoesToLogin() {
        // This has to be written before launch for the splash to find the saved session.
        SimplePrefs.getInstance().setString(SimplePrefs.KEY_AUTHCODE, "no-such-session");

        Screens screens = new Screens(false).launch();
        // All pauses come before the checks, so the refusal, the logout and the move to login must
        // all happen inside them.
        screens.sleep(1500).waitMs(3500);

        assertEquals(LoginActivity.class, screens.top().getClass());
        assertFalse(LoginManager.getInstance().isLoggedIn());
        // A logout must wipe the stored session code as well as the logged-in state.
        assertEquals("", SimplePrefs.getInstance().getString(SimplePrefs.KEY_AUTHCODE));
    }
}
