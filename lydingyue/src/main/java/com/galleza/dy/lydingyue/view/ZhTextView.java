package com.galleza.dy.lydingyue.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galleza.dy.lydingyue.AppConfig;

/**
 * A text in the app's Chinese typeface.
 */
public class ZhTextView extends TextView {

    public ZhTextView(Context context) {
        this(context, null);
    }

    public ZhTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(AppConfig.textTypeface);
    }

    /** Whether the button can be used now; an unusable one is dimmed and ignores taps. */
    public void setState(boolean usable) {
        setEnabled(usable);
        setAlpha(usable ? 1f : 0.4f);
    }
}
