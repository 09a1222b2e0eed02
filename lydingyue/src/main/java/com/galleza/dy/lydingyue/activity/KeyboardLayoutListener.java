package com.galleza.dy.lydingyue.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.galleza.dy.lydingyue.util.AppUtils;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RegisterActivity activity;
    final View scrollView;
    final View contentView;

    KeyboardLayoutListener(RegisterActivity activity, View scrollView, View contentView) {
        this.activity = activity;
        this.scrollView = scrollView;
        this.contentView = contentView;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        scrollView.getWindowVisibleDisplayFrame(r);
        int screenHeight = scrollView.getRootView().getHeight();
        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - r.bottom;

        if (keypadHeight > 100) {
            // keyboard is opened
            if (activity.keyboardLocation == null) {
                activity.keyboardLocation = new int[2];
                contentView.getLocationInWindow(activity.keyboardLocation);
            }
            int y1 = activity.keyboardLocation[1] - AppUtils.dpToPx(3);
            scrollView.scrollTo(0, y1);
        } else {
            // keyboard is closed
            scrollView.scrollTo(0, 0);
        }
    }
}
