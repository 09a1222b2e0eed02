/*
 * Loads each picture asynchronously and shows it on an image view. Tag, cache lookup and
 * placeholder are all handled on the calling thread. A pool thread then downloads the bytes,
 * decodes them, crops or blurs the result, and stores it in a shared in-memory cache. A post to
 * the main thread sets the bitmap only if the view's tag still holds the same key. That key check
 * is what lets a reused view drop a download that finishes late.
 */
package com.quavevex.arms.http.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The program's image loading: fetches each picture with the application's HTTP client off the
 * main thread, decodes it (cropped to a circle or blurred when asked), keeps recent pictures in
 * memory, and sets it on the view unless the view has been given another address meanwhile. The
 * placeholder stays when the address is empty or the picture can't be had.
 */
public class ImageLoader implements BaseImageLoaderStrategy<ImageConfigImpl> {
    /**
     * At most three downloads run at once, and further requests wait in the queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    /**
     * The bound counts bytes, not entries: 16 * 1024 * 1024 = 16,777,216. A 500x500 ARGB_8888
     * bitmap counts as 1,000,000.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * Views may only be changed on the main thread, so results are posted back through this
     * handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void loadImage(Context context, ImageConfigImpl config) {
        ImageView view = config.getImageView();
        if (view == null) {
            return;
        }
        String url = config.getUrl();
        // The same address with different treatment gets its own entry, for example "a.png|true|0"
        // and "a.png|false|8".
        String key = url + "|" + config.isCircle() + "|" + config.getBlurRadius();
        // The tag is set first so that a later load into the same view replaces it, and the check
        // at delivery then rejects the older download.
        view.setTag(com.quavevex.reading.R.id.tag_image_url, key);
        Bitmap cached = TextUtils.isEmpty(url) ? null : CACHE.get(key);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (config.getPlaceholder() != 0) {
            view.setImageResource(config.getPlaceholder());
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        OkHttpClient client = com.jess.arms.c.a_2.d(context).okHttpClient();
        EXECUTOR.execute(() -> {
            Bitmap bitmap = fetch(client, url);
            // A failure is not cached, so the next load of this address tries again.
            if (bitmap == null) {
                return;
            }
            // A circle crop takes precedence, and blur is applied only when no circle was asked
            // for.
            if (config.isCircle()) {
                bitmap = circle(bitmap);
            } else if (config.getBlurRadius() > 0) {
                bitmap = blur(bitmap, config.getBlurRadius());
            }
            // The result is cached even if the view has meanwhile moved on to another address.
            CACHE.put(key, bitmap);
            // The lambda needs an effectively final copy of the bitmap, because the variable above
            // is reassigned.
            Bitmap result = bitmap;
            mainHandler.post(() -> {
                if (key.equals(view.getTag(com.quavevex.reading.R.id.tag_image_url))) {
                    view.setImageBitmap(result);
                }
            });
        });
    }

    /**
     * Removing the tag stops any download still in flight from setting its picture on this view.
     */
    @Override
    public void clear(Context context, ImageConfigImpl config) {
        ImageView view = config.getImageView();
        if (view != null) {
            view.setTag(com.quavevex.reading.R.id.tag_image_url, null);
            view.setImageDrawable(null);
        }
    }

    private static Bitmap fetch(OkHttpClient client, String url) {
        // try-with-resources closes the response. An address OkHttp cannot parse throws
        // IllegalArgumentException, which is treated as a failure.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            byte[] bytes = body.bytes();
            // The decoder returns null for bytes it cannot read, which counts the same as a failed
            // download.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Bitmap circle(Bitmap source) {
        // The side is the shorter edge. Because the shader is not shifted, a 300x200 source gives
        // a 200-pixel circle drawn from its top-left square.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    /** A box blur over a picture scaled down by the radius (the larger, the softer). */
    private static Bitmap blur(Bitmap source, int radius) {
        // The factor is at least 2. Radius 8 gives 8 / 5 = 1, raised to 2, while radius 25 gives
        // 5, so 400x300 shrinks to 80x60 and is scaled back to 400x300.
        int scale = Math.max(2, radius / 5);
        // The one-pixel floor stops tiny pictures from scaling to a zero size.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / scale),
                Math.max(1, source.getHeight() / scale), true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }
}
