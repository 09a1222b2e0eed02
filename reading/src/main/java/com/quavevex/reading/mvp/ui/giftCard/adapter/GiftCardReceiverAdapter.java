/*
 * Lists the users who received a gift card, one row per GiftCardReceiver. Each row shows the
 * user's avatar and name, a fixed "received a gift card" line and the invitee date.
 */
package com.quavevex.reading.mvp.ui.giftCard.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.model.entity.giftCard.GiftCardReceiver;

import java.util.List;

public class GiftCardReceiverAdapter extends SupportQuickAdapter<GiftCardReceiver, MyViewHolder> {

  public GiftCardReceiverAdapter(@Nullable List<GiftCardReceiver> data) {
    super(R.layout.item_gift_card_receiver_list, data);
  }

  @Override
  protected void convert(@NonNull MyViewHolder helper, GiftCardReceiver item) {
    bindReceiver(helper, item);
  }

  protected void bindReceiver(@NonNull MyViewHolder viewHolder, GiftCardReceiver receiver) {
    // Each row reads getUser() three times, so every receiver here needs a non-null user; the
    // avatar falls back to the default user drawable.
    viewHolder.loadImage(R.id.iv_user_avatar, receiver.getUser().getDisplayImageUrl(), R.drawable.ic_default_user_avatar)
      .setText(R.id.tv_user_name, receiver.getUser().getUsername())
      .setText(R.id.tv_user_intro, "领取了礼品卡")
      .setText(R.id.tv_user_note, receiver.getInviteeDate());
  }

}
