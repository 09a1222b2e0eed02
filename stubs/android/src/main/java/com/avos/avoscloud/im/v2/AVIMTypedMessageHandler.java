/*
 * Stand-in for LeanCloud IM's handler of typed messages.
 */
package com.avos.avoscloud.im.v2;

public class AVIMTypedMessageHandler<T extends AVIMTypedMessage> extends MessageHandler<T> {
    @Override
    public void onMessage(T message, AVIMConversation conversation, AVIMClient client) {
    }
}
