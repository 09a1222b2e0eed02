package com.galleza.hulu.common;

import android.content.Context;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuInflater;

import com.galleza.hulu.R;
import com.galleza.hulu.common.menu.MenuColorTinter;
import com.galleza.hulu.common.music.MusicIconDrawable;
import com.galleza.hulu.common.music.ToolbarContract;

/**
 * The music icon of the toolbars: the toolbar of the screen in front is bound here and shows
 * whether audio plays; {@link #setPlaying(boolean)} is told by the player.
 */
public final class MusicMenuHelper {
    private static ToolbarContract.ToolbarView boundToolBar;
    private static boolean playing;

    private MusicMenuHelper() {
    }

    /** The toolbar that shows the icon now; null unbinds the last one. */
    public static void bindToolBar(ToolbarContract.ToolbarView toolBar) {
        boundToolBar = toolBar;
        updateIcon();
    }

    public static void setPlaying(boolean isPlaying) {
        playing = isPlaying;
        updateIcon();
    }

    private static void updateIcon() {
        if (boundToolBar != null) {
            int size = (int) (20 * HuluApp.getInstance().getResources().getDisplayMetrics().density);
            MusicIconDrawable icon = new MusicIconDrawable(size, Color.DKGRAY);
            icon.setBounds(0, 0, size, size);
            icon.setPlaying(playing);
            boundToolBar.setMusicIcon(icon);
        }
    }

    /** Puts the common menu (music, history, downloads) on the toolbar and returns its tinter. */
    public static MenuColorTinter createMenu(Context context, Menu menu, MenuInflater inflater,
                                             ToolbarContract.ToolbarView toolBar) {
        inflater.inflate(R.menu.common_menu_menu, menu);
        bindToolBar(toolBar);
        return new MenuColorTinter(menu);
    }
}
