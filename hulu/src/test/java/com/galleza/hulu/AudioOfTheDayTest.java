package com.galleza.hulu;

import com.galleza.hulu.voice.ui.AudioPlayActivity;
import com.galleza.runner.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The audio of the day, started as the home page's module (type 7) starts it: the newest day,
 * then each day before it until there is none, an audio played.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AudioOfTheDayTest {

    @Before
    public void freshStart() throws ReflectiveOperationException {
        Services.freshStart();
    }

    @Test
    public void audioOfTheDay() {
        Services.bind();
        Screens screens = new Screens(Boolean.getBoolean("screens.print")).launch().waitMs(4000);
        AudioPlayActivity.start(screens.top());
        screens.sleep(1500);
        assertTrue(screens.texts().toString(), screens.texts().containsAll(java.util.Arrays.asList("20261216", "机会成本（音频）", "春江花月夜（朗读）")));

        // each page holds its own buttons; the Nth of a text is the Nth page's
        screens.tap("更早一天").sleep(1500);
        assertTrue(screens.texts().toString(), screens.texts().containsAll(java.util.Arrays.asList("20261215", "灯塔看守人（音频）")));
        screens.tap("灯塔看守人（音频）").sleep(500);
        assertTrue(screens.texts().toString(), screens.texts().contains("播放中"));

        screens.tap("更早一天#2").sleep(1500);
        assertEquals("没有更早的音频了", screens.toast());
        screens.tap("较新一天#2").sleep(800);
        screens.tap("较新一天").sleep(800);
        assertEquals("已是最新啦", screens.toast());
    }
}
