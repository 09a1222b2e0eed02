package com.galleza.hulu.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.utils.MemberCenterEntity;

import java.util.List;

/**
 * The rows of the membership centre by show type: 1 a section title, 2 and 3 a card to buy (the
 * checked one is marked), 4 the tip under the cards, 5 a right of the membership with its icon.
 */
public class MemberCenterAdapter extends BaseQuickAdapter<MemberCenterEntity, BaseViewHolder> {

    public MemberCenterAdapter(List<MemberCenterEntity> data) {
        super(R.layout.item_common_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberCenterEntity item) {
        boolean right = item.getShowType() == 5;
        helper.setGone(R.id.sdv_item_cover, right && item.getResId() != 0);
        if (right && item.getResId() != 0) {
            helper.setImageResource(R.id.sdv_item_cover, item.getResId());
        }
        helper.setText(R.id.tv_item_name, item.getTitle() == null ? "" : item.getTitle());
        helper.setText(R.id.tv_item_sub, item.getIntro() == null ? "" : item.getIntro());
        boolean option = item.getShowType() == 2 || item.getShowType() == 3;
        helper.setText(R.id.tv_item_action, option ? (item.isChecked() ? "✓ ￥" : "￥") + item.getPrice() : "");
    }

    /** The checked card, or null. */
    public MemberCenterEntity getCheckedItem() {
        for (MemberCenterEntity entity : getData()) {
            if (entity.isChecked()) {
                return entity;
            }
        }
        return null;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
