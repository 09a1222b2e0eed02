package com.galleza.hulu.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.label.SearchHistory;
import com.galleza.hulu.entity.search.SearchLabelItem;

import java.util.List;

/**
 * The search history; each entry can be deleted. The entries are the searched resources
 * ({@link SearchHistory}) of the search page, or the typed words ({@link SearchLabelItem}) of the
 * older search screen.
 */
public class SearchHistoryAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public SearchHistoryAdapter(List<T> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.tv_search_history_name, item instanceof SearchHistory
                ? ((SearchHistory) item).getResourceName() : ((SearchLabelItem) item).getName());
        helper.addOnClickListener(R.id.iv_search_history_delete);
    }
}
