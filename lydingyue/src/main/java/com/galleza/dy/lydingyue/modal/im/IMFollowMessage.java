/*
 * Carries a follow notice as three fixed strings: who follows, who is followed, and the text
 * shown. There are no setters, and its IMMessageType annotation tags it with the follow type.
 */
package com.galleza.dy.lydingyue.modal.im;

/**
 * Tells a user that another one follows them.
 */
@IMMessageType(type = IMMessageType.FOLLOW_MESSAGE_TYPE)
public class IMFollowMessage extends IMMessage {
    private String fromName;
    private String toName;
    private String text;

    public IMFollowMessage(String fromName, String toName, String text) {
        this.fromName = fromName;
        this.toName = toName;
        this.text = text;
    }

    public String getFromName() {
        return fromName;
    }

    public String getToName() {
        return toName;
    }

    public String getText() {
        return text;
    }
}
