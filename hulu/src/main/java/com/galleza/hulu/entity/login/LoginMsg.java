package com.galleza.hulu.entity.login;

/** Posted on the EventBus when a user has logged in or signed up. */
public class LoginMsg {
    public static final int CODE_LOGIN_SUCCESS = 1;
    public static final int CODE_REGIST_SUCCESS = 2;
    public static final String MSG_LOGIN_SUCCESS = "登录成功";
    public static final String MSG_REGIST_SUCCESS = "注册成功";

    private final int code;

    public LoginMsg(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The words shown for it. */
    public String getMessage() {
        return code == CODE_REGIST_SUCCESS ? MSG_REGIST_SUCCESS : MSG_LOGIN_SUCCESS;
    }
}
