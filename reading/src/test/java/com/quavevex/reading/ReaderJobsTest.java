package com.quavevex.reading;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galleza.backend.ReadingReaderApi;
import com.galleza.runner.Screens;
import com.google.gson.Gson;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.service.ReadingTimeService;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.ui.reader.fragment.ReaderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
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
    }

    @After
    public void release() {
        Device.release();
    }

    /** The seeded user u1, signed in as a log-in leaves it (its session token is the backend's). */
    private static void signIn() {
        SimpleUser user = new Gson().fromJson("{\"userId\":\"u1\",\"username\":\"读者一号\"}", SimpleUser.class);
        UserManager.getInstance().saveUser("token-u1", "u1", user);
    }

    /** The discover page after the first start's agreement. */
    private static Screens discover() {
        return new Screens(false).launch().waitMs(4000).tap("同意");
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
        signIn();
        Screens screens = discover();
        screens.tap("@iv_resource_cover_one").sleep(1000);
        ReaderFragment reader = (ReaderFragment) page(screens);
        WebView web = reader.getView().findViewById(R.id.reader_web_view);
        assertEquals("https://www.reading-service.example/share/article?id=a1&sharer=u1",
                shadowOf(web).getLastLoadedUrl());

        // a favourite is kept by the backend; the tag dialog that follows is closed
        screens.tap("@btn_toolbar_favorite").sleep(500).waitMs(200);
        assertTrue(ReadingReaderApi.favorites("u1").contains("5:a1"));

        // the place read is kept when the page closes and restored when the article opens again
        web.scrollTo(0, 480);
        screens.back().back().sleep(500);
        screens.tap("@iv_resource_cover_one").sleep(1000);
        web = page(screens).getView().findViewById(R.id.reader_web_view);
        assertEquals(480, web.getScrollY());
        assertTrue(page(screens).getView().findViewById(R.id.btn_toolbar_favorite).isSelected());

        // the reading time the service reports adds up for the user
        Robolectric.buildService(ReadingTimeService.class).create();
        screens.sleep(1000);
        assertEquals(60, ReadingReaderApi.readingSeconds("u1"));
    }
}
