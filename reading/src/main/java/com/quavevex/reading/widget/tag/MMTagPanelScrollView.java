/*
 * Caps the height of a TagFlowLayout child to its first maxLine lines. The height is computed from
 * the line heights and spacing the child recorded while measuring, and never drops below the
 * height seen when the child had exactly maxLine lines. While the height is capped, a focused
 * input view in the child loses focus through a posted runnable. Each layout scrolls as far down
 * as the ScrollView allows.
 */
package com.quavevex.reading.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.quavevex.reading.R;

public class MMTagPanelScrollView extends ScrollView {
    private int maxLine = 2;
    private DelayedClearRunnable clearRunnable = new DelayedClearRunnable();
    private int minHeight = 0;

    public MMTagPanelScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MMTagPanelScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxLine(int maxLine) {
        // Zero or negative values fall back to one line.
        this.maxLine = maxLine <= 0 ? 1 : maxLine;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring first brings the child's line count and lineHeights up to date for the checks
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() <= 0) {
            return;
        }
        if (getChildAt(0) instanceof TagFlowLayout) {
            TagFlowLayout child = (TagFlowLayout) getChildAt(0);
            boolean hasFocus = child.inputView == null ? false : child.inputView.isFocused();
            if (child.getLineCount() == maxLine) {
                // Remembers this height, plus extra padding, as a floor for later passes.
                minHeight = child.getMeasuredHeight() + getResources().getDimensionPixelOffset(R.dimen.public_padding_3);
            }
            if (child.getLineCount() >= maxLine) {
                int width = View.MeasureSpec.getSize(widthMeasureSpec);
                // get the current line count , make sure it is no more than the given max line
                int currentLine = Math.max(0, Math.min(child.lineHeights.size(), maxLine));
                int height = 0;
                int paddingTop = child.getPaddingTop();
                int paddingBottom = child.getPaddingBottom();
                height += paddingTop;
                for (int i = 0; i < currentLine - 1; i++) {
                    height += child.lineHeights.get(i) + child.lineSpacing;
                }
                // With maxLine 2, lines of 40 and 44, spacing 8 and padding 10 on each side, the
                // height is 10 + 40 + 8 + 44 + 10 = 112.
                height += child.lineHeights.get(currentLine - 1);
                height += paddingBottom;

                height = Math.max(height, minHeight);

                // only set the  height, the width is directly use the parent's
                timber.log.Timber.i("height %d", height);

                setMeasuredDimension(width, height);


                // take a call to clear the focus
                if (hasFocus) {
                    clearRunnable.target = child;
                    // Drops any pending clear, so repeated measure passes queue only one.
                    removeCallbacks(clearRunnable);
                    post(clearRunnable);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // ScrollView clamps the scroll position, so scrolling by the bottom coordinate lands at
        // the end and keeps the last line in view.
        scrollBy(0, b);
    }


    static class DelayedClearRunnable implements Runnable {
        public TagFlowLayout target;

        @Override
        public final void run() {
            if (target != null) {
                target.clearInputFocus();
            }
            // Released after running so the runnable keeps no reference to the layout.
            target = null;
        }
    }
}
