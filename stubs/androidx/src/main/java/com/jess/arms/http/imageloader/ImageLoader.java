package com.jess.arms.http.imageloader;

import android.content.Context;

/**
 * Stand-in for MVPArms' ImageLoader: hands each load and clear on to the strategy the
 * ConfigModule set.
 */
public final class ImageLoader {
    private BaseImageLoaderStrategy strategy;

    public ImageLoader(BaseImageLoaderStrategy strategy) {
        this.strategy = strategy;
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadImage(Context context, T config) {
        // An unset strategy throws IllegalStateException here, where MVPArms' checkNotNull throws
        // NullPointerException.
        if (strategy == null) {
            throw new IllegalStateException("No image loading strategy: set one with the ConfigModule's builder");
        }
        strategy.loadImage(context, config);
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void clear(Context context, T config) {
        if (strategy == null) {
            throw new IllegalStateException("No image loading strategy: set one with the ConfigModule's builder");
        }
        strategy.clear(context, config);
    }

    public BaseImageLoaderStrategy getLoadImgStrategy() {
        return strategy;
    }

    public void setLoadImgStrategy(BaseImageLoaderStrategy strategy) {
        this.strategy = strategy;
    }
}
