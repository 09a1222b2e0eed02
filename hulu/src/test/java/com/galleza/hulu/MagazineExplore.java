package com.galleza.hulu;

import com.galleza.runner.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1400dp")
public class MagazineExplore {
    @Test
    public void run() {
        Screens screens = MagazineHost.signedIn();
        MagazineHost.show(screens);
        for (String step : System.getProperty("script", "sleep:1500").split(";")) {
            screens.act(step);
            android.view.View rv = screens.top().findViewById(com.galleza.hulu.R.id.recyclerview);
            if (rv != null) {
                android.support.v7.widget.RecyclerView r = (android.support.v7.widget.RecyclerView) rv;
                System.out.println("RV " + r.getHeight() + " " + r.getWidth() + " items=" + (r.getAdapter() == null ? -1 : r.getAdapter().getItemCount()) + " children=" + r.getChildCount() + " shown=" + r.isShown());
                android.view.View p = (android.view.View) r.getParent();
                while (p != null) { System.out.println("  parent " + p.getClass().getSimpleName() + " h=" + p.getHeight() + " vis=" + p.getVisibility()); p = p.getParent() instanceof android.view.View ? (android.view.View) p.getParent() : null; }
            }
            System.out.println("STEP " + step + " TOP " + screens.top().getClass().getSimpleName() + " " + screens.texts() + " toast=" + screens.toast());
        }
    }
}
