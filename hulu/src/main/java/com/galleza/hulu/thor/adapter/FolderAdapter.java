/*
 * Binds each folder to its cover, its name and a line joining its article and follower counts. The
 * follow button's label follows isFollow.
 */
package com.galleza.hulu.thor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.entity.resource.ResourceInfo;
import com.galleza.hulu.lib.utils.ViewUtils2;

import java.util.List;

/**
 * The folders (collections) of a user. The follow button (tv_list_folder_follow) is hidden on the
 * user's own folders.
 */
public class FolderAdapter extends BaseQuickAdapter<ResourceInfo, BaseViewHolder> {
    private String userId;

    public FolderAdapter(List<ResourceInfo> data) {
        super(R.layout.item_folder_follow, data);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResourceInfo item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getCoverImage());
        helper.setText(R.id.tv_item_name, item.getResourceName());
        // With 12 articles and 3 followers, the line reads "12篇 · 3人关注".
        helper.setText(R.id.tv_item_sub, item.getArticlesCount() + "篇 · " + item.getFollowersCount() + "人关注");
        // A null userId never counts as the current user's, so if setUserId was not called the
        // follow button shows on every row.
        boolean own = userId != null && userId.equals(UserManager.getInstance().getUserId());
        helper.setGone(R.id.tv_list_folder_follow, !own);
        helper.setText(R.id.tv_list_folder_follow, item.getIsFollow() == 1 ? "已关注" : "关注");
        // A tap on the follow button comes back as a child click of that view.
        helper.addOnClickListener(R.id.tv_list_folder_follow);
    }
}
