/*
 * Lists member service goods as selectable cards with a single selection, tracked by selectedIndex
 * and mirrored in each item's checked flag. The constructor and setNewData check the first item
 * and treat index 0 as selected. setSelectedIndex moves the check and refreshes the two affected
 * rows, and getSelectedGoods reads the current choice back.
 */
package com.quavevex.reading.mvp.ui.user.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.model.entity.common.ImageResource;
import com.quavevex.reading.mvp.model.entity.pay.MemberServiceGoods;

import java.util.List;

public class MemberServiceGoodsAdapter extends SupportQuickAdapter {

    /**
     * Position of the checked goods within getData(), not counting header views; it starts at 0 to
     * match the first item that the constructor checks.
     */
    private int selectedIndex = 0;

    public MemberServiceGoodsAdapter(@Nullable List data) {
        super(R.layout.item_user_member_service_goods, data);
        if (data != null && data.size() > 0) {
            ((MemberServiceGoods) data.get(0)).setChecked(true);
        }
    }

    @Override
    public void setNewData(@Nullable List data) {
        super.setNewData(data);
        // Reset so the index cannot point past the end of a shorter new list and stays in step
        // with the first item, which is checked below.
        selectedIndex = 0;
        if (data != null && data.size() > 0) {
            ((MemberServiceGoods) data.get(0)).setChecked(true);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindGoods((MyViewHolder) helper, (MemberServiceGoods) item);
    }

    protected void bindGoods(@NonNull MyViewHolder helper, MemberServiceGoods item) {
        TextView originalPriceView = helper.getView(R.id.tv_goods_original_price);
        // strike through the original price
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ImageResource tag = item.getOfferImage();
        // The offer tag image is optional; when it is absent, nothing is loaded and the tag view
        // is hidden below.
        if (tag != null) {
            helper.loadSizedImage(R.id.iv_goods_tag, tag.getUrl(), tag.getWidth(), tag.getHeight());
        }
        helper.setSelected(R.id.layout_border, item.isChecked())
                .setVisible(R.id.iv_goods_tag, tag != null)
                .setText(R.id.tv_goods_name, item.getName())
                .setText(R.id.tv_goods_price, item.getPrice())
                .setText(R.id.tv_goods_intro, item.getOfferNote())
                .setText(R.id.tv_goods_original_price, "原价：" + item.getOrigPrice() + "元");
    }

    public void setSelectedIndex(int index) {
        // Reselecting the current item changes nothing, so no rows are refreshed.
        if (index == selectedIndex) {
            return;
        }
        List<MemberServiceGoods> goodsList = getData();
        if (goodsList == null) {
            return;
        }
        MemberServiceGoods selectedGoods = goodsList.get(selectedIndex);
        selectedGoods.setChecked(false);
        // Adapter positions include header views, so with one header a selectedIndex of 2
        // refreshes position 3.
        notifyItemChanged(selectedIndex + getHeaderLayoutCount());
        selectedIndex = index;
        selectedGoods = goodsList.get(selectedIndex);
        selectedGoods.setChecked(true);
        notifyItemChanged(selectedIndex + getHeaderLayoutCount());
    }

    public MemberServiceGoods getSelectedGoods() {
        List<MemberServiceGoods> goodsList = getData();
        // Returns null when there is no data or when the stored index falls outside the current
        // list.
        if (goodsList == null || goodsList.size() == 0 || selectedIndex >= goodsList.size()) {
            return null;
        }
        return goodsList.get(selectedIndex);
    }
}
