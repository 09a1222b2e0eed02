/*
 * Stand-in for LeanChat's room: a conversation of the current user with its unread count and
 * last message.
 */
package com.avoscloud.leanchatlib.model;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.Date;
import java.util.List;

public class Room {
    public abstract static class MultiRoomsCallback {
        public abstract void done(List<Room> roomList, AVException exception);
    }

    private String conversationId;
    private AVIMConversation conversation;
    private AVIMMessage lastMessage;
    private int unreadCount;

    public Room() {
    }

    public Room(String conversationId, AVIMConversation conversation, int unreadCount) {
        this.conversationId = conversationId;
        this.conversation = conversation;
        this.unreadCount = unreadCount;
    }

    public String getConversationId() {
        return conversationId;
    }

    public AVIMConversation getConversation() {
        return conversation;
    }

    public void setConversation(AVIMConversation conversation) {
        this.conversation = conversation;
    }

    public AVIMMessage getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(AVIMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** The time of the last message, else of the conversation's last change. */
    public long getLastModifyTime() {
        if (lastMessage != null) {
            return lastMessage.getTimestamp();
        }
        Date changed = conversation != null ? conversation.getUpdatedAt() : null;
        return changed != null ? changed.getTime() : 0;
    }
}
