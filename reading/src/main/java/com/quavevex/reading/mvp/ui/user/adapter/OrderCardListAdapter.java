/*
 * Binds order cards, showing each card's name with a trailing colon, its code and a note, and
 * wiring up a copy button in each row.
 */
package com.quavevex.reading.mvp.ui.user.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.model.entity.pay.BaseOrderCard;

import java.util.List;

public class OrderCardListAdapter extends SupportQuickAdapter {

    public OrderCardListAdapter(@Nullable List data) {
        super(R.layout.item_user_order_card, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        convertCard((MyViewHolder) helper, (BaseOrderCard) item);
    }

    protected void convertCard(@NonNull MyViewHolder helper, BaseOrderCard item) {
        // The copy button is registered as a child click, so taps reach the adapter's item-child
        // click listener along with the row position instead of being handled here.
        helper.setText(R.id.tv_order_card_name, item.getName() + "：")
                .setText(R.id.tv_order_card_code, item.getCode())
                .setText(R.id.tv_order_card_intro, item.getNote())
                .addOnClickListener(R.id.btn_order_card_code_copy);
    }
}
