/*
 * Shows chat conversations in a draggable list, with each row filled by ConversationRows from the
 * item's peer, last message and unread count.
 */
package com.galleza.hulu.im.adapter;

import com.avoscloud.leanchatlib.model.ConversationItem;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;

import java.util.List;

/** The conversations of the chat list (rows can be swiped aside to mark them read). */
public class ConversationAdapter extends BaseItemDraggableAdapter<ConversationItem, BaseViewHolder> {

    public ConversationAdapter(List<ConversationItem> data) {
        super(R.layout.item_conversation, data);
    }

    /**
     * Replaces the list in place without notifying the adapter, so the caller must refresh it; a
     * null list throws.
     */
    public void setConversations(List<ConversationItem> conversations) {
        getData().clear();
        getData().addAll(conversations);
    }

    @Override
    protected void convert(BaseViewHolder holder, ConversationItem item) {
        ConversationRows.bind(holder, item.getPeerId(), item.getLastMessage(), item.getUnreadCount());
    }
}
