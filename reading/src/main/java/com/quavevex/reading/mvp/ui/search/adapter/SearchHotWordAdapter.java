/*
 * Shows search keywords one per row in a single layout, where convert hands each item to
 * bindHotWord, which writes only the keyword text.
 */
package com.quavevex.reading.mvp.ui.search.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.model.entity.search.SearchKeyword;

import java.util.List;

public class SearchHotWordAdapter extends SupportQuickAdapter<SearchKeyword, MyViewHolder> {

    public SearchHotWordAdapter(@Nullable List<SearchKeyword> data) {
        super(R.layout.item_search_hot_word, data);
    }

    /**
     * To bind hot word
     */
    protected void bindHotWord(@NonNull MyViewHolder helper, SearchKeyword item) {
        // No child view is registered for clicks here, unlike the hint adapter.
        helper.setText(R.id.tv_search_hot_word, item.getKeyword());
    }

    @Override
    protected void convert(@NonNull MyViewHolder helper, SearchKeyword item) {
        bindHotWord(helper, item);
    }
}
