/*
 * Lists suggested resource names and colours the first occurrence of the current keyword in each
 * with the accent colour. The keyword comes separately through setKeyword, which triggers no
 * refresh, so rows already bound keep their old marking until they are bound again.
 */
package com.galleza.hulu.search.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.label.SearchHistory;

import java.util.List;

/** Suggested search words, the typed keyword marked in each. */
public class SearchKeywordAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {
    private String keyword;

    public SearchKeywordAdapter(List<SearchHistory> data) {
        super(R.layout.item_search_keyword, data);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistory item) {
        String name = item.getResourceName() == null ? "" : item.getResourceName();
        SpannableString text = new SpannableString(name);
        // A null or empty keyword gives -1, so no span is set; indexOf is case-sensitive, so
        // keyword "ab" in "xabc" gives 1 and marks positions 1 and 2.
        int at = TextUtils.isEmpty(keyword) ? -1 : name.indexOf(keyword);
        if (at >= 0) {
            text.setSpan(new ForegroundColorSpan(helper.itemView.getResources().getColor(R.color.colorAccent)),
                    at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_search_keyword, text);
    }
}
