/*
 * Wraps an xUtils BitmapUtils so that images load into an ImageView as RGB_565 bitmaps and fade in
 * over half a second. display sends each request with a new ImageLoadCallback. On completion the
 * callback calls fadeInBitmap, which crossfades from a shared transparent drawable to the loaded
 * bitmap. The failure and loading hooks do nothing.
 */
package com.galleza.dy.lydingyue.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.galleza.dy.lydingyue.R;

public class XUtilsImageLoader {
    private Context context;
    private BitmapUtils bitmapUtils;

    public XUtilsImageLoader(Context context) {
        this.context = context;
        bitmapUtils = new BitmapUtils(this.context);
        bitmapUtils.a(R.drawable.load);
        bitmapUtils.b(R.drawable.load_e);
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving bitmap memory at
        // the cost of alpha.
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
    }

    private void fadeInBitmap(ImageView imageView, Bitmap bitmap) {
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] {
                transparentDrawable,
                new BitmapDrawable(imageView.getResources(), bitmap)});
        imageView.setImageDrawable(transitionDrawable);
        // A 500 ms crossfade from a transparent first layer makes the bitmap appear to fade in.
        transitionDrawable.startTransition(500);
    }
    public void display(ImageView imageView, String uri) {
        bitmapUtils.display(imageView,uri, new ImageLoadCallback());
    }


    /**
     * Shared by every transition as its starting layer.
     */
    private static final ColorDrawable transparentDrawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);

    public class ImageLoadCallback extends BitmapLoadCallBack<ImageView> {

        @Override
        public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
            // The callback sets the drawable itself through the fade, rather than the bitmap being
            // assigned to the view directly.
            fadeInBitmap(container, bitmap);
        }

        @Override
        public void onLoadFailed(ImageView container, String uri, Drawable drawable) {

        }

        @Override
        public void onLoading(ImageView container, String uri, BitmapDisplayConfig config, long total, long current) {

        }
    }
}
