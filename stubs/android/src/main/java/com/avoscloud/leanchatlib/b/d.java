/*
 * Stand-in for LeanChat's conversation helpers under the obfuscated names its callers use:
 * b(conversation) the type, c(conversation) the peer.
 */
package com.avoscloud.leanchatlib.b;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avoscloud.leanchatlib.helper.ConversationUtils;
import com.avoscloud.leanchatlib.model.ConversationType;

public class d {
    public static ConversationType b(AVIMConversation conversation) {
        return ConversationUtils.getConversationType(conversation);
    }

    public static String c(AVIMConversation conversation) {
        return ConversationUtils.getPeerId(conversation);
    }
}
