/*
 * A LinearLayout that always stacks its children vertically: each of the three constructors passes
 * its arguments to the matching LinearLayout constructor and then calls init, which sets the
 * orientation.
 */
package com.quavevex.magazine.daily.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class DailyCoverView extends LinearLayout {

    public DailyCoverView(Context context) {
        super(context);
        init();
    }

    public DailyCoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DailyCoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }
}
