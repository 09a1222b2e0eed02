/*
 * A home-page variant of the toolbar. It tints the navigation button through the ImageButton
 * itself, toggles the selected state of the menu and share action items, and keeps its own cached
 * music item view. It also never intercepts touches, so child views receive every event.
 */
package com.galleza.hulu.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.view.menu.ActionMenuItemView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.galleza.hulu.R;
import com.galleza.hulu.common.music.IconSource;
import com.galleza.hulu.common.music.ToolbarContract;
import com.galleza.hulu.lib.utils.ViewUtils;

public class HomePageToolBar extends HLToolBar implements ToolbarContract.ToolbarView {

    /**
     * Shadows the parent's private field. This class's setMusicIcon and clearMusicItem use only
     * this copy, so the parent's cache stays untouched.
     */
    private ActionMenuItemView musicMenuItem;

    public HomePageToolBar(Context context) {
        super(context);
    }

    public HomePageToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePageToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tints the first child as an ImageButton, rather than the navigation drawable the parent
     * tints, and does nothing if that child is another kind of view.
     */
    public void setNavigationColor(int color) {
        View view = getChildAt(0);
        if (view != null && view instanceof ImageButton) {
            ((ImageButton) view).setColorFilter(color);
        }
    }

    /**
     * Both this and setShareColor look the item up from the root view and use it without a null
     * check, so the item must already be present when they are called.
     */
    public void setMenuColor(boolean selected) {
        ActionMenuItemView view = (ActionMenuItemView) ViewUtils.findView(getRootView(), R.id.action_menu);
        view.setSelected(selected);
    }

    public void setShareColor(boolean selected) {
        ActionMenuItemView view = (ActionMenuItemView) ViewUtils.findView(getRootView(), R.id.action_share);
        view.setSelected(selected);
    }

    public void clearMusicItem() {
        musicMenuItem = null;
    }

    @Override
    public void setMusicIcon(IconSource iconSource) {
        if (iconSource instanceof Drawable) {
            if (musicMenuItem == null) {
                musicMenuItem = (ActionMenuItemView) ViewUtils.findView(this, R.id.action_music);
            }
            if (musicMenuItem != null) {
                musicMenuItem.setIcon((Drawable) iconSource);
            }
        }
    }

    /**
     * 不拦截触摸事件，交给子view处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
