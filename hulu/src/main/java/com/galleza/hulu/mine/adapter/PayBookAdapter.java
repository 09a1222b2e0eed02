/*
 * Fills each book-membership offer row with name, description and formatted price. It registers
 * the pay button as a child click.
 */
package com.galleza.hulu.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.pay.PayModel;
import com.galleza.hulu.lib.utils.PriceUtils;

import java.util.List;

/** The book-membership offers: name, term and price, each with its pay button (a child click). */
public class PayBookAdapter extends BaseQuickAdapter<PayModel, BaseViewHolder> {

    public PayBookAdapter(List<PayModel> data) {
        super(R.layout.item_pay_book, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayModel item) {
        // A null name or description shows as empty text.
        helper.setText(R.id.tv_pay_book_name, item.getName() == null ? "" : item.getName());
        helper.setText(R.id.tv_pay_book_desc, item.getDesc() == null ? "" : item.getDesc());
        // PriceUtils formats the price, and the yuan sign is prefixed here.
        helper.setText(R.id.tv_pay_book_price, "￥" + PriceUtils.formatPrice(item.getPrice(), true));
        helper.addOnClickListener(R.id.rb_book_member_pay);
    }
}
