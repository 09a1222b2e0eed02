/*
 * Stand-in for LeanChat's conversation helpers: the type (attribute "type", else by member count)
 * and the peer of a single chat (the member who is not the current user).
 */
package com.avoscloud.leanchatlib.helper;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.model.ConversationType;

import java.util.List;

public class ConversationUtils {
    public static ConversationType getConversationType(AVIMConversation conversation) {
        if (conversation == null) {
            return null;
        }
        Object type = conversation.getAttribute(ConversationType.TYPE_KEY);
        if (type instanceof Number) {
            return ConversationType.fromInt(((Number) type).intValue());
        }
        return conversation.getMembers().size() == 2 ? ConversationType.Single : ConversationType.Group;
    }

    public static String getPeerId(AVIMConversation conversation) {
        String selfId = ChatManager.getInstance().getSelfId();
        List<String> members = conversation.getMembers();
        for (String member : members) {
            if (!member.equals(selfId)) {
                return member;
            }
        }
        return members.isEmpty() ? null : members.get(0);
    }
}
