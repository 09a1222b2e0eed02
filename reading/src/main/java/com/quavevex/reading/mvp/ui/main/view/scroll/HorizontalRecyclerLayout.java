package com.quavevex.reading.mvp.ui.main.view.scroll;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The drag layout that holds the older home's horizontal list of cards.
 */
public class HorizontalRecyclerLayout extends HorizontalDragLayout {

    public HorizontalRecyclerLayout(Context context) {
        super(context);
    }

    public HorizontalRecyclerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
