package com.galleza.hulu.common;

import com.facebook.drawee.backends.pipeline.Fresco;

/** What the program keeps in memory while its main screen lives. */
public final class CacheManager {
    private CacheManager() {
    }

    /** Frees the in-memory caches when the main screen goes away. */
    public static void release() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }
}
