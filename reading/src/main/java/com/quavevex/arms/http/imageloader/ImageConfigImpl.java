/*
 * Holds an immutable set of options for one image load, filled in through a chained Builder and
 * then read by ImageLoader. The constructor copies the builder's values into the inherited fields
 * and its own, setting the error picture to the same resource as the placeholder. Nothing is
 * checked at build time: ImageLoader decides later what a missing view, an empty address or a zero
 * placeholder means.
 */
package com.quavevex.arms.http.imageloader;

import android.widget.ImageView;

import com.jess.arms.http.imageloader.ImageConfig;

/**
 * What to load into an image view: the picture's address, the placeholder shown meanwhile (and
 * when it can't be had), and whether the picture is cropped to a circle or blurred.
 */
public class ImageConfigImpl extends ImageConfig {
    /**
     * ImageLoader checks this first, so when it is true any blur radius is ignored.
     */
    private final boolean circle;
    /**
     * ImageLoader blurs only when this is above zero, so the default of 0 means no blur.
     */
    private final int blurRadius;

    private ImageConfigImpl(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        // The builder has no separate error picture, so the placeholder serves both roles.
        this.errorPic = builder.placeholder;
        this.circle = builder.circle;
        this.blurRadius = builder.blurRadius;
    }

    public boolean isCircle() {
        return circle;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Unset fields keep Java defaults: a null address, a null view, placeholder 0 (ImageLoader
     * then sets no placeholder), no circle and no blur.
     */
    public static final class Builder {
        private String url;
        private ImageView imageView;
        private int placeholder;
        private boolean circle;
        private int blurRadius;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder circle(boolean circle) {
            this.circle = circle;
            return this;
        }

        public Builder blurRadius(int blurRadius) {
            this.blurRadius = blurRadius;
            return this;
        }

        /**
         * A missing view makes ImageLoader.loadImage return without doing anything.
         */
        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
