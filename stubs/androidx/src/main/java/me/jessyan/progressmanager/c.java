package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

/**
 * Stand-in for ProgressManager (obfuscated name as its callers use it): the app registers no
 * progress listeners, so the client it prepares passes every request and response unchanged.
 */
public final class c {
    private static final c INSTANCE = new c();

    private c() {
    }

    /** The manager (getInstance). */
    public static c a() {
        return INSTANCE;
    }

    /** Prepares the client builder for progress reporting (with). */
    public OkHttpClient.Builder a(OkHttpClient.Builder builder) {
        return builder;
    }
}
