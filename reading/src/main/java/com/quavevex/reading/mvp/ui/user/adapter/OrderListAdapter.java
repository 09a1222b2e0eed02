/*
 * Binds one row per order with the cover, creation time, status, goods name and rights, unit price
 * and count, plus a summary line that carries the total paid.
 */
package com.quavevex.reading.mvp.ui.user.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.util.StringUtils;
import com.quavevex.reading.mvp.model.entity.pay.BaseOrder;

import java.util.List;

public class OrderListAdapter extends SupportQuickAdapter {

    public OrderListAdapter(@Nullable List data) {
        super(R.layout.item_user_order, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        convertOrder((MyViewHolder) helper, (BaseOrder) item);
    }

    protected void convertOrder(@NonNull MyViewHolder helper, BaseOrder item) {
        String price;
        String payPrice;
        // Unit price: pay type 1 shows the goods' gold value with the points suffix, and other
        // types show the formatted goods price.
        if (item.getGoodsPayType() == 1) {
            price = item.getGoodsGold() + "积分";
        } else {
            price = StringUtils.formatPrice(item.getGoodsPrice());
        }
        // The paid total follows the same pay-type rule but reads the order's own gold and price
        // instead of the goods' values.
        if (item.getGoodsPayType() == 1) {
            payPrice = item.getGold() + "积分";
        } else {
            payPrice = StringUtils.formatPrice(item.getPrice());
        }
        // The summary combines the count and the paid total, so an order of 2 items paid with 400
        // gold reads 共2件总计：400积分.
        helper.loadImage(R.id.iv_goods_cover, item.getCoverImage().getUrl(), R.color.color_img_placeholder)
                .setText(R.id.tv_order_date, item.getCreatedAt())
                .setText(R.id.tv_order_state, item.getGoodsPackageSatus())
                .setText(R.id.tv_goods_name, item.getGoodsName())
                .setText(R.id.tv_goods_info, item.getGoodsUserRight())
                .setText(R.id.tv_goods_price, price)
                .setText(R.id.tv_goods_count, "X " + item.getGoodsCount())
                .setText(R.id.tv_order_info,
                        "共" + item.getGoodsCount() + "件总计：" + payPrice);
    }
}
