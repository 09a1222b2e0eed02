/*
 * Adds isAtTop, which a parent can ask before it acts on a downward pull.
 */
package com.galleza.hulu.lib.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** A RecyclerView that tells whether its first row is fully at the top. */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAtTop() {
        // An empty list counts as being at the top.
        if (getChildCount() == 0) {
            return true;
        }
        LayoutManager manager = getLayoutManager();
        // True only with a LinearLayoutManager whose first visible item is position 0 and whose
        // top child starts at or below the top padding; other managers give false.
        return manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).findFirstVisibleItemPosition() == 0
                && getChildAt(0).getTop() >= getPaddingTop();
    }
}
