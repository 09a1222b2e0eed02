/*
 * Toggles the author's follow state when a row's follow button is clicked, then broadcasts a
 * global refresh.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.view.View;

import com.galleza.dy.lydingyue.social.event.GlobalEventDispatcher;
import com.galleza.dy.lydingyue.social.modal.ShareListItem;

class FollowClickListener implements View.OnClickListener {
    final ShareFlowAdapter adapter;
    final ShareListItem item;
    FollowClickListener(ShareFlowAdapter _adapter, ShareListItem _item) {
        adapter = _adapter;
        item = _item;
    }

    @Override
    public void onClick(View v) {
        if (!item.getUser().selected) {
            // The button's selected state mirrors the follow flag, so passing its inverse toggles
            // it; nothing happens while the user's selected flag is set.
            item.getUser().updateFollow(!v.isSelected());
            GlobalEventDispatcher.getInstance().notifyListeners();
        }
    }
}
