/*
 * Shows each SearchHistory entry's content in a row and registers the delete icon as a child-click
 * view. A tap on the icon then reaches the listener's onItemChildClick instead of the row click.
 */
package com.quavevex.magazine.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.label.SearchHistory;

import java.util.List;

/** Past searches, newest first, each with its delete button (a child click). */
public class HistoryAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {

    public HistoryAdapter(List<SearchHistory> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistory item) {
        // addOnClickListener only marks the icon as clickable; the delete itself is done by the
        // listener the owner attaches.
        helper.setText(R.id.tv_search_history_name, item.getContent())
                .addOnClickListener(R.id.iv_search_history_delete);
    }
}
