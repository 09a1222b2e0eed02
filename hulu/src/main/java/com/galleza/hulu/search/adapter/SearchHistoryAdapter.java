package com.galleza.hulu.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.label.SearchHistory;
import java.util.List;

/** The search history; each entry can be deleted. */
public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {

    public SearchHistoryAdapter(List<SearchHistory> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistory item) {
        helper.setText(R.id.tv_search_history_name, item.getResourceName());
        helper.addOnClickListener(R.id.iv_search_history_delete);
    }
}
