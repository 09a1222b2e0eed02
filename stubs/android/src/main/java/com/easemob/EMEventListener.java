/*
 * Stand-in for the Easemob 2.x chat event listener.
 */
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
