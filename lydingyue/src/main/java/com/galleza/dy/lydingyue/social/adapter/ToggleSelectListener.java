/*
 * Asks the adapter to flip the item's like state, passing the opposite of isLiked at click time
 * along with the item.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.view.View;

import com.galleza.dy.lydingyue.social.modal.ShareListItem;

/** 点赞和取消点赞的监听器 */
class ToggleSelectListener implements View.OnClickListener {
    final ShareFlowAdapter fragment;
    final ShareListItem item;

    ToggleSelectListener(ShareFlowAdapter fragment, ShareListItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleLike(!item.isLiked(), item);
    }
}
