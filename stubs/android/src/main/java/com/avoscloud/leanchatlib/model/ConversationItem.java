/*
 * Stand-in for LeanChat's conversation list item: a room with the peer of a single chat.
 */
package com.avoscloud.leanchatlib.model;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avoscloud.leanchatlib.helper.ConversationUtils;

import java.util.List;

public class ConversationItem extends Room {
    public interface ConversationsLoadedCallback {
        void onConversationsLoaded(List<ConversationItem> conversations, AVException e);
    }

    public ConversationItem(String conversationId, AVIMConversation conversation, int unreadCount) {
        super(conversationId, conversation, unreadCount);
    }

    public String getPeerId() {
        return getConversation() != null ? ConversationUtils.getPeerId(getConversation()) : null;
    }

    public long getTimestamp() {
        return getLastModifyTime();
    }
}
