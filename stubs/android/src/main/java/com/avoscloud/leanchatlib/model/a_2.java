/*
 * Stand-in for LeanChat's room under the obfuscated names its callers use: b() the last modify
 * time, c() the conversation, d() its id, a(message) sets the last message; a_3 is the callback
 * of a rooms query.
 */
package com.avoscloud.leanchatlib.model;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.List;

public class a_2 extends Room {
    public abstract static class a_3 {
        public abstract void a(List<a_2> rooms, AVException e);
    }

    public a_2(String conversationId, AVIMConversation conversation, int unreadCount) {
        super(conversationId, conversation, unreadCount);
    }

    public long b() {
        return getLastModifyTime();
    }

    public AVIMConversation c() {
        return getConversation();
    }

    public String d() {
        return getConversationId();
    }

    public void a(AVIMMessage message) {
        setLastMessage(message);
    }
}
