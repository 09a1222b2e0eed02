/*
 * Stand-in for LeanChat's connection event: whether the IM client is connected.
 */
package com.avoscloud.leanchatlib.event;

public class ConnectionStateEvent {
    public final boolean connected;

    public ConnectionStateEvent(boolean connected) {
        this.connected = connected;
    }
}
