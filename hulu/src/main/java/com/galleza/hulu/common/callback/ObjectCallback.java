package com.galleza.hulu.common.callback;

import com.galleza.hulu.common.http.ObjectRequestCallback;

/** Reads the frame's {@code result} as one object of the given class. */
public abstract class ObjectCallback<T> extends ObjectRequestCallback<T> {
    public ObjectCallback(Class<T> type) {
        super(type);
    }
}
