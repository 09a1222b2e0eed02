/*
 * Puts an expandable list under the pull-to-zoom header. The list's own scroll events drive the
 * title-bar callbacks. The owner's four-method listener is bridged to the base class's pull and
 * bar events. Child taps are passed on as positions in the flat list.
 */
package com.ecloud.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Pull-to-zoom over an expandable list.
 */
public class PullToZoomExpandableListViewEx extends PullToZoomBase<ExpandableListView> implements AbsListView.OnScrollListener {

    /** The owner's callbacks: title bar shown, hidden, pull started, released. */
    public interface a_2 {
        void a();

        void b();

        void c();

        void d();
    }

    public PullToZoomExpandableListViewEx(Context context) {
        super(context);
    }

    public PullToZoomExpandableListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRootView(Context context, AttributeSet attrs) {
        ExpandableListView list = new ExpandableListView(context);
        // The list reports its scrolls to this view, whose onScroll turns them into bar shown or
        // hidden calls.
        list.setOnScrollListener(this);
        return list;
    }

    public void setOnChangeBarBGListener(final a_2 listener) {
        // Forwards each base event in order: barShown to a, barHidden to b, pullStarted to c,
        // pullReleased to d. The listener is called without a null check, so it must not be null.
        setOnChangeBarListener(new BarListener() {
            @Override
            public void barShown() {
                listener.a();
            }

            @Override
            public void barHidden() {
                listener.b();
            }

            @Override
            public void pullStarted() {
                listener.c();
            }

            @Override
            public void pullReleased() {
                listener.d();
            }
        });
    }

    public void setAdapter(ExpandableListAdapter adapter) {
        mRootView.setAdapter(adapter);
    }

    /** Told of taps on children, with the child's position in the flat list. */
    public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
        mRootView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Flat positions count group rows and the visible children of expanded groups.
                // With group 0 expanded over two children, child 0 of group 1 is at 4: g0, c0, c1,
                // g1, then it.
                int position = parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));
                listener.onItemClick(parent, v, position, id);
                // Returning true marks the tap as handled.
                return true;
            }
        });
    }

    @Override
    protected boolean isReadyForPullStart() {
        // The first row must be in view and its top edge not above the list. An empty list counts
        // as ready.
        return mRootView.getFirstVisiblePosition() == 0
                && (mRootView.getChildCount() == 0 || mRootView.getChildAt(0).getTop() >= 0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The list reports a first scroll while it is still being made, before it is the root.
        if (mRootView != null) {
            // Being ready counts as being at the top. The bar shows once the first row scrolls
            // partly out, and hides when it is fully back.
            onRootScrolled(isReadyForPullStart());
        }
    }
}
