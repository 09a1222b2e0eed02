/*
 * Stand-in for LeanChat's room finder under the obfuscated names its callers use: a() the
 * instance, a(callback) the current user's rooms with their conversations and unread counts
 * (newest first), given on the main thread.
 */
package com.avoscloud.leanchatlib.d;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.LocalCloud;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.db.RoomsTable;
import com.avoscloud.leanchatlib.model.a_2;

import java.util.ArrayList;
import java.util.List;

public class d {
    private static final d INSTANCE = new d();

    public static d a() {
        return INSTANCE;
    }

    public void a(final a_2.a_3 callback) {
        final List<a_2> rooms = new ArrayList<a_2>();
        AVIMClient client = ChatManager.getInstance().getImClient();
        final AVException error = client == null ? new AVException(AVException.CONNECTION_FAILED, "IM client is not open") : null;
        if (client != null) {
            RoomsTable table = ChatManager.getInstance().getRoomsTable();
            for (String id : table.selectRoomIds()) {
                rooms.add(new a_2(id, client.getConversation(id), table.getUnreadCount(id)));
            }
        }
        LocalCloud.post(new Runnable() {
            @Override
            public void run() {
                callback.a(rooms, error);
            }
        });
    }
}
