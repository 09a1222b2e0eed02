/*
 * Stand-in for LeanCloud IM's message: its content string, sender, conversation, id and time.
 */
package com.avos.avoscloud.im.v2;

public class AVIMMessage {
    String content;
    String from;
    String conversationId;
    String messageId;
    long timestamp;

    public AVIMMessage() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFrom() {
        return from;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getMessageId() {
        return messageId;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
