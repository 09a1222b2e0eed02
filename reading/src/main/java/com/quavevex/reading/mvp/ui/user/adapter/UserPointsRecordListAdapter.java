/*
 * Binds one points-record row per BaseOrder: goods name, creation time, and the price in either an
 * income or a consume block.
 */
package com.quavevex.reading.mvp.ui.user.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.model.entity.pay.BaseOrder;

import java.util.List;

public class UserPointsRecordListAdapter extends SupportQuickAdapter {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindRecord((MyViewHolder) helper, (BaseOrder) item);
    }

    public UserPointsRecordListAdapter(@Nullable List data) {
        super(R.layout.item_user_points_record, data);
    }

    protected void bindRecord(@NonNull MyViewHolder holder, BaseOrder order) {
        // The income block shows only for pay type 42 and the consume block only for 43, so other
        // types show neither. Both texts are always set: a price of 10 yields "+10" in the income
        // block and "10" in the consume block.
        holder
                .setText(R.id.tv_record_name, order.getGoodsName())
                .setText(R.id.tv_record_date, order.getCreatedAt())
                .setGone(R.id.layout_points_income, order.getPayType() == 42)
                .setGone(R.id.layout_points_consume, order.getPayType() == 43)
                .setText(R.id.tv_points_income_count, "+" + order.getPrice())
                .setText(R.id.tv_points_consume_count, order.getPrice());
    }
}
