/*
 * Binds each suggested label to an item_search_keyword row and colours the first occurrence of the
 * current keyword in the accent colour. The keyword is read on every bind, and setKeyword does not
 * redraw anything, so rows show a new highlight only after the caller refreshes the list.
 */
package com.galleza.hulu.search.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.search.SearchLabelItem;

import java.util.List;

/** Words suggested while typing on the older search screen, the typed keyword marked in each. */
public class SearchSuggestAdapter extends BaseQuickAdapter<SearchLabelItem, BaseViewHolder> {
    private String keyword;

    public SearchSuggestAdapter(List<SearchLabelItem> data) {
        super(R.layout.item_search_keyword, data);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchLabelItem item) {
        String name = item.getName() == null ? "" : item.getName();
        SpannableString text = new SpannableString(name);
        // A null name is shown as empty text. With no keyword or no match, at is -1 and the text
        // stays unstyled. For example, the name "fashion week" with the keyword "week" gives at 8
        // and a span from 8 to 12.
        int at = TextUtils.isEmpty(keyword) ? -1 : name.indexOf(keyword);
        if (at >= 0) {
            text.setSpan(new ForegroundColorSpan(helper.itemView.getResources().getColor(R.color.colorAccent)),
                    at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        helper.setText(R.id.tv_search_keyword, text);
    }
}
