/*
 * Binds each SupportResourceItem to an item_daily_article row through BaseQuickAdapter's convert
 * callback. The read state is worked out again on every bind, from the item's flag or else from a
 * count query on the reading history. Taps on the store logo, favourite and more views are
 * registered as child clicks, so the host handles them through the adapter's child click listener.
 */
package com.quavevex.magazine.daily.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.greendao.gen.ReadHistoryDao;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resourcev2.SupportResourceItem;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/**
 * The articles of a day of the daily: title, summary, cover and the publisher's logo, with the
 * favourite and more buttons. An article read before (marked, or kept in the reading history) shows
 * its title grey.
 */
public class DailyAdapter extends BaseQuickAdapter<SupportResourceItem, BaseViewHolder> {
    /**
     * May be null; the adapter then goes by the item's isRead flag alone.
     */
    private final ReadHistoryDao readHistoryDao;

    public DailyAdapter(List<SupportResourceItem> data, ReadHistoryDao readHistoryDao) {
        super(R.layout.item_daily_article, data);
        this.readHistoryDao = readHistoryDao;
    }

    @Override
    protected void convert(BaseViewHolder helper, SupportResourceItem item) {
        // Short-circuiting sets the order: an item flagged 1 skips the database entirely.
        // Otherwise a count query runs on each bind, matching history rows whose ArticleId equals
        // the resource id. A null id counts as unread.
        boolean read = item.getIsRead() == 1 || (readHistoryDao != null && item.getResourceId() != null
                && readHistoryDao.queryBuilder().where(ReadHistoryDao.Properties.ArticleId.eq(item.getResourceId())).count() > 0);
        // Only a value of 1 marks the favourite as selected. A missing subtitle or store leaves an
        // empty label rather than text from a recycled row.
        helper.setText(R.id.tv_daily_article_title, item.getResourceName())
                .setTextColor(R.id.tv_daily_article_title, helper.itemView.getResources().getColor(read ? R.color.text_gray : R.color.black_title))
                .setText(R.id.tv_daily_article_summary, item.getSubTitle() == null ? "" : item.getSubTitle())
                .setText(R.id.tv_daily_article_store_name, item.getStore() == null ? "" : item.getStore().getStoreName())
                .setSelected(R.id.iv_daily_article_favorite, item.getIsFav() == 1)
                .addOnClickListener(R.id.v_daily_article_store_cover)
                .addOnClickListener(R.id.iv_daily_article_favorite)
                .addOnClickListener(R.id.iv_daily_article_more);
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_daily_article_cover), item.getCoverImage());
        // A missing store passes null to loadImage for the logo.
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.v_daily_article_store_cover),
                item.getStore() == null ? null : item.getStore().getDisplayImage());
    }
}
