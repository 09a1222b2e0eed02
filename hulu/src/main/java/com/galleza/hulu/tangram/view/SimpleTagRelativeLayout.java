package com.galleza.hulu.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The base of the product cards of the mall and the search. */
public class SimpleTagRelativeLayout extends RelativeLayout {

    public SimpleTagRelativeLayout(Context context) {
        super(context);
    }

    public SimpleTagRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleTagRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
