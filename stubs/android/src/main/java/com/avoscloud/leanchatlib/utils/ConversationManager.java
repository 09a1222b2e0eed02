/*
 * Stand-in for LeanChat's room finder: the current user's rooms with their conversations, last
 * messages and unread counts (newest first), their single chats' other members kept in
 * ThirdPartUserUtils first. The callback arrives on the main thread.
 */
package com.avoscloud.leanchatlib.utils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.LocalCloud;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMSingleMessageQueryCallback;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.db.RoomsTable;
import com.avoscloud.leanchatlib.helper.ConversationUtils;
import com.avoscloud.leanchatlib.model.Room;

import java.util.ArrayList;
import java.util.List;

public class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    public void findAndCacheRooms(final Room.MultiRoomsCallback callback) {
        final List<Room> rooms = new ArrayList<Room>();
        List<String> peers = new ArrayList<String>();
        AVIMClient client = ChatManager.getInstance().getImClient();
        final AVException error = client == null ? new AVException(AVException.CONNECTION_FAILED, "IM client is not open") : null;
        if (client != null) {
            RoomsTable table = ChatManager.getInstance().getRoomsTable();
            for (String id : table.selectRoomIds()) {
                final Room room = new Room(id, client.getConversation(id), table.getUnreadCount(id));
                rooms.add(room);
                if (room.getConversation() != null) {
                    peers.add(ConversationUtils.getPeerId(room.getConversation()));
                    // answered before the rooms are handed on (both come through the main thread in turn)
                    room.getConversation().getLastMessage(new AVIMSingleMessageQueryCallback() {
                        @Override
                        public void done(AVIMMessage message, AVIMException e) {
                            room.setLastMessage(message);
                        }
                    });
                }
            }
        }
        // the rooms' other members are asked of the app before the rooms are handed on
        ThirdPartUserUtils.cacheUsers(peers, new Runnable() {
            @Override
            public void run() {
                LocalCloud.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.done(rooms, error);
                    }
                });
            }
        });
    }
}
