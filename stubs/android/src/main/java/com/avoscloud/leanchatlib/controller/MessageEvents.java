/*
 * Stand-in for LeanChat's message events.
 */
package com.avoscloud.leanchatlib.controller;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;

public class MessageEvents {
    /** A message arrived or changed in a conversation. */
    public static class MessageUpdateEvent {
        public final AVIMMessage message;
        public final AVIMConversation conversation;

        public MessageUpdateEvent(AVIMMessage message, AVIMConversation conversation) {
            this.message = message;
            this.conversation = conversation;
        }
    }
}
