/*
 * Hosts a paging MyListView as the root of the pull-to-zoom base and acts as that list's scroll
 * listener. Scroll state changes are handed back to the list. Each scroll reports to the base
 * whether the list sits at its very top, using the same test as isReadyForPullStart. The owner's
 * four-method callback is adapted one to one onto the base's bar listener.
 */
package com.ecloud.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galleza.dy.lydingyue.view.mylistview.MyListView;

/**
 * Pull-to-zoom over a paging list (MyListView).
 */
public class PullToZoomListViewEx extends PullToZoomBase<ListView> implements AbsListView.OnScrollListener {

    /** The owner's callbacks: title bar shown, hidden, pull started, released. */
    public interface a_2 {
        void d_();

        void b();

        void c();

        void d();
    }

    public PullToZoomListViewEx(Context context) {
        super(context);
    }

    public PullToZoomListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRootView(Context context, AttributeSet attrs) {
        MyListView list = new MyListView(context);
        list.setId(android.R.id.list);
        // The list has a single scroll listener slot, so taking it here is why
        // onScrollStateChanged must pass each state change back to the list.
        list.setOnScrollListener(this);
        return list;
    }

    public void setOnChangeBarBGListener(final a_2 listener) {
        // Maps barShown to d_, barHidden to b, pullStarted to c and pullReleased to d.
        setOnChangeBarListener(new BarListener() {
            @Override
            public void barShown() {
                listener.d_();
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

    /** The list's load-more listener. */
    public void setListViewListener(MyListView.LoadMoreListener listener) {
        ((MyListView) mRootView).setListener(listener);
    }

    public void setAdapter(ListAdapter adapter) {
        mRootView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRootView.setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Ready only at the very top: the first row is position 0 and its top is not above the
        // list edge, or the list has no children. A first row with top -5 is partly scrolled off,
        // so the list is not ready.
        return mRootView.getFirstVisiblePosition() == 0
                && (mRootView.getChildCount() == 0 || mRootView.getChildAt(0).getTop() >= 0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        ((MyListView) mRootView).onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The list reports a first scroll while it is still being made, before it is the root.
        if (mRootView != null) {
            onRootScrolled(isReadyForPullStart());
        }
    }
}
