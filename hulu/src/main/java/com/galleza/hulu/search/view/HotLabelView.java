/*
 * Vertical layout that inflates view_search_hot_label and shows SearchHistory labels in a
 * RecyclerView whose flexbox layout wraps them into centered rows. setLabels swaps in new adapter
 * data, and getScrollableView exposes the list as the scrollable child for ScrollUtils. A label
 * callback is held through setOnLabelClickListener.
 */
package com.galleza.hulu.search.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.galleza.hulu.R;
import com.galleza.hulu.common.LabelQuickAdapter;
import com.galleza.hulu.entity.label.SearchHistory;
import com.galleza.hulu.lib.adapter.LabelViewHolder;
import com.galleza.hulu.store.view.scrollable.ScrollUtils;

import java.util.List;

public class HotLabelView extends LinearLayout implements ScrollUtils.OnScrollableListener {

    /**热门标签*/
    private List<SearchHistory> labels;

    private RecyclerView recyclerView;

    private LabelAdapter adapter;

    public HotLabelView(Context context) {
        super(context);
        // Every constructor goes through initView, so the view is built the same way from code or
        // from XML.
        initView(context);
    }

    public HotLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HotLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        setOrientation(VERTICAL);

        // Inflating with this view as root attaches the layout's children here, which is why
        // findViewById works right after.
        View.inflate(context, R.layout.view_search_hot_label, this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_hot_label);
        // The adapter is created before any labels exist; real content arrives later through
        // setLabels.
        adapter = new LabelAdapter(labels);
        FlexboxLayoutManager flexboxLayoutManager
                = new FlexboxLayoutManager(getContext());
        // WRAP starts a new row when a row is full, ROW flows left to right, CENTER centers each
        // row, and STRETCH makes items as tall as their row; if three labels fit across, five
        // labels form a centered row of three and then a centered row of two.
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                OnLabelClickListener listener = clickListener;
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setLabels(List<SearchHistory> labels) {
        // A null list is ignored and the old labels stay, while an empty list clears them.
        if (null == labels) return;
        adapter.setNewData(labels);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * convert casts the holder to LabelViewHolder and the item to SearchHistory, so the adapter
     * must create LabelViewHolder instances and hold only SearchHistory items, or a
     * ClassCastException follows.
     */
    class LabelAdapter extends LabelQuickAdapter {

        public LabelAdapter(@Nullable List<SearchHistory> data) {
            super(R.layout.item_search_label, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object item) {
            bindLabel((LabelViewHolder) holder, (SearchHistory) item);
        }

        protected void bindLabel(LabelViewHolder baseViewHolder, SearchHistory label) {
        }
    }

    /**
     * Receives the clicked view and an id string.
     */
    public interface OnLabelClickListener{
        void onLabelClick(View v, String id);
    }

    private OnLabelClickListener clickListener;

    public void setOnLabelClickListener(OnLabelClickListener clickListener){
        this.clickListener = clickListener;
    }
}
