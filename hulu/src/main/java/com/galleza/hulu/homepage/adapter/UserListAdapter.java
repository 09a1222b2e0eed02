/*
 * Fills each follow-list row with avatar, name, intro and a follow button, and reports taps on
 * that button as child clicks to whoever listens on the adapter.
 */
package com.galleza.hulu.homepage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.entity.user.UserListItem;
import java.util.List;

/** Subscribers and followers with a follow button. */
public class UserListAdapter extends BaseQuickAdapter<UserListItem, BaseViewHolder> {

    public UserListAdapter(List<UserListItem> data) {
        super(R.layout.item_user_list_follow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserListItem item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_avatar), item.getDisplayImage());
        helper.setText(R.id.tv_item_name, item.getUsername());
        // A null intro becomes empty text, so a recycled row never keeps an earlier intro.
        helper.setText(R.id.tv_item_sub, item.getIntro() == null ? "" : item.getIntro());
        // Only isFollow 1 shows the followed label; 0 or any other value shows follow.
        helper.setText(R.id.rb_user_list, item.getIsFollow() == 1 ? "已关注" : "关注");
        helper.addOnClickListener(R.id.rb_user_list);
    }
}
