/*
 * Shows the gift cards held by the user, one row per UserGiftCard. Each row shows the cover, name,
 * date, intro and card state. UserGiftCardListFragment casts its items to this entity when a row
 * is tapped.
 */
package com.quavevex.reading.mvp.ui.giftCard.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.model.entity.giftCard.UserGiftCard;

import java.util.List;

public class UserGiftCardListAdapter extends SupportQuickAdapter<UserGiftCard, MyViewHolder> {

  public UserGiftCardListAdapter(@Nullable List<UserGiftCard> data) {
    super(R.layout.item_gift_card_user, data);
  }

  @Override
  protected void convert(@NonNull MyViewHolder helper, UserGiftCard item) {
    bindUserCard(helper, item);
  }

  protected void bindUserCard(@NonNull MyViewHolder viewHolder, UserGiftCard card) {
    // Every field comes straight from the card with no formatting; the cover uses the shared
    // placeholder colour while loading, and the state text fills the count view.
    viewHolder.loadImage(R.id.iv_gift_card_cover, card.getCoverImageUrl(), R.color.color_img_placeholder)
      .setText(R.id.tv_gift_card_name, card.getResourceName())
      .setText(R.id.tv_gift_card_date, card.getDate())
      .setText(R.id.tv_gift_card_intro, card.getIntro())
      .setText(R.id.tv_gift_card_count, card.getCardState());
  }

}
