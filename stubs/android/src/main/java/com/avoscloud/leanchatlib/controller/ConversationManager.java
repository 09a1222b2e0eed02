/*
 * Stand-in for LeanChat's conversation finder: the current user's conversations with their
 * unread counts (newest first). The callback arrives on the main thread.
 */
package com.avoscloud.leanchatlib.controller;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.LocalCloud;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avoscloud.leanchatlib.db.RoomsTable;
import com.avoscloud.leanchatlib.model.ConversationItem;

import java.util.ArrayList;
import java.util.List;

public class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    public void findConversations(final ConversationItem.ConversationsLoadedCallback callback) {
        final List<ConversationItem> items = new ArrayList<ConversationItem>();
        AVIMClient client = ChatManager.getInstance().getImClient();
        final AVException error = client == null ? new AVException(AVException.CONNECTION_FAILED, "IM client is not open") : null;
        if (client != null) {
            RoomsTable table = ChatManager.getInstance().getRoomsTable();
            for (String id : table.selectRoomIds()) {
                items.add(new ConversationItem(id, client.getConversation(id), table.getUnreadCount(id)));
            }
        }
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                callback.onConversationsLoaded(items, error);
            }
        });
    }
}
