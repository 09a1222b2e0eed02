/*
 * Lays out every adapter item in one horizontal LinearLayout inside the scroll view. All item
 * views are rebuilt whenever the adapter reports a change or a click listener is set. Each item
 * view gets its own click handler that forwards to the AdapterView listener. Touches on the row
 * disable the given SwipeRefreshLayout until the finger lifts.
 */
package com.galleza.dy.lydingyue.view.mylistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of an adapter's item views that scrolls sideways. While it is dragged, the pull-to-refresh
 * layout around it (setShieldSwipeRefreshLayout) is kept from taking the gesture.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener itemClickListener;
    private SwipeRefreshLayout shieldedLayout;
    /**
     * Only onChanged is handled, so an invalidation alone leaves the row as it is.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
        // Refills so that the items already shown get the new listener.
        if (adapter != null) {
            fill();
        }
    }

    public void setShieldSwipeRefreshLayout(SwipeRefreshLayout layout) {
        this.shieldedLayout = layout;
    }

    /**
     * Drops all views and asks the adapter for fresh ones with no convertView, so item views are
     * never reused and the cost grows with the item count.
     */
    private void fill() {
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, row);
            final int position = i;
            if (itemClickListener != null) {
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The AdapterView argument is null; listeners get only the view, the
                        // position and the adapter's id.
                        itemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
                    }
                });
            }
            row.addView(item);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (shieldedLayout != null) {
            int action = ev.getActionMasked();
            // The refresh layout stays disabled from the down event through the moves, and is
            // enabled again only on up or cancel.
            shieldedLayout.setEnabled(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(ev);
    }
}
