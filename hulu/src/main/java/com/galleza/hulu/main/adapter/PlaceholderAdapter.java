package com.galleza.hulu.main.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;

/** A block of rows that only hold space (an empty row in place of a module's title). */
public class PlaceholderAdapter extends BaseDelegateAdapter {

    public PlaceholderAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewType) {
        super(context, layoutHelper, layoutId, count, viewType);
    }
}
