/*
 * Builds a column with a spinner above the loading text, both centred across its width;
 * startLoading puts the spinner into indeterminate mode.
 */
package com.quavevex.reading.widget.discover;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavevex.reading.R;

/**
 * The discover page's loading sign: a spinner over a line of text.
 */
public class LoadingView extends LinearLayout {
    private final ProgressBar progressBar;

    public LoadingView(Context context, int style) {
        super(context);
        setOrientation(VERTICAL);
        // Centres each child across the width, so the text sits under the spinner whatever its
        // length.
        setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        addView(progressBar);
        TextView text = new TextView(context);
        text.setText(R.string.discover_loading);
        addView(text);
    }

    public void startLoading() {
        progressBar.setIndeterminate(true);
    }
}
