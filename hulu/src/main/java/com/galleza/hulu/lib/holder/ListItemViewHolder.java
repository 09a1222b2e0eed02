package com.galleza.hulu.lib.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

/** A holder of one list row that is built by hand (a fixed header row of a list). */
public class ListItemViewHolder extends BaseViewHolder {

    public ListItemViewHolder(View view) {
        super(view);
    }

    /** Shows the drawable resource in the picture view with this id. */
    public ListItemViewHolder setDraweeResource(int viewId, int resId) {
        SimpleDraweeView view = getView(viewId);
        view.setActualImageResource(resId);
        return this;
    }
}
