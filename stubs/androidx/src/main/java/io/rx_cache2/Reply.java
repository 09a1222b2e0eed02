package io.rx_cache2;

/**
 * Stand-in for RxCache's Reply: the data a provider gives, and where it came from. Callers read
 * the data as getData() or a().
 */
public final class Reply<T> {
    /** Where the data came from. */
    public enum Source {
        MEMORY, PERSISTENCE, CLOUD
    }

    private final T data;
    private final Source source;

    public Reply(T data, Source source) {
        this.data = data;
        this.source = source;
    }

    public T getData() {
        return data;
    }

    public T a() {
        return data;
    }

    public Source getSource() {
        return source;
    }
}
