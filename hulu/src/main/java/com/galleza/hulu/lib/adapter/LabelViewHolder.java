package com.galleza.hulu.lib.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/** The holder of one label of a label list. */
public class LabelViewHolder extends BaseViewHolder {

    public LabelViewHolder(View view) {
        super(view);
    }
}
