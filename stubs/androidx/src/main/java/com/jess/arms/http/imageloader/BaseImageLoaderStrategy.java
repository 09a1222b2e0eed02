package com.jess.arms.http.imageloader;

import android.content.Context;

/**
 * Stand-in for MVPArms' image loading strategy: how ImageLoader loads and clears pictures.
 */
public interface BaseImageLoaderStrategy<T extends ImageConfig> {
    void loadImage(Context context, T config);

    void clear(Context context, T config);
}
