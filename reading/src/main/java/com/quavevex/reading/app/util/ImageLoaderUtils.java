/*
 * Each public loader builds an ImageConfigImpl for one view and hands it to the caller's
 * ImageLoader, the loaders differing only in placeholder, circle crop and blur. Every loader but
 * clear passes through load, which drops the request when the context or loader is null, so
 * callers need no checks of their own.
 */
package com.quavevex.reading.app.util;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.jess.arms.http.imageloader.ImageLoader;
import com.quavevex.arms.http.imageloader.ImageConfigImpl;
import com.quavevex.reading.R;

/**
 * Loads pictures into image views through the application's image loader: covers and pictures on
 * the grey placeholder, logos and avatars (avatars cropped to a circle on the default avatar),
 * blurred backgrounds.
 */
public final class ImageLoaderUtils {
    private ImageLoaderUtils() {
    }

    public static void loadImage(Context context, ImageLoader imageLoader, ImageView view, String url) {
        // The grey placeholder comes in here, and loadCover reaches this same path through
        // loadImage.
        loadPlaceholderImage(context, imageLoader, view, url, R.color.color_img_placeholder);
    }

    public static void loadPlaceholderImage(Context context, ImageLoader imageLoader, ImageView view, String url,
                                            @DrawableRes int placeholder) {
        // Callers pass their own placeholder resource; the URL goes to the loader unchecked, even
        // when empty.
        load(context, imageLoader, ImageConfigImpl.builder().url(url).imageView(view).placeholder(placeholder));
    }

    public static void loadCover(Context context, ImageLoader imageLoader, ImageView view, String url) {
        loadImage(context, imageLoader, view, url);
    }

    public static void loadLogo(Context context, ImageLoader imageLoader, ImageView view, String url) {
        // This loader alone sets no placeholder and no crop.
        load(context, imageLoader, ImageConfigImpl.builder().url(url).imageView(view));
    }

    public static void loadAvatar(Context context, ImageLoader imageLoader, ImageView view, String url) {
        // The circle crop and the default avatar both apply.
        load(context, imageLoader, ImageConfigImpl.builder().url(url).imageView(view)
                .placeholder(R.drawable.ic_default_user_avatar).circle(true));
    }

    public static void loadCircleImage(Context context, ImageLoader imageLoader, ImageView view, String url) {
        load(context, imageLoader, ImageConfigImpl.builder().url(url).imageView(view)
                .placeholder(R.color.color_img_placeholder).circle(true));
    }

    /** The picture blurred: the larger the radius, the softer. */
    public static void loadBlurImage(Context context, ImageLoader imageLoader, ImageView view, String url, int radius) {
        // The radius is handed on as given, with no range check here.
        load(context, imageLoader, ImageConfigImpl.builder().url(url).imageView(view)
                .placeholder(R.color.color_img_placeholder).blurRadius(radius));
    }

    /**
     * Unlike the loaders, clear calls the loader directly with no null check, so a null
     * imageLoader fails with a NullPointerException; its config carries only the view.
     */
    public static void clear(Context context, ImageLoader imageLoader, ImageView view) {
        imageLoader.clear(context, ImageConfigImpl.builder().imageView(view).build());
    }

    /**
     * Takes the builder still unbuilt, so build() runs only once the context and loader are known
     * to be non-null; otherwise the request is skipped without any error.
     */
    private static void load(Context context, ImageLoader imageLoader, ImageConfigImpl.Builder config) {
        if (context == null || imageLoader == null) {
            return;
        }
        imageLoader.loadImage(context, config.build());
    }
}
