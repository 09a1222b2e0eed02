package com.ecloud.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * Pull-to-zoom over an expandable list.
 */
public class PullToZoomExpandableListViewEx extends PullToZoomBase<ExpandableListView> implements AbsListView.OnScrollListener {

    /** The owner's title-bar and pull callbacks. */
    public interface a_2 extends BarListener {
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
        list.setOnScrollListener(this);
        return list;
    }

    public void setOnChangeBarBGListener(a_2 listener) {
        setOnChangeBarListener(listener);
    }

    public void setAdapter(ExpandableListAdapter adapter) {
        mRootView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRootView.setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRootView.getFirstVisiblePosition() == 0
                && (mRootView.getChildCount() == 0 || mRootView.getChildAt(0).getTop() >= 0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        onRootScrolled(isReadyForPullStart());
    }
}
