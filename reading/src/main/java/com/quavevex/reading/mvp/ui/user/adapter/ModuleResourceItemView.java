/*
 * Builds, in code, a fixed-width column with a cover image above a name of up to two lines, and
 * fills it from a resource on bind.
 */
package com.quavevex.reading.mvp.ui.user.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.http.imageloader.ImageLoader;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.mvp.model.entity.resource.BaseResource;

/**
 * One resource of an updated module: its cover over its name; the view carries the resource as
 * its tag.
 */
public class ModuleResourceItemView extends LinearLayout {
    private final ImageLoader imageLoader;
    private final ImageView coverView;
    private final TextView nameView;

    public ModuleResourceItemView(Context context, ImageLoader imageLoader) {
        super(context);
        this.imageLoader = imageLoader;
        setOrientation(VERTICAL);
        // 80 dp in pixels; at density 2 this is 160.
        int width = (int) (80 * getResources().getDisplayMetrics().density);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is 4/3 as tall as it is wide, so 160 gives 213 after integer division.
        addView(coverView, new LayoutParams(width, width * 4 / 3));
        nameView = new TextView(context);
        nameView.setMaxLines(2);
        nameView.setTextSize(12);
        addView(nameView, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
    }

    public void bind(BaseResource resource) {
        // The tag lets a click handler get the bound resource back from the view.
        setTag(resource);
        nameView.setText(resource.getResourceName());
        // Uses the loader given in the constructor.
        ImageLoaderUtils.loadImage(getContext(), imageLoader, coverView, resource.getCoverImageUrl());
    }
}
