/*
 * Launches the program from its launcher on a Robolectric device and runs the screen script named
 * by the script system property, or an empty script when it is unset; the backend starts once per
 * class, and the device is prepared and released around the run.
 */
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

/** The README's start command: the program from its launcher, driven by -Dscript. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartRun {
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
    public void run() {
        new Screens(true).launch().run(System.getProperty("script", ""));
    }
}
