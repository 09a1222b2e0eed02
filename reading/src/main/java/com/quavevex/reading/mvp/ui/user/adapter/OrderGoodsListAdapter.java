/*
 * Binds the goods rows of an order: the cover, the package name and status, the goods name, the
 * user right text, a price and the count.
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

public class OrderGoodsListAdapter extends SupportQuickAdapter {

    public OrderGoodsListAdapter(@Nullable List data) {
        super(R.layout.item_user_order_goods, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        convertOrderGoods((MyViewHolder) helper, (BaseOrder) item);
    }

    protected void convertOrderGoods(@NonNull MyViewHolder helper, BaseOrder item) {
        String price;
        // Pay type 1 means the goods are priced in points, so the gold amount gets the points
        // suffix; for example, a gold value of 200 shows as 200积分. Any other pay type formats
        // goodsPrice as money through StringUtils.formatPrice.
        if (item.getGoodsPayType() == 1) {
            price = item.getGoodsGold() + "积分";
        } else {
            price = StringUtils.formatPrice(item.getGoodsPrice());
        }
        // The count is shown with an X prefix, so a count of 3 becomes "X 3".
        helper.loadImage(R.id.iv_goods_cover, item.getCoverImage().getUrl(), R.color.color_img_placeholder)
                .setText(R.id.tv_goods_type, item.getGoodsPackageName())
                .setText(R.id.tv_goods_state, item.getGoodsPackageSatus())
                .setText(R.id.tv_goods_name, item.getGoodsName())
                .setText(R.id.tv_goods_info, item.getGoodsUserRight())
                .setText(R.id.tv_goods_price, price)
                .setText(R.id.tv_goods_count, "X " + item.getGoodsCount());
    }
}
