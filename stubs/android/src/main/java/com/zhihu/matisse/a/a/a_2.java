package com.zhihu.matisse.a.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.zhihu.matisse.a.ImageEngine;

/**
 * Stand-in for Matisse's bundled image engine (obfuscated name as its callers use it): shows the
 * picture through the platform's own URI loading, the placeholder until then.
 */
public class a_2 implements ImageEngine {
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        imageView.setImageDrawable(placeholder);
        imageView.setImageURI(uri);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        imageView.setImageURI(uri);
    }
}
