package com.quavevex.magazine.app.event;

/** A message between the magazine screens, with its data. */
public class MessageEvent {
    private Object data;
    public MessageEvent() {
    }
    
    public MessageEvent(Object data) {
    this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
