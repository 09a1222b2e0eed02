package com.galleza.hulu.lib.view.progressbar9ge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The small round progress shown in top bars while a page loads. */
public class CircularProgress extends ProgressBar {

    public CircularProgress(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
