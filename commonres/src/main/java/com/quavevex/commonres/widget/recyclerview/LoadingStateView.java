/*
 * Draws a single centred line of the loading string, with no image, placed from the list's size on
 * every draw.
 */
package com.quavevex.commonres.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

import com.quavevex.commonres.R;
import com.tylersuehr.esr.f;

/**
 * The state display of a list that is loading: a loading message centred on the list.
 */
public class LoadingStateView implements f.StateDisplay {
    private final String message;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingStateView(Context context) {
        message = context.getString(R.string.public_state_loading);
        textPaint.setColor(Color.rgb(0x99, 0x99, 0x99));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    @Override
    public void onDrawState(f recyclerView, Canvas canvas) {
        // y is a baseline, so adding the text size before halving drops it half a text height
        // below centre, with 800 and 42 giving 421.
        canvas.drawText(message, recyclerView.getWidth() / 2f, (recyclerView.getHeight() + textPaint.getTextSize()) / 2f, textPaint);
    }
}
