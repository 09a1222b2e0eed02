package com.galleza.hulu.common.dialog.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.pay.PayModel;
import com.galleza.hulu.lib.utils.PriceUtils;

import java.util.List;

/** The recharge or membership choices: name and price. */
public class PayModelAdapter extends BaseQuickAdapter<PayModel, BaseViewHolder> {

    public PayModelAdapter(List<PayModel> data) {
        super(R.layout.item_common_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayModel item) {
        helper.setGone(R.id.sdv_item_cover, false);
        helper.setText(R.id.tv_item_name, item.getName() == null ? "" : item.getName());
        helper.setText(R.id.tv_item_sub, item.getDesc() == null ? "" : item.getDesc());
        helper.setText(R.id.tv_item_action, "￥" + PriceUtils.formatPrice(item.getPrice(), true));
    }
}
