/*
 * Adds no behaviour to PageNavigationView; its two constructors forward to the parent so it can be
 * built in code or inflated from XML with attributes.
 */
package com.quavevex.reading.mvp.ui.user.view.tab;

import android.content.Context;
import android.util.AttributeSet;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/**
 * The tabs over the personal homepage's article groups.
 */
public class MyPageNavigationView extends PageNavigationView {

    public MyPageNavigationView(Context context) {
        super(context);
    }

    public MyPageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
