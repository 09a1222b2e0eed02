/*
 * Binds each subscribed column order into a row: cover, name, author, and a column of article
 * titles built as TextViews on every bind. Whether an article counts as new comes from
 * ColumnSubscriptionManager.isArticleOpened at bind time, so the marks reflect that state as of
 * the last bind. The row registers a child click on the column's area, which the list's owner
 * handles.
 */
package com.galleza.hulu.main.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.column.manager.ColumnSubscriptionManager;
import com.galleza.hulu.entity.order.ColumnOrder;
import com.galleza.hulu.entity.resource.SimpleItem;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/**
 * The subscribed columns: each with its cover, name and author (a child click opens the column),
 * and its newest articles, those not opened yet marked new.
 */
public class ColumnOrderAdapter extends BaseQuickAdapter<ColumnOrder, BaseViewHolder> {

    public ColumnOrderAdapter(int layoutResId, List<ColumnOrder> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ColumnOrder item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_take_column_cover), item.getCoverImage());
        helper.setText(R.id.tv_take_column_name, item.getResourceName());
        // A missing author shows as an empty name instead of failing.
        helper.setText(R.id.tv_take_column_author, item.getAuthor() == null ? "" : item.getAuthor().getUsername());
        helper.addOnClickListener(R.id.ll_item_column);
        LinearLayout articles = helper.getView(R.id.ll_take_column_articles);
        // The holder is reused, so the area is cleared first; without this, titles from an earlier
        // column would stay above the new ones.
        articles.removeAllViews();
        // A null article list leaves the area empty.
        if (item.getArticles() != null) {
            for (SimpleItem article : item.getArticles()) {
                TextView row = new TextView(articles.getContext());
                boolean fresh = !ColumnSubscriptionManager.isArticleOpened(article.getArticleId());
                // For example, an unopened article titled "A" shows as "● A" in the title colour;
                // once it is opened, it shows as "A" in gray.
                row.setText((fresh ? "● " : "") + article.getTitle());
                row.setTextColor(articles.getResources().getColor(fresh ? R.color.black_title : R.color.text_gray));
                // The padding is in raw pixels, not dp.
                row.setPadding(0, 8, 0, 8);
                articles.addView(row);
            }
        }
    }
}
