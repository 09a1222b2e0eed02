package com.galleza.hulu.lib.utils;

import com.facebook.drawee.view.SimpleDraweeView;

/** Images into drawee views. */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadImage(SimpleDraweeView view, String url) {
        ViewUtils2.loadImage(view, url);
    }

    /** The image scaled down by the factor, which looks blurred at full size. */
    public static void loadScaledImage(SimpleDraweeView view, String url, float scale) {
        ViewUtils2.loadBlurredImage(view, url, scale);
    }
}
