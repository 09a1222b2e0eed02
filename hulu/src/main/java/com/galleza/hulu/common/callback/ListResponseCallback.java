package com.galleza.hulu.common.callback;

/** Reads the frame's {@code result} as a page of the given class (items and total). */
public abstract class ListResponseCallback<T> extends ListRequestCallback<T> {
    public ListResponseCallback(Class<T> type) {
        super(type);
    }
}
