/*
 * Binds each SimpleUser into a follow-list row with the avatar picture, user name and intro line.
 * BaseQuickAdapter calls convert once per bound row, drawing from the list given to the
 * constructor.
 */
package com.galleza.hulu.store.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.account.SimpleUser;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/** The users of a store (buyers, subscribers): avatar, name and intro. */
public class StoreUserAdapter extends BaseQuickAdapter<SimpleUser, BaseViewHolder> {

    public StoreUserAdapter(List<SimpleUser> data) {
        super(R.layout.item_user_list_follow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleUser item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_avatar), item.getDisplayImage());
        helper.setText(R.id.tv_item_name, item.getUsername());
        // A null intro becomes empty text rather than being passed on as null.
        helper.setText(R.id.tv_item_sub, item.getIntro() == null ? "" : item.getIntro());
    }
}
