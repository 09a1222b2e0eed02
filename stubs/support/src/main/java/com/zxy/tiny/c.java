package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;


import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Tiny (com.zxy.tiny), under the short names its callers use:
 * c.a().a(path).a().a(options).a(callback) decodes the image file as a bitmap no larger than the
 * options allow (1280 px on its long side unless set), in the options' pixel format, on a worker
 * thread, and hands it to the callback on the main thread.
 */
public final class c {
    private static final c INSTANCE = new c();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private c() {
    }

    /** The one instance. */
    public static c a() {
        return INSTANCE;
    }

    /** Starts a compression of the image file at path. */
    public Source a(String path) {
        return new Source(path);
    }

    /** Bitmap compression options: a is the longest side in pixels, b the pixel format. */
    public static class b_2 {
        public int a = 1280;
        public Bitmap.Config b = Bitmap.Config.ARGB_8888;
    }

    public static final class Source {
        private final String path;

        Source(String path) {
            this.path = path;
        }

        /** As a bitmap. */
        public BitmapRequest a() {
            return new BitmapRequest(path);
        }
    }

    public static final class BitmapRequest {
        private final String path;
        private b_2 options = new b_2();

        BitmapRequest(String path) {
            this.path = path;
        }

        public BitmapRequest a(b_2 options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        public void a(final com.zxy.tiny.b.b_2 callback) {
            final b_2 settings = options;
            WORKER.execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    Throwable error = null;
                    try {
                        bitmap = decode(path, settings);
                        if (bitmap == null) {
                            error = new IllegalArgumentException("not an image: " + path);
                        }
                    } catch (Throwable t) {
                        error = t;
                    }
                    final Bitmap result = bitmap;
                    final Throwable failure = error;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.a(result != null, result, failure);
                        }
                    });
                }
            });
        }

        private static Bitmap decode(String path, b_2 settings) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            int longest = Math.max(bounds.outWidth, bounds.outHeight);
            if (longest <= 0) {
                return null;
            }
            int sample = 1;
            while (longest / (sample * 2) >= settings.a) {
                sample *= 2;
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sample;
            decode.inPreferredConfig = settings.b;
            Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
            if (bitmap == null) {
                return null;
            }
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (side > settings.a) {
                float scale = settings.a / (float) side;
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            return bitmap;
        }
    }
}
