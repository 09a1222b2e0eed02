package com.galleza.hulu.entity.common;

/**
 * A failed call: the code and message of the reply frame, or a local code for a call that got no
 * reply (see {@link #NETWORK_ERROR} and {@link #PARSE_ERROR}).
 */
public class ErrorMessage {
    /** No reply: the connection failed or the server answered with an HTTP error. */
    public static final int NETWORK_ERROR = -1;
    /** The reply could not be read. */
    public static final int PARSE_ERROR = -2;

    private int code;
    private String message;

    public ErrorMessage() {
    }

    public ErrorMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ErrorMessage{code=" + code + ", message='" + message + "'}";
    }
}
