/*
 * Opens the profile screen for a feed row's author when its avatar or name is clicked.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.content.Intent;
import android.view.View;

import com.galleza.dy.lydingyue.social.activity.MeInfoActivity;
import com.galleza.dy.lydingyue.social.modal.ShareListItem;

class ProfileClickListener implements View.OnClickListener {
    final ShareFlowAdapter adapter;
    final ShareListItem item;
    ProfileClickListener(ShareFlowAdapter _adapter, ShareListItem _item) {
        adapter = _adapter;
        item = _item;
    }
    @Override
    public void onClick(View v) {
        // The user is handed to MeInfoActivity through a static setter before launch, since the
        // Intent carries no extras.
        MeInfoActivity.setPendingUser(item.getUser(), 1);
        Intent intent = new Intent(adapter.getContext(), MeInfoActivity.class);
        adapter.getContext().startActivity(intent);
    }
}
