package com.galleza.dy.lydingyue.modal.response;

/**
 * The header of every API reply: its "Code" ("0000" is success) and "Msg".
 */
public class ResponCommentHeard {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
