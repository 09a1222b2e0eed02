package com.galleza.hulu.mine.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.util.Locale;

/** The size of the app's cache folders and their clearing, for the settings screen. */
public final class CacheManager {
    private CacheManager() {
    }

    /** The cache's size as text ("1.2M"), or "" when it is empty. */
    public static String getCacheSize(Context context) {
        long bytes = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        if (bytes <= 0) {
            return "";
        }
        return String.format(Locale.CHINA, "%.1fM", bytes / 1024f / 1024f);
    }

    /** Empties the cache folders and the image caches, then tells the listener on the main thread. */
    public static void clearCache(final Context context, final CacheClearListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = delete(context.getCacheDir()) & delete(context.getExternalCacheDir());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Fresco.getImagePipeline().clearCaches();
                        if (ok) {
                            listener.onSuccess();
                        } else {
                            listener.onFailure();
                        }
                    }
                });
            }
        }).start();
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /** Deletes what is inside the folder; true when nothing is left. */
    private static boolean delete(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    ok &= delete(child);
                }
                ok &= child.delete();
            }
        }
        return ok;
    }

    public interface CacheClearListener {
        void onSuccess();

        void onFailure();
    }
}
