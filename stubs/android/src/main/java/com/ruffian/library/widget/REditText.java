package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for RWidgetHelper's REditText: a plain EditText whose background is painted by a helper.
 */
public class REditText extends EditText implements com.ruffian.library.widget.b.a_2 {
    /**
     * Built without the AttributeSet; RWidgetHelper's helper gets the XML attributes.
     */
    private final com.ruffian.library.widget.a.a_2 helper = new com.ruffian.library.widget.a.a_2(this);

    public REditText(Context context) {
        super(context);
    }

    public REditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public REditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public com.ruffian.library.widget.a.a_2 getHelper() {
        return helper;
    }
}
