/*
 * A frame that styles itself as a rounded card in every constructor. It gets a primary-colour fill
 * and a corner radius from a dimension resource, and its children may draw outside its bounds.
 */
package com.quavevex.reading.widget.discover;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.quavevex.reading.R;

public class DiscoverFrameLayout extends com.qmuiteam.qmui.layout.QMUIFrameLayout {

    public DiscoverFrameLayout(Context context) {
        super(context);
        applyCardStyle(context);
    }

    public DiscoverFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCardStyle(context);
    }

    public DiscoverFrameLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCardStyle(context);
    }

    private void applyCardStyle(Context context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // getDimensionPixelSize turns the dimension into whole pixels, since setRadius takes an
        // int.
        int radius = context.getResources().getDimensionPixelSize(R.dimen.discover_card_radius);
        setRadius(radius);
        setClipChildren(false);
    }
}
