/*
 * Magazine entry card: inflates item_view_store_magazine, exposes the cover and the title, time
 * and article text as public fields, and reports taps to a MagazineClickListener. The root and the
 * cover both use this view as their click handler. onClick sends cover taps to onCoverClick and
 * all other taps to onItemClick.
 */
package com.galleza.hulu.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.tangram.listener.MagazineClickListener;

public class StoreMagazineView extends RelativeLayout implements View.OnClickListener {

    /**
     * May stay null. onClick then returns without making a callback.
     */
    private MagazineClickListener clickListener;

    public SimpleDraweeView coverImage;

    public TextView titleText, timeText, articleText;

    public StoreMagazineView(Context context) {
        super(context);
        initView(context);
    }

    public StoreMagazineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StoreMagazineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.item_view_store_magazine, this);
        setOnClickListener(this);

        coverImage = (SimpleDraweeView) findViewById(R.id.iv_main_cover);
        coverImage.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_main_resources_title);
        timeText = (TextView) findViewById(R.id.rb_main_resource_time);
        articleText = (TextView) findViewById(R.id.tv_main_resource_article);
    }

    public void setCustomClickListener(MagazineClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null)
            return;

        // A two-way choice by id: only iv_main_cover is singled out. Any tap reaching the root,
        // anywhere outside the cover, becomes an item click.
        if (v.getId() != R.id.iv_main_cover)
            clickListener.onItemClick(v);
        else
            clickListener.onCoverClick(v);
    }

}
