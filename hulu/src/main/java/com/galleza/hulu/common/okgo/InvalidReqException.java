package com.galleza.hulu.common.okgo;

/** A reply frame whose code is not 0: the server refused the request with this code and message. */
public class InvalidReqException extends Exception {
    private final int code;

    public InvalidReqException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
