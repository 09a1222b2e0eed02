package com.galleza.dy.lydingyue.view.mygridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid with header rows above its items that asks its PagingListener for the next page when it
 * is scrolled to its end, until it is told there is no more data or a load failed.
 */
public class MyGridView extends GridView implements AbsListView.OnScrollListener {

    /** Asked for the next page. */
    public interface PagingListener {
        void loadMore();
    }

    /** The page last loaded, set by the response handlers. */
    public int pageIndex = 1;
    private PagingListener listener;
    private boolean loading;
    private boolean noMore;
    private boolean failed;
    private final List<View> headers = new ArrayList<View>();
    private final java.util.Map<View, FrameLayout> holders = new java.util.HashMap<View, FrameLayout>();
    private ListAdapter itemAdapter;

    public MyGridView(Context context) {
        super(context);
        setup();
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    public void setup() {
        setOnScrollListener(this);
    }

    public void setListener(PagingListener listener) {
        this.listener = listener;
    }

    /** Adds a row across the whole grid above the items; call it before setAdapter. */
    public void addHeaderView(View header) {
        headers.add(header);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        itemAdapter = adapter;
        super.setAdapter(headers.isEmpty() ? adapter : new HeaderAdapter());
    }

    /** Where an item of the given grid position stands in the adapter that was set, or -1. */
    public int getItemPosition(int gridPosition) {
        return headers.isEmpty() ? gridPosition : gridPosition - headers.size() * columns();
    }

    private int columns() {
        int columns = getNumColumns();
        return columns > 0 ? columns : 1;
    }

    public void stopLoadMore() {
        loading = false;
        failed = false;
    }

    public void setNoMoreData() {
        loading = false;
        noMore = true;
    }

    public void setLoadFailed() {
        loading = false;
        failed = true;
    }

    public void loadComplete() {
        loading = false;
        failed = false;
        noMore = false;
    }

    public void loadError() {
        setLoadFailed();
    }

    public void loadEmpty() {
        setNoMoreData();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && listener != null && !loading && !noMore && !failed && getAdapter() != null
                && getLastVisiblePosition() >= getAdapter().getCount() - 1) {
            loading = true;
            failed = false;
            listener.loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /** Each header fills a row: its first cell holds the header at the grid's width, the others stay empty. */
    private class HeaderAdapter extends BaseAdapter {
        HeaderAdapter() {
            itemAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return headers.size() * columns() + itemAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            int item = getItemPosition(position);
            return item < 0 ? null : itemAdapter.getItem(item);
        }

        @Override
        public long getItemId(int position) {
            int item = getItemPosition(position);
            return item < 0 ? -1 : itemAdapter.getItemId(item);
        }

        @Override
        public boolean isEnabled(int position) {
            int item = getItemPosition(position);
            return item >= 0 && itemAdapter.isEnabled(item);
        }

        @Override
        public int getViewTypeCount() {
            return itemAdapter.getViewTypeCount();
        }

        /** Header cells are kept out of the grid's recycling, as a list keeps its headers. */
        @Override
        public int getItemViewType(int position) {
            int item = getItemPosition(position);
            return item >= 0 ? itemAdapter.getItemViewType(item) : ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int item = getItemPosition(position);
            if (item >= 0) {
                return itemAdapter.getView(item, convertView, parent);
            }
            final View header = headers.get(position / columns());
            if (position % columns() == 0) {
                // one holder per header, handed out each time the grid asks for its cell
                FrameLayout holder = holders.get(header);
                if (holder == null) {
                    holder = new FrameLayout(getContext()) {
                        @Override
                        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                            int width = MyGridView.this.getMeasuredWidth() - MyGridView.this.getPaddingLeft()
                                    - MyGridView.this.getPaddingRight();
                            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                        }
                    };
                    holders.put(header, holder);
                }
                if (header.getParent() != holder) {
                    if (header.getParent() instanceof ViewGroup) {
                        ((ViewGroup) header.getParent()).removeView(header);
                    }
                    holder.addView(header);
                }
                return holder;
            }
            View filler = new View(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
                }
            };
            filler.setVisibility(INVISIBLE);
            return filler;
        }
    }
}
