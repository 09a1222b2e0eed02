/*
 * Stand-in for LeanChat's rooms table under the obfuscated names its callers use: a() the current
 * user's table, a(conversationId) deletes that room.
 */
package com.avoscloud.leanchatlib.b;

import com.avoscloud.leanchatlib.controller.ChatManager;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public void a(String conversationId) {
        ChatManager.getInstance().getRoomsTable().deleteRoom(conversationId);
    }
}
