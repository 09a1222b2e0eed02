/*
 * Binds the user's gift cards with three layouts chosen by view type. Type 1 is a member card with
 * an avatar, a badge, names and an ID number; type 0 is a received card with a cover and a No.
 * number; type -1 is a normal card that shows only the avatar. convert casts each item to
 * UserGiftCard, and convertCard switches on the holder's view type to fill the matching views.
 */
package com.quavevex.reading.mvp.ui.user.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultiItemQuickAdapter;
import com.quavevex.reading.app.contract.ColumnItemType;
import com.quavevex.reading.app.util.CardNumberFormatter;
import com.quavevex.reading.app.util.MemberBadge;
import com.quavevex.reading.mvp.model.entity.giftCard.UserGiftCard;

import java.util.List;

public class UserCardAdapter extends SupportMultiItemQuickAdapter implements ColumnItemType {

    public UserCardAdapter(List data) {
        super(data);
        // Each view type must be registered with its layout here, because convertCard binds only
        // these three types.
        addItemType(-1, com.quavevex.reading.R.layout.item_user_card_normal);
        addItemType(1, com.quavevex.reading.R.layout.item_user_card_member);
        addItemType(0, com.quavevex.reading.R.layout.item_user_card_received);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        convertCard((MyViewHolder) helper, (UserGiftCard) item);
    }

    protected void convertCard(@NonNull MyViewHolder helper, UserGiftCard item) {
        switch (helper.getItemViewType()) {
            case 1:
                // The badge comes from the user right type parsed as an int, so a value that is
                // not a plain integer throws NumberFormatException during binding.
                helper.loadImage(com.quavevex.reading.R.id.iv_user_avatar, item.getCoverImageUrl(),
                        com.quavevex.reading.R.drawable.ic_default_user_avatar)
                        .setImageResource(com.quavevex.reading.R.id.iv_user_member_type,
                                MemberBadge.getIconRes(Integer.parseInt(item.getUserRightType())))
                        .setText(com.quavevex.reading.R.id.tv_user_name, item.getGiftName())
                        .setText(com.quavevex.reading.R.id.tv_user_valid_date, item.getUserRightName())
                        .setText(com.quavevex.reading.R.id.tv_user_card_num,
                                "ID. " + CardNumberFormatter.format(item.getGiftCardId()));
                break;
            case 0:
                // Received cards use a colour placeholder and a No. prefix, where member cards use
                // the default avatar and an ID. prefix; both format the same gift card id.
                helper.loadImage(com.quavevex.reading.R.id.iv_user_card_cover, item.getCoverImageUrl(),
                        com.quavevex.reading.R.color.color_img_placeholder)
                        .setText(com.quavevex.reading.R.id.tv_user_card_num,
                                "No. " + CardNumberFormatter.format(item.getGiftCardId()));
                break;
            case -1:
                helper.loadImage(com.quavevex.reading.R.id.iv_user_avatar, item.getCoverImageUrl(),
                        com.quavevex.reading.R.drawable.ic_default_user_avatar);
                break;
        }
    }
}
