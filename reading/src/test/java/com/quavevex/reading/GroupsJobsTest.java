package com.quavevex.reading;

import com.galleza.runner.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * reading's article groups, comments, publishers and search, each from the launcher as a user
 * reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GroupsJobsTest {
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

    private static Screens start() {
        return new Screens(false).launch().waitMs(4000).tap("同意");
    }

    @Test
    public void searchSuggestsShowsResultsAndKeepsTheHistory() {
        Screens screens = start().tap("@view_search").type("@edt_search", "城市").sleep(500).waitMs(500);
        // suggestions for what is typed
        assertTrue(screens.texts().toString(), screens.texts().contains("城市画报"));

        screens.enter("@edt_search").sleep(800).waitMs(800);
        List<String> texts = screens.texts();
        assertTrue(texts.toString(), texts.contains("一座城市的清晨"));
        assertFalse(texts.contains("书房里的四季"));

        // the keyword is kept: the search page shows it the next time, until it is cleared
        screens.back().tap("@view_search").waitMs(500);
        assertTrue(screens.texts().toString(), screens.texts().contains("城市"));
        screens.tap("@btn_delete_history");
        assertFalse(screens.texts().contains("城市"));
    }
}
