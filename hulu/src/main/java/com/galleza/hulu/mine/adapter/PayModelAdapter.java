package com.galleza.hulu.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.pay.PayModel;
import com.galleza.hulu.lib.utils.PriceUtils;

import java.util.List;

/**
 * The recharge or membership offers: name, description and the price on a pay button (a child
 * click, for the lists that pay from the button; a grid pays on the whole item).
 */
public class PayModelAdapter extends BaseQuickAdapter<PayModel, BaseViewHolder> {

    public PayModelAdapter(List<PayModel> data) {
        super(R.layout.item_pay_model, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayModel item) {
        helper.setText(R.id.tv_item_name, item.getName() == null ? "" : item.getName());
        helper.setText(R.id.tv_item_sub, item.getDesc() == null ? "" : item.getDesc());
        // placeholder offers of the recharge grid have no name and no price
        helper.setGone(R.id.tv_account_balance_recharge, item.getName() != null && !item.getName().isEmpty());
        helper.setText(R.id.tv_account_balance_recharge, "￥" + PriceUtils.formatPrice(item.getPrice(), true));
        helper.addOnClickListener(R.id.tv_account_balance_recharge);
    }
}
