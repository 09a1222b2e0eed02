package com.quavevex.reading.mvp.ui.reader.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shown below an article while it is pulled up: the next article comes when let go.
 */
public class ReaderFooter extends TextView {

    public ReaderFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setText("松开阅读下一篇");
        setTextColor(0xFF888888);
    }
}
