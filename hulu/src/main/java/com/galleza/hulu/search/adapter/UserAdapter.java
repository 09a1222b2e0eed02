/*
 * Fills one item_user_list row per user with avatar, username, intro and a follow label. Taps on
 * the follow label go to the adapter's child-click listener, so the code that owns the list does
 * the actual follow for that position.
 */
package com.galleza.hulu.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/** Users found by a search, with a follow button. */
public class UserAdapter extends BaseQuickAdapter<DetailUser, BaseViewHolder> {

    public UserAdapter(List<DetailUser> data) {
        super(R.layout.item_user_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailUser item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_avatar), item.getDisplayImage());
        helper.setText(R.id.tv_item_name, item.getUsername());
        helper.setText(R.id.tv_item_sub, item.getIntro() == null ? "" : item.getIntro());
        // Only an isFollow of exactly 1 counts as followed, and every other value offers "关注".
        helper.setText(R.id.tv_users_follow, item.getIsFollow() == 1 ? "已关注" : "关注");
        helper.addOnClickListener(R.id.tv_users_follow);
    }
}
