/*
 * Holds an ordered list of listeners and, on each notifyListeners call, hands every listener the
 * code fixed at construction. Subclasses choose the code through the protected constructor.
 */
package com.galleza.dy.lydingyue.social.event;

import java.util.ArrayList;
import java.util.List;

public class EventDispatcher {

    private List<EventListener> listeners;
    private int code;

    protected EventDispatcher(int code) {
        this.listeners = new ArrayList<>();
        this.code = code;
    }

    public void addListener(EventListener listener){
        this.listeners.add(listener);
    }

    public void removeListener(EventListener listener){
        this.listeners.remove(listener);
    }

    /**
     * Calls listeners in the order they were added, and a listener added twice is called twice. A
     * listener must not add or remove listeners from inside onEvent, because the ArrayList
     * iterator then throws ConcurrentModificationException.
     */
    public void notifyListeners(){
        for (EventListener listener:listeners) {
            listener.onEvent(code);
        }
    }

}
