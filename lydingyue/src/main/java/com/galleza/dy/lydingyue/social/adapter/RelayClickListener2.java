/*
 * Opens the relay screen for an article share, passing the item ID and, for type 2 items, a
 * prefilled quote of the relayed post.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galleza.dy.lydingyue.social.activity.RelayActivity;
import com.galleza.dy.lydingyue.social.modal.ShareListItem;

class RelayClickListener2 implements View.OnClickListener {
    final ShareFlowAdapter adapter;
    final ShareListItem item;
    RelayClickListener2(ShareFlowAdapter _adapter, ShareListItem _item) {
        adapter = _adapter;
        item = _item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.getContext(), RelayActivity.class);
        intent.putExtra("id", item.getId());
        if (item.getType() == 2) {
            // For nick "amy" and content "hi" this gives "//@amy : hi"; empty content leaves
            // "//@amy : ".
            intent.putExtra("content", "//@" + item.getUser().getNick() + " : " +
                    (TextUtils.isEmpty(item.getContent()) ? "" : item.getContent()));
        } else {
            intent.putExtra("content", "");
        }
        adapter.getContext().startActivity(intent);
    }
}
