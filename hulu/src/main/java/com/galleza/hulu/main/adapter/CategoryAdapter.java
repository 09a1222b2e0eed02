/*
 * Builds a one-row vlayout block whose single row holds a nested horizontal RecyclerView listing
 * the given resources as covers. HeaderAdapter.bind fills each cover and sets its tap. The nested
 * list takes its recycled views from the pool passed in, so rows that share that pool can reuse
 * cover views among themselves.
 */
package com.galleza.hulu.main.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.main.helper.HeaderAdapter;

import java.util.List;

/**
 * A block of the recommended page: its resources (the recommended articles) as covers in a row
 * that scrolls sideways, the row's views taken from the page's shared pool.
 */
public class CategoryAdapter extends BaseDelegateAdapter {
    public static final int TYPE_CATEGORY = 103;

    private final List<SimpleResource> resources;
    private final RecyclerView.RecycledViewPool viewPool;

    public CategoryAdapter(Context context, List<SimpleResource> resources, RecyclerView.RecycledViewPool viewPool) {
        // A count of 1 gives one row, and that row shows every resource in the list.
        super(context, new SingleLayoutHelper(), R.layout.item_home_scroll, 1, TYPE_CATEGORY);
        this.resources = resources;
        this.viewPool = viewPool;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        RecyclerView row = holder.getView(R.id.rv_home_scroll);
        // The pool is set before the adapter, so the nested list draws its cover views from the
        // shared pool from the start.
        row.setRecycledViewPool(viewPool);
        // The layout manager and adapter are rebuilt on every bind, so a recycled row always shows
        // this block's resources.
        row.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        row.setAdapter(new BaseQuickAdapter<SimpleResource, BaseViewHolder>(R.layout.item_home_scroll_cover, resources) {
            @Override
            protected void convert(BaseViewHolder helper, SimpleResource item) {
                HeaderAdapter.bind(context, helper, item);
            }
        });
    }
}
