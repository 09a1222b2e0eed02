/*
 * Stand-in for VirtualView's event manager (com.tmall.wireless.vaf): the events of the virtual
 * views. No processor can be registered (the program registers none), so no event is consumed.
 */
package com.tmall.wireless.vaf.virtualview.event;

public class EventManager {

    /** Whether a processor consumed the event: none is there to. */
    public boolean emitEvent(int type, EventData data) {
        return false;
    }
}
