package com.galleza.hulu.entity.im;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

/** A plain text message of the private chat. */
public class IMTextMessage extends AVIMTextMessage {

    public IMTextMessage() {
    }

    public IMTextMessage(String text) {
        setText(text);
    }
}
