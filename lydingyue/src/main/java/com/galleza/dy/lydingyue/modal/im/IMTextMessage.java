/*
 * Wraps one immutable string; its IMMessageType annotation tags it with the text type.
 */
package com.galleza.dy.lydingyue.modal.im;

/**
 * A plain text message between users.
 */
@IMMessageType(type = IMMessageType.TEXT_MESSAGE_TYPE)
public class IMTextMessage extends IMMessage {
    private String text;

    public IMTextMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
