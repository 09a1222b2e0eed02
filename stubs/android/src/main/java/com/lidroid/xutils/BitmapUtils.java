/*
 * Stand-in for xUtils' BitmapUtils, handing on to Universal Image Loader (which the app
 * initialises): the loading picture shows until the image is loaded, then the callback gets it.
 * a() and b() are the obfuscated configDefaultLoadingImage() and configDefaultLoadFailedImage().
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

public class BitmapUtils {
    private final Context context;
    private final BitmapDisplayConfig defaultConfig = new BitmapDisplayConfig();

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public BitmapUtils a(int loadingImageRes) {
        defaultConfig.setLoadingDrawable(context.getResources().getDrawable(loadingImageRes));
        return this;
    }

    public BitmapUtils b(int loadFailedImageRes) {
        defaultConfig.setLoadFailedDrawable(context.getResources().getDrawable(loadFailedImageRes));
        return this;
    }

    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        defaultConfig.setBitmapConfig(config);
        return this;
    }

    public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callback) {
        if (container instanceof ImageView && defaultConfig.getLoadingDrawable() != null) {
            ((ImageView) container).setImageDrawable(defaultConfig.getLoadingDrawable());
        }
        callback.onLoadStarted(container, uri, defaultConfig);
        ImageLoader loader = ImageLoader.getInstance();
        // Only MEMORY_CACHE or URI can be reported, chosen before loading starts; xUtils reports
        // where the bitmap actually came from, including DISK_CACHE.
        final BitmapLoadFrom from = MemoryCacheUtils.findCachedBitmapsForImageUri(uri, loader.getMemoryCache()).isEmpty()
                ? BitmapLoadFrom.URI : BitmapLoadFrom.MEMORY_CACHE;
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(defaultConfig.getBitmapConfig())
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // onLoading is never called here, while xUtils reports download progress through it.
        loader.loadImage(uri, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                callback.onLoadCompleted(container, uri, loadedImage, defaultConfig, from);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (container instanceof ImageView && defaultConfig.getLoadFailedDrawable() != null) {
                    ((ImageView) container).setImageDrawable(defaultConfig.getLoadFailedDrawable());
                }
                callback.onLoadFailed(container, uri, defaultConfig.getLoadFailedDrawable());
            }
        });
    }
}
