/*
 * Binds each DailyDate to the shared item_common_cover layout, reusing its cover and name views
 * for the day's cover and publication date.
 */
package com.quavevex.magazine.daily.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resourcev2.daily.DailyDate;
import com.galleza.hulu.lib.utils.DateUtils;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/** The past days of the daily: each day's cover with its date. */
public class DailyListAdapter extends BaseQuickAdapter<DailyDate, BaseViewHolder> {

    public DailyListAdapter(List<DailyDate> data) {
        super(R.layout.item_common_cover, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyDate item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getCoverImage());
        // The pattern gives a four-digit year and zero-padded two-digit month and day, separated
        // by slashes.
        helper.setText(R.id.tv_item_name, DateUtils.formatDate(item.getPubDate(), "yyyy/MM/dd"));
    }
}
