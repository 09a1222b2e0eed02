/*
 * Defines a custom typed chat message of type 1, carrying a text and two display names under the
 * keys in their annotations. The accessors only read and write these fields.
 */
package com.galleza.dy.lydingyue.leancloudiIm.message;

import com.avos.avoscloud.im.v2.AVIMMessageField;
import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

/**
 * Type 1: tells a user that another one follows them.
 */
@AVIMMessageType(type = 1)
public class CUIMFollowMessage extends AVIMTypedMessage {
    /**
     * These keys must match the sender's keys exactly, as with the article message.
     */
    @AVIMMessageField(name = "cuText")
    private String text;
    @AVIMMessageField(name = "cuFromName")
    private String fromName;
    @AVIMMessageField(name = "cuToName")
    private String toName;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }
}
