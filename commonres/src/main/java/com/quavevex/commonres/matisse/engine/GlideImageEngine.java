/*
 * Decodes a picture from a content URI in two passes. The first reads only its bounds; the second
 * decodes with a power-of-two sample size that keeps both sides at or above the requested size.
 * Both load methods share that decode, run it on the calling thread, and differ only in what they
 * show when it returns null.
 */
package com.quavevex.commonres.matisse.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.zhihu.matisse.a.ImageEngine;

import java.io.IOException;
import java.io.InputStream;

/**
 * The picker's image loading: decodes each picture scaled down to the wanted size, showing the
 * placeholder when it can't be read.
 */
public class GlideImageEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Bitmap bitmap = decode(context, uri, resize, resize);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // loadImage leaves the view as it was on failure; thumbnails get the placeholder
            // instead.
            imageView.setImageDrawable(placeholder);
        }
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Bitmap bitmap = decode(context, uri, resizeX, resizeY);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    private static Bitmap decode(Context context, Uri uri, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight. Any open or
        // read failure ends the decode with null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        int sample = 1;
        // Doubles the sample while halving once more still covers the target. For 4000×3000 and a
        // 500×500 target: 2 and 4 pass, 8 fails (3000/8 = 375), so the bitmap comes out at
        // 1000×750. A zero or negative target keeps full size.
        while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The first stream was consumed and closed, so a new one is opened. A null from
        // decodeStream means undecodable data.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
