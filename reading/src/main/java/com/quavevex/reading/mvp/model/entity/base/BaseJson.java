package com.quavevex.reading.mvp.model.entity.base;

import java.io.Serializable;

/**
 * The frame of every API reply: a code (0 is success), a message for the user and the result.
 */
public class BaseJson<T> implements Serializable {

    private static final long serialVersionUID = 3201466538017465925L;

    public static final int CODE_SUCCESS = 0;

    private int code;
    private String message;
    private T result;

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

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
