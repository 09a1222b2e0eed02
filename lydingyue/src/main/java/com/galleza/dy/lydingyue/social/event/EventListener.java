/*
 * Callback that EventDispatcher invokes, passing the dispatcher's code on each notification.
 */
package com.galleza.dy.lydingyue.social.event;

public interface EventListener {

    int DEFAULT_VALUE = 0x0000;

    void onEvent(int code);
}
