/*
 * Single process-wide dispatcher, created on the first getInstance call and reused after that.
 * Every listener registered on it receives code 0.
 */
package com.galleza.dy.lydingyue.social.event;

public class GlobalEventDispatcher extends EventDispatcher {

    private static GlobalEventDispatcher instance;

    private GlobalEventDispatcher() {
        super(0);
    }

    public static GlobalEventDispatcher getInstance() {
        if (null == instance) {
            instance = new GlobalEventDispatcher();
        }
        return instance;
    }
}
