/*
 * Scrolls the login form so the focused field stays visible while the soft keyboard is open. On
 * each layout pass it treats a gap of more than 100 px between the root view height and the bottom
 * of the visible frame as an open keyboard.
 */
package com.galleza.dy.lydingyue.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.galleza.dy.lydingyue.util.AppUtils;

class LoginKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoginActivity activity;
    final View scrollView;
    final View focusView;

    LoginKeyboardLayoutListener(LoginActivity ac, View scrool, View focus) {
        this.activity = ac;
        this.scrollView = scrool;
        this.focusView = focus;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        scrollView.getWindowVisibleDisplayFrame(r);
        final int screenHeight = scrollView.getRootView()
                .getHeight();

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - r.bottom;
        if (keypadHeight > 100) {
            // The focus view's window position is captured once and cached in the activity, so
            // later passes ignore the offsets their own scrolling causes.
            if (activity.pointValues == null) {
                activity.pointValues = new int[2];
                focusView.getLocationInWindow(activity.pointValues);
            }
            // Scrolls to 3 dp above the cached top. For example, y = 600 px at density 2 gives
            // 594.
            int point = activity.pointValues[1]
                    - AppUtils.dpToPx(3);

            scrollView.scrollTo(0, point);
        } else {
            scrollView.scrollTo(0, 0);

        }
    }
}
