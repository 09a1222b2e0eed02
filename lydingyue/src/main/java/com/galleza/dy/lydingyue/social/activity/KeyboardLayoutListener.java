/*
 * Runs on every global layout of the profile form. It measures how much of the window the soft
 * keyboard covers, then scrolls the root view so the focused field's bottom edge sits at the
 * bottom of the visible area. Once the keyboard is gone, it scrolls back to the top.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Scrolls the profile form so the focused field stays above the soft keyboard while it is open.
 */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final EditPersonalDataActivity activity;
    final View rootView;
    final View focusView;

    KeyboardLayoutListener(EditPersonalDataActivity activity, View rootView, View focusView) {
        this.activity = activity;
        this.rootView = rootView;
        this.focusView = focusView;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // This is the window height minus the visible bottom. For example, 1920 − 1200 = 720 px
        // counts as an open keyboard, while a gap of 100 px or less counts as closed.
        int keypadHeight = rootView.getRootView().getHeight() - visible.bottom;
        if (keypadHeight > 100) {
            int[] location = new int[2];
            focusView.getLocationInWindow(location);
            // For example, a field at y 1100 with height 150 and a visible bottom of 1200 gives a
            // 50 px scroll.
            int overlap = location[1] + focusView.getHeight() - visible.bottom;
            if (overlap > 0) {
                rootView.scrollTo(0, overlap);
            }
        } else {
            rootView.scrollTo(0, 0);
        }
    }
}
