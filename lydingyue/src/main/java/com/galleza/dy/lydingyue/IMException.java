package com.galleza.dy.lydingyue;

/**
 * A failure of the chat (IM) operations, with its reason.
 */
public class IMException extends Exception {

    public IMException(String message) {
        super(message);
    }

    public IMException(String message, Throwable cause) {
        super(message, cause);
    }
}
