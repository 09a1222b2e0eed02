package com.jess.arms.http.imageloader;

import android.widget.ImageView;

/**
 * Stand-in for MVPArms' ImageConfig: what to load, where, and what to show meanwhile and on
 * failure. A loading strategy reads it; its own config type extends this one.
 */
public class ImageConfig {
    protected String url;
    protected ImageView imageView;
    protected int placeholder;
    protected int errorPic;

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorPic() {
        return errorPic;
    }
}
