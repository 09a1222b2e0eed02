/*
 * Binds each conversation entry to the item_conversation row. The peer id taken from the entry,
 * its last message and its unread count go to ConversationRows.bind, and clicks are registered on
 * the row's content and right-hand views.
 */
package com.galleza.hulu.im.adapter;

import com.avoscloud.leanchatlib.helper.ConversationUtils;
import com.avoscloud.leanchatlib.model.a_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;

import java.util.List;

/** The conversations of the letters page: a tap on the row opens it, its delete button drops it. */
public class ConversationListAdapter extends BaseQuickAdapter<a_2, BaseViewHolder> {

    public ConversationListAdapter(List<a_2> data) {
        super(R.layout.item_conversation, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, a_2 item) {
        // A null c() gives a null peerId, which bind treats as an unknown peer: it looks up no
        // user and shows no picture.
        String peerId = item.c() == null ? null : ConversationUtils.getPeerId(item.c());
        ConversationRows.bind(holder, peerId, item.getLastMessage(), item.getUnreadCount());
        // The right-hand view is made visible on every bind, so a recycled holder always shows it.
        // The two registrations send taps on these views to the adapter's child click listener.
        holder.setVisible(R.id.conversation_right, true)
                .addOnClickListener(R.id.conversation_content)
                .addOnClickListener(R.id.conversation_right);
    }
}
