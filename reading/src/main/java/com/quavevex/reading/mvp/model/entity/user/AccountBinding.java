/*
 * Carries a binding result code, a message and two users; isSuccess is derived from the code
 * alone.
 */
package com.quavevex.reading.mvp.model.entity.user;

import java.io.Serializable;

/**
 * The outcome of binding a phone or social account; on a conflict both accounts are named.
 */
public class AccountBinding implements Serializable {

    /**
     * Zero means success for isSuccess; any other value, negative included, counts as failure.
     */
    private int code;
    private String message;
    private SimpleUser currentUser;
    /**
     * Null unless set, so callers must check it before use.
     */
    private SimpleUser otherUser;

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

    public SimpleUser getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(SimpleUser currentUser) {
        this.currentUser = currentUser;
    }

    public SimpleUser getOtherUser() {
        return otherUser;
    }

    public void setOtherUser(SimpleUser otherUser) {
        this.otherUser = otherUser;
    }

    /**
     * Reads only code. A new object with nothing set therefore reports success, because int fields
     * start at 0.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
