/*
 * Custom magazine item: inflates item_view_magazine into itself, exposes the cover image, name and
 * price views as public fields for a caller to fill, and turns taps into calls on a
 * MagazineClickListener. The whole item and the cover both use this view as their click handler,
 * so onClick tells them apart by id: cover taps go to onCoverClick and every other tap goes to
 * onItemClick.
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

/**
 * 杂志自定义View
 */

public class MagazineView extends RelativeLayout implements View.OnClickListener {

    /**
     * Stays null until setCustomClickListener is called. onClick reads it on each tap, so it can
     * be set or replaced at any time after construction.
     */
    private MagazineClickListener clickListener;

    public SimpleDraweeView coverImage;

    public TextView nameText, priceText;

    public MagazineView(Context context) {
        super(context);
        initView(context);
    }

    public MagazineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MagazineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.item_view_magazine, this);
        setOnClickListener(this);

        coverImage = (SimpleDraweeView) findViewById(R.id.iv_main_magazine_cover);
        coverImage.setOnClickListener(this);

        nameText = (TextView) findViewById(R.id.tv_main_magazine_name);
        priceText = (TextView) findViewById(R.id.tv_main_magazine_price);
    }

    public void setCustomClickListener(MagazineClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null)
            return;

        if (v.getId() != R.id.iv_main_magazine_cover)
            clickListener.onItemClick(v);
        else
            clickListener.onCoverClick(v);
    }

}
