/*
 * Lists search hint strings in one fixed layout, and each string reaches its text view through
 * convert → bindHint.
 */
package com.quavevex.reading.mvp.ui.search.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;

import java.util.List;

public class SearchHintAdapter extends SupportQuickAdapter<String, MyViewHolder> {

    public SearchHintAdapter(@Nullable List<String> data) {
        super(R.layout.item_search_hint, data);
    }

    /**
     * To bind hint
     */
    protected void bindHint(@NonNull MyViewHolder helper, String item) {
        // Only the hint's button, not its text view, is registered for clicks.
        helper.setText(R.id.tv_search_hint, item)
                .addOnClickListener(R.id.btn_search_hint);
    }

    @Override
    protected void convert(@NonNull MyViewHolder helper, String item) {
        bindHint(helper, item);
    }
}
