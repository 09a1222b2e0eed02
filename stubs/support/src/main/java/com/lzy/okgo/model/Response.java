package com.lzy.okgo.model;

/**
 * Stand-in for OkGo 3: the outcome of a call, the converted body or the error.
 */
public final class Response<T> {
    /**
     * No HTTP status, headers or raw call are kept, unlike OkGo's Response.
     */
    private final T body;
    private final Throwable exception;
    private final boolean fromCache;

    private Response(T body, Throwable exception, boolean fromCache) {
        this.body = body;
        this.exception = exception;
        this.fromCache = fromCache;
    }

    public static <T> Response<T> success(T body, boolean fromCache) {
        return new Response<>(body, null, fromCache);
    }

    public static <T> Response<T> error(Throwable exception) {
        return new Response<>(null, exception, false);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
