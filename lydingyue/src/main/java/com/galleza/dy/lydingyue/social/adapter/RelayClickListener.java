/*
 * Opens RelayActivity for a share item, passing its id and the initial forward text.
 */
package com.galleza.dy.lydingyue.social.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galleza.dy.lydingyue.social.activity.RelayActivity;
import com.galleza.dy.lydingyue.social.modal.ShareListItem;

/** 转发的监听器 */
class RelayClickListener implements View.OnClickListener {
    final ShareFlowAdapter fragment;
    final ShareListItem item;

    RelayClickListener(ShareFlowAdapter fragment, ShareListItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
		/* 在转发分享的文本中，默认加入的内容 */
        Intent intent = new Intent(fragment.getContext(),
                RelayActivity.class);
        intent.putExtra("id", item.getId());
        // Only type 2 items get the "//@nick : content" prefix, with "转发" standing in for empty
        // content, e.g. nick "amy" with no content gives "//@amy : 转发"; any other type starts from
        // an empty string.
        if (item.getType() == 2) {
            intent.putExtra("content", "//@"
                    + item.getUser().getNick() + " : "
                    + (TextUtils.isEmpty(item.getContent()) ? "转发" : item.getContent()));
        }else
        {
            intent.putExtra("content", "");
        }

        fragment.getContext().startActivity(intent);
    }
}
