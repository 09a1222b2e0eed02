package com.galleza.hulu.entity.im;

/** Why the private chat could not connect. */
public class IMException extends Exception {

    public IMException(String message) {
        super(message);
    }

    public IMException(String message, Throwable cause) {
        super(message, cause);
    }
}
