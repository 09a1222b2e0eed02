package com.quavevex.reading.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.http.imageloader.ImageLoader;
import com.quavevex.reading.app.util.ImageLoaderUtils;

/**
 * The program's list row: BRVAH's holder that also loads pictures into its image views (through
 * the application's image loader) and shows or hides a view by its visibility.
 */
public class MyViewHolder extends BaseViewHolder {

    public MyViewHolder(@NonNull View view) {
        super(view);
    }

    public ImageLoader getImageLoader() {
        return com.jess.arms.c.a_2.d(itemView.getContext()).imageLoader();
    }

    public MyViewHolder loadImage(@IdRes int viewId, String url) {
        ImageView view = getView(viewId);
        ImageLoaderUtils.loadImage(itemView.getContext(), getImageLoader(), view, url);
        return this;
    }

    /** The picture, with the placeholder shown until it has come (or when it can't be had). */
    public MyViewHolder loadImage(@IdRes int viewId, String url, @DrawableRes int placeholder) {
        ImageView view = getView(viewId);
        ImageLoaderUtils.loadPlaceholderImage(itemView.getContext(), getImageLoader(), view, url, placeholder);
        return this;
    }

    /** The picture in a view sized to the picture's width and height (the view keeps its width). */
    public MyViewHolder loadSizedImage(@IdRes int viewId, String url, int width, int height) {
        ImageView view = getView(viewId);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && width > 0 && height > 0 && params.height > 0) {
            params.width = params.height * width / height;
            view.setLayoutParams(params);
        }
        ImageLoaderUtils.loadImage(itemView.getContext(), getImageLoader(), view, url);
        return this;
    }

    /**
     * The view given the picture's aspect ratio: a fixed width keeps its width and takes the
     * height that ratio gives; otherwise the screen width is used.
     */
    public MyViewHolder setViewSize(@IdRes int viewId, int width, int height) {
        View view = getView(viewId);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && width > 0 && height > 0) {
            int w = params.width > 0 ? params.width : itemView.getResources().getDisplayMetrics().widthPixels;
            params.height = w * height / width;
            view.setLayoutParams(params);
        }
        return this;
    }

    public MyViewHolder setVisibility(@IdRes int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /** The picture loaded into a given view of the row (with the placeholder meanwhile). */
    public MyViewHolder loadImageInto(ImageView view, String url, @DrawableRes int placeholder) {
        ImageLoaderUtils.loadPlaceholderImage(itemView.getContext(), getImageLoader(), view, url, placeholder);
        return this;
    }

    public MyViewHolder setSelected(@IdRes int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }
}
