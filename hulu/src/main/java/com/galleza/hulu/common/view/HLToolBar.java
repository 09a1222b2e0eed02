/*
 * A Toolbar with helpers for tinting and selecting the navigation icon and menu items. It
 * implements the toolbar view contract by swapping the icon of the music action item. That item's
 * view is looked up once and cached until clearMusicItem resets it, so clear it when the menu
 * views are recreated and the next call will look the item up again.
 */
package com.galleza.hulu.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.galleza.hulu.R;
import com.galleza.hulu.common.music.IconSource;
import com.galleza.hulu.common.music.ToolbarContract;
import com.galleza.hulu.lib.utils.ViewUtils;

public class HLToolBar extends Toolbar implements ToolbarContract.ToolbarView {

    /**
     * Kept apart from the button's own selected state, so the getter still answers when the first
     * child is not an ImageButton.
     */
    private boolean navigationSelected;
    private ActionMenuItemView musicMenuItem;

    public HLToolBar(Context context) {
        super(context);
    }

    public HLToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HLToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * SRC_ATOP keeps the icon's alpha shape and replaces its colour. Nothing happens when no
     * navigation icon is set.
     */
    public void setNavigationColor(int color) {
        Drawable navigationIcon = getNavigationIcon();
        if (navigationIcon != null) {
            navigationIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void setNavigationSelected(boolean selected) {
        this.navigationSelected = selected;
        // Treats the toolbar's first child as the navigation button. Any other first child leaves
        // only the flag updated.
        View view = getChildAt(0);
        if (view != null && view instanceof ImageButton) {
            ((ImageButton) view).setSelected(selected);
        }
    }

    public boolean isNavigationSelected() {
        return navigationSelected;
    }

    public void setMenuItemSelected(@IdRes int menuId, boolean selected) {
        // Searches from getRootView(), so the id may match any view in the window. The cast
        // assumes that view is an ActionMenuItemView.
        ActionMenuItemView view = (ActionMenuItemView) ViewUtils.findView(getRootView(), menuId);
        if (view != null) {
            view.setSelected(selected);
        }
    }

    public void setMenuItemColor(@IdRes int menuId, @ColorInt int color) {
        MenuItem menuItem = getMenu().findItem(menuId);
        if (menuItem != null) {
            // The item must have an icon, since its drawable is tinted directly.
            menuItem.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void clearMusicItem() {
        musicMenuItem = null;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setMusicIcon(IconSource iconSource) {
        // Only Drawable icon sources are applied; any other IconSource is ignored.
        if (iconSource instanceof Drawable) {
            if (musicMenuItem == null) {
                musicMenuItem = (ActionMenuItemView) ViewUtils.findView(this, R.id.action_music);
            }
            if (musicMenuItem != null) {
                musicMenuItem.setIcon((Drawable) iconSource);
            }
        }
    }
}
