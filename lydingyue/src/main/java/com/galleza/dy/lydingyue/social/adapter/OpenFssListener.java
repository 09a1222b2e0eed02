/*
 * Holds the adapter and share item captured when the row is bound, and reads the folder id only
 * when clicked.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.view.View;

import com.galleza.dy.lydingyue.social.activity.FSSMainActivity;
import com.galleza.dy.lydingyue.social.modal.ShareListItem;

/** 点击分享内嵌内容时打开 FSSMainActivity 的监听器 */
class OpenFssListener implements View.OnClickListener {
    /**
     * Opens FSSMainActivity for the fss id of the clicked share.
     */
    final ShareFlowAdapter fragment;
    final ShareListItem item;

    OpenFssListener(ShareFlowAdapter fragment, ShareListItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // getShare() and getFssProfile() must both be non-null here, and the activity is started
        // from the adapter's context.
        FSSMainActivity.startWithId(fragment.getContext(), item.getShare().getFssProfile().getFolderId());
    }
}
