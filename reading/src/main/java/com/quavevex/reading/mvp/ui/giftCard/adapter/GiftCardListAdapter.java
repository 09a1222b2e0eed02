/*
 * Shows gift cards of any BaseGiftCard type as cover-and-name rows. The adapter renders each row
 * by sending convert on to bindCard.
 */
package com.quavevex.reading.mvp.ui.giftCard.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.model.entity.giftCard.BaseGiftCard;

import java.util.List;

public class GiftCardListAdapter extends SupportQuickAdapter<BaseGiftCard, MyViewHolder> {

  public GiftCardListAdapter(@Nullable List<BaseGiftCard> data) {
    super(R.layout.item_gift_card_store, data);
  }

  @Override
  protected void convert(@NonNull MyViewHolder helper, BaseGiftCard item) {
    bindCard(helper, item);
  }

  protected void bindCard(@NonNull MyViewHolder viewHolder, BaseGiftCard giftCard) {
    // The cover loads from the card's URL with a placeholder colour until the image arrives, and
    // the name comes from getResourceName.
    viewHolder.loadImage(R.id.iv_gift_card_cover, giftCard.getCoverImageUrl(), R.color.color_img_placeholder)
      .setText(R.id.tv_gift_card_name, giftCard.getResourceName());
  }

}
