package com.galleza.hulu.entity.login;

/** Posted on the EventBus when the user has logged out. */
public class LogoutMsg {
}
