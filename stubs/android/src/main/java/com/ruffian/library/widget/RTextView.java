package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for RWidgetHelper's RTextView: a plain TextView whose background is painted by a helper.
 */
public class RTextView extends TextView implements com.ruffian.library.widget.b.a_2 {
    /**
     * Built without the AttributeSet; RWidgetHelper's helper gets the XML attributes.
     */
    private final com.ruffian.library.widget.a.a_2 helper = new com.ruffian.library.widget.a.a_2(this);

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public com.ruffian.library.widget.a.a_2 getHelper() {
        return helper;
    }
}
