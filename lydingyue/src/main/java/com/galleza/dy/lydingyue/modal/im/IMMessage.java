/*
 * Message base whose numeric type is read once, at construction, from the IMMessageType annotation
 * on the concrete class.
 */
package com.galleza.dy.lydingyue.modal.im;

public class IMMessage {
    private int messageType;

    public IMMessage() {
        initMessageType();
    }

    private void initMessageType() {
        // getClass() is the runtime subclass, so an instantiated class without the annotation gets
        // null here and the constructor throws NullPointerException.
        messageType = getClass().getAnnotation(IMMessageType.class).type();
    }

    public int getMessageType() {
        return messageType;
    }
}
