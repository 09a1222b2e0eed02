/*
 * Stand-in for LeanChat's read marker: marking the single chat with a peer read clears its
 * unread count and announces the change (ConversationRefreshEvent and the unread count event).
 */
package com.avoscloud.leanchatlib.helper;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.db.RoomsTable;
import com.avoscloud.leanchatlib.event.ConversationRefreshEvent;
import com.avoscloud.leanchatlib.model.ConversationType;

public class ConversationReadManager {
    private static final ConversationReadManager INSTANCE = new ConversationReadManager();

    public static ConversationReadManager getInstance() {
        return INSTANCE;
    }

    public void markAsRead(String peerId) {
        AVIMClient client = ChatManager.getInstance().getImClient();
        if (client == null || peerId == null) {
            return;
        }
        RoomsTable table = ChatManager.getInstance().getRoomsTable();
        for (String id : table.selectRoomIds()) {
            AVIMConversation conversation = client.getConversation(id);
            if (ConversationUtils.getConversationType(conversation) == ConversationType.Single
                    && peerId.equals(ConversationUtils.getPeerId(conversation))) {
                table.clearUnread(id);
            }
        }
        ChatManager.postEvent(new ConversationRefreshEvent());
        ChatManager.postEvent(new com.avoscloud.leanchatlib.c.e());
    }
}
