/*
 * Wraps the ImageLoader singleton for image views. Every call builds fresh options through
 * options(), where a positive radius selects a rounded displayer and any other value a plain one,
 * with memory and disk caching and RGB_565 decoding. The display, displaySizedImage and
 * size-taking displayImage overloads all funnel into the same two calls. displayResizedImage*
 * decodes with EXACTLY instead of power-of-two sampling. loadImage fetches the bitmap without
 * binding the view and sets it itself on completion.
 */
package com.galleza.dy.lydingyue.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows remote images in image views through the image loader, optionally decoded at a target
 * size and with rounded corners of a radius in pixels (0 for square ones).
 */
public class ImageLoaderUtil {

    /**
     * All members are static, so the class is never instantiated.
     */
    private ImageLoaderUtil() {
    }

    public static void display(String url, ImageView view) {
        displayImage(url, view);
    }

    public static void display(String url, ImageSize size, int cornerRadius, ImageView view) {
        displayImage(url, size, cornerRadius, view);
    }

    public static void displayImage(String url, ImageView view) {
        // No target size is passed and the radius is 0, so the loader sizes from the view and
        // draws square corners.
        ImageLoader.getInstance().displayImage(url, view, options(0, ImageScaleType.IN_SAMPLE_POWER_OF_2));
    }

    public static void displayImage(String url, ImageSize size, ImageView view) {
        displayImage(url, size, 0, view);
    }

    /**
     * The given size is the decode target. Power-of-two subsampling can leave the bitmap larger
     * than that size.
     */
    public static void displayImage(String url, ImageSize size, int cornerRadius, ImageView view) {
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(view),
                options(cornerRadius, ImageScaleType.IN_SAMPLE_POWER_OF_2), size, null, null);
    }

    public static void displaySizedImage(String url, ImageSize size, int cornerRadius, ImageView view) {
        displayImage(url, size, cornerRadius, view);
    }

    public static void displayResizedImage(String url, ImageSize size, ImageView view) {
        displayResizedImageWithMode(url, size, 0, view);
    }

    /** Decoded exactly at the target size. */
    public static void displayResizedImageWithMode(String url, ImageSize size, int cornerRadius, ImageView view) {
        ImageLoader.getInstance().displayImage(url, new ImageViewAware(view),
                options(cornerRadius, ImageScaleType.EXACTLY), size, null, null);
    }

    /** Loads the image at the target size and then sets it on the view. */
    public static void loadImage(String url, ImageSize size, ImageView view) {
        loadImage(url, size, 0, view);
    }

    /**
     * The view is not handed to the loader. It changes only when loading completes, and a failure
     * leaves it showing whatever it had.
     */
    public static void loadImage(String url, ImageSize size, int cornerRadius, final ImageView view) {
        ImageLoader.getInstance().loadImage(url, size, options(cornerRadius, ImageScaleType.IN_SAMPLE_POWER_OF_2),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                        view.setImageBitmap(loadedImage);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View v, FailReason failReason) {
                    }
                });
    }

    private static DisplayImageOptions options(int cornerRadius, ImageScaleType scaleType) {
        return new DisplayImageOptions.Builder()
                .displayer(cornerRadius > 0 ? new RoundedBitmapDisplayer(cornerRadius) : new SimpleBitmapDisplayer())
                .imageScaleType(scaleType)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
