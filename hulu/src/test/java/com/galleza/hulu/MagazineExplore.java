package com.galleza.hulu;

import com.galleza.runner.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagazineExplore {
    @Test
    public void run() {
        Screens screens = MagazineHost.signedIn();
        System.out.println("TOP " + screens.top() + " " + screens.texts());
        MagazineHost.show(screens);
        Screens s = new Screens(true);
        screens.run(System.getProperty("script", "sleep:1500"));
        System.out.println("TOP " + screens.top() + " " + screens.texts());
    }
}
