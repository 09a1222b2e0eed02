/*
 * Behaves the same as ToggleSelectListener: on click it calls the adapter's toggleLike with the
 * negation of the item's current isLiked value.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.view.View;

import com.galleza.dy.lydingyue.social.modal.ShareListItem;

/** 点赞和取消点赞的监听器 */
class ToggleSelectOtherListener implements View.OnClickListener {
    final ShareFlowAdapter fragment;
    final ShareListItem item;

    ToggleSelectOtherListener(ShareFlowAdapter fragment, ShareListItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleLike(!item.isLiked(), item);
    }
}
