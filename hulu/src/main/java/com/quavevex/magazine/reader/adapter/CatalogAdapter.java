/*
 * Binds each catalog entry to a shared row layout, using two pieces of adapter state: the current
 * article and the user's right. Both setters redraw every row, and convert reads that state to
 * choose the title colour and the action text.
 */
package com.quavevex.magazine.reader.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resourcev2.BaseResourceItem;

import java.util.List;

/** The catalog of the reader: articles, marked free or locked for a user without the right. */
public class CatalogAdapter extends BaseQuickAdapter<BaseResourceItem, BaseViewHolder> {
    private int userRight;
    private String articleId;

    public CatalogAdapter(List<BaseResourceItem> data) {
        super(R.layout.item_common_row, data);
    }

    public void setUserRight(int userRight) {
        this.userRight = userRight;
        notifyDataSetChanged();
    }

    /** The article being read, marked in the list. */
    public void setArticleId(String articleId) {
        this.articleId = articleId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseResourceItem item) {
        helper.setGone(R.id.sdv_item_cover, false);
        helper.setText(R.id.tv_item_name, item.getTitle() == null ? "" : item.getTitle());
        // Only the row whose article id equals the stored one turns blue; with no article id set,
        // every title stays dark grey.
        helper.setTextColor(R.id.tv_item_name, articleId != null && articleId.equals(item.getArticleId()) ? 0xFF0092FF : 0xFF222222);
        helper.setText(R.id.tv_item_sub, item.getSummary() == null ? "" : item.getSummary());
        // An item with isFree 1 always shows "免费"; a paid item shows nothing when userRight is 1
        // and a lock otherwise.
        helper.setText(R.id.tv_item_action, item.getIsFree() == 1 ? "免费" : userRight == 1 ? "" : "🔒");
    }
}
