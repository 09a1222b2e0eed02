/*
 * Runs on each global layout pass of BookMainActivity and logs a debug message when the author
 * text's last line is cut with an ellipsis.
 */
package com.galleza.dy.lydingyue.activity;

import android.text.Layout;
import android.view.ViewTreeObserver;

import com.galleza.dy.lydingyue.util.DebugLog;

class EllipsisLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final BookMainActivity activity;

    EllipsisLayoutListener(BookMainActivity activity) {
        this.activity = activity;
    }

    @Override  //布局改变时调用这个函数
    public void onGlobalLayout() {
        Layout layout = activity.authorText.getLayout();
        if (layout != null) {
            int lines = activity.authorText.getLineCount();
            if (lines > 0) {
                // Checking the last line is enough, because its ellipsis count is above zero when
                // the text was truncated. A null layout means the text view has not been laid out
                // yet.
                if (layout.getEllipsisCount(lines - 1) > 0) {
                    DebugLog.debugLog("", "Text is ellipsized");
                }
            }
        } else {
            DebugLog.debugLog("行数", "layout null");
        }
    }
}
