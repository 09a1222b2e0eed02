package com.galleza.dy.lydingyue.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.galleza.dy.lydingyue.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The image-loader display options of the screens: covers and article images show the loading
 * art until they arrive and the error art if they fail; backgrounds keep the profile background.
 */
public class ImageLoaderPicture {
    private final Context context;

    public ImageLoaderPicture(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public DisplayImageOptions getOptions() {
        return build(R.drawable.load, R.drawable.load_e);
    }

    public DisplayImageOptions getDisplayOptions() {
        return build(R.drawable.load, R.drawable.load_e);
    }

    public DisplayImageOptions getCoverOptions() {
        return build(R.drawable.load, R.drawable.load_e);
    }

    public DisplayImageOptions getTaskOptions() {
        return build(R.drawable.load, R.drawable.load_e);
    }

    public DisplayImageOptions getBackgroundOptions() {
        return build(R.drawable.me_info_bg, R.drawable.me_info_bg);
    }

    private static DisplayImageOptions build(int loading, int failed) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(loading)
                .showImageForEmptyUri(failed)
                .showImageOnFail(failed)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}
