package io.rx_cache2;

/**
 * Stand-in for RxCache's EvictProvider (obfuscated name as its callers use it): when true, the
 * stored record is dropped and the loader is asked again.
 */
public class h {
    private final boolean evict;

    public h(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
