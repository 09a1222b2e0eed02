package com.quavevex.commonres.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * The scroll view of the personal homepage, whose scroll position the page follows to hand the
 * scrolling on to the inner list.
 */
public class StickyNestedScrollView extends NestedScrollView {

    public StickyNestedScrollView(Context context) {
        super(context);
    }

    public StickyNestedScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyNestedScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
