package com.galleza.hulu.common.menu;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;

/** Tints the icons of a toolbar menu, so that they stay visible on the toolbar's background. */
public class MenuColorTinter {
    private final Menu menu;

    public MenuColorTinter(Menu menu) {
        this.menu = menu;
    }

    public void setColor(int color) {
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
