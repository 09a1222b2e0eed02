package io.rx_cache2;

/**
 * Stand-in for RxCache's DynamicKey (obfuscated name as its callers use it): keeps one record per
 * key for the same provider.
 */
public class d {
    private final Object dynamicKey;

    public d(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
