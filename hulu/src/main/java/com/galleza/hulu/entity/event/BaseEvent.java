package com.galleza.hulu.entity.event;

/** An event with a message (the search word of a search). */
public class BaseEvent {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
