package com.quavevex.reading;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galleza.backend.ReadingReaderApi;
import com.galleza.runner.Screens;
import com.google.gson.Gson;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.service.ReadingTimeService;
import com.quavevex.reading.app.util.AdvertisementCache;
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

    /** The discover page of a later start, its popup ad closed. */
    private static Screens discover() {
        AdvertisementCache.setFlag();
        return new Screens(false).launch().waitMs(4000).sleep(500).back();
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
}
