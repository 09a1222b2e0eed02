/*
 * Stand-in for LeanCloud IM's message handler base: a message of the registered class arrived for
 * the client in the conversation.
 */
package com.avos.avoscloud.im.v2;

public abstract class MessageHandler<T extends AVIMMessage> {
    public abstract void onMessage(T message, AVIMConversation conversation, AVIMClient client);

    public void onMessageReceipt(T message, AVIMConversation conversation, AVIMClient client) {
    }
}
