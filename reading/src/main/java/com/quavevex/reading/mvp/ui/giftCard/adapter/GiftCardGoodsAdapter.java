/*
 * Lists purchasable gift-card goods with one selected item, shown with a highlighted border and a
 * check mark. The selection is stored twice: as selectedIndex and as each item's checked flag,
 * which bindGoods reads. setSelectedPosition keeps the two in step and redraws only the old and
 * new rows.
 */
package com.quavevex.reading.mvp.ui.giftCard.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.model.entity.pay.MemberServiceGoods;

import java.util.List;

public class GiftCardGoodsAdapter extends SupportQuickAdapter<MemberServiceGoods, MyViewHolder> {

  /**
   * Data index of the selected item, not its adapter position; it starts at 0 to match the first
   * item checked by the constructor.
   */
  private int selectedIndex = 0;

  public GiftCardGoodsAdapter(@Nullable List<MemberServiceGoods> data) {
    super(R.layout.item_gift_card_service_goods, data);
    // Pre-checks the first item so a non-empty list opens with a selection; an empty or null list
    // has none.
    if (data != null && data.size() > 0) {
      data.get(0).setChecked(true);
    }
  }

  @Override
  public void setNewData(@Nullable List<MemberServiceGoods> data) {
    super.setNewData(data);
    // A new list restarts the selection at index 0 and checks its first item.
    selectedIndex = 0;
    if (data != null && data.size() > 0) {
      data.get(0).setChecked(true);
    }
  }

  @Override
  protected void convert(@NonNull MyViewHolder helper, MemberServiceGoods item) {
    bindGoods(helper, item);
  }

  protected void bindGoods(@NonNull MyViewHolder viewHolder, MemberServiceGoods goods) {
    viewHolder.setSelected(R.id.layout_border, goods.isChecked())
      .setVisible(R.id.iv_item_checked, goods.isChecked())
      .setText(R.id.tv_goods_name, goods.getUserRightName())
      .setText(R.id.tv_goods_type, goods.getUserRightType())
      .setText(R.id.tv_goods_price, goods.getPrice());
  }

  public void setSelectedPosition(int position) {
    // Choosing the position that is already selected does nothing, so no redraw happens.
    if (position == selectedIndex) return;
    List<MemberServiceGoods> data = getData();
    if (data == null) return;
    data.get(selectedIndex).setChecked(false);
    // Header rows come before the data, so the adapter position is the data index plus the header
    // count; with one header, moving from index 0 to 2 refreshes positions 1 and 3.
    notifyItemChanged(selectedIndex + getHeaderLayoutCount());
    selectedIndex = position;
    data.get(selectedIndex).setChecked(true);
    notifyItemChanged(selectedIndex + getHeaderLayoutCount());
  }

  public MemberServiceGoods getSelectedGoods() {
    List<MemberServiceGoods> data = getData();
    // Returns null for an empty list or when selectedIndex falls outside the current data, rather
    // than throwing.
    if (data == null || data.size() == 0 || selectedIndex >= data.size()) return null;
    return data.get(selectedIndex);
  }

}
