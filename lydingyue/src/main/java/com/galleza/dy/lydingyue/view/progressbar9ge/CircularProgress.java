/*
 * Shows an indeterminate spinner in the platform's small progress-bar style. Both constructors end
 * in the two-argument one, which fixes that style and the indeterminate mode.
 */
package com.galleza.dy.lydingyue.view.progressbar9ge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A small spinning progress circle.
 */
public class CircularProgress extends ProgressBar {

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleSmall);
        setIndeterminate(true);
    }
}
