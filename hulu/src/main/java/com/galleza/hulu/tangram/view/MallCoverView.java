/*
 * Product cover card: inflates item_view_mall_cover and exposes the cover image, the title, intro
 * and price text, and the buy and add buttons as public fields. Taps are reported through a
 * CoverClickListener. The cover, both buttons and the root all have this view as their click
 * handler, so onClick can route each tap by id.
 */
package com.galleza.hulu.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.tangram.listener.CoverClickListener;

/**
 * 商品封面自定义View
 */

public class MallCoverView extends RelativeLayout implements View.OnClickListener {

    /**
     * While this is null, onClick returns at once and taps do nothing. Set it through
     * setCustomClickListener.
     */
    private CoverClickListener clickListener;

    public SimpleDraweeView coverImage;

    public TextView resourcesTitleText, introText, priceText;

    public RoundButton buyButton;

    public ImageButton addButton;

    public MallCoverView(Context context) {
        super(context);
        initView(context);
    }

    public MallCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MallCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.item_view_mall_cover, this);
        // Taps on any part of the card that is not the cover or one of the two buttons land on the
        // root and end as onItemClick.
        setOnClickListener(this);

        coverImage = (SimpleDraweeView) findViewById(R.id.iv_main_cover);
        coverImage.setOnClickListener(this);

        resourcesTitleText = (TextView) findViewById(R.id.tv_main_resources_title);
        introText = (TextView) findViewById(R.id.tv_main_resources_intro);
        priceText = (TextView) findViewById(R.id.tv_main_cover_price);

        buyButton = (RoundButton) findViewById(R.id.rb_main_mall_buy);
        buyButton.setOnClickListener(this);

        addButton = (ImageButton) findViewById(R.id.ib_main_mall_add);
        addButton.setOnClickListener(this);
    }

    public void setCustomClickListener(CoverClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null)
            return;

        // There is no media header here, so only three ids get their own callback. For example, a
        // tap on rb_main_mall_buy calls onBuyClick and nothing else.
        switch (v.getId()) {
            case R.id.iv_main_cover:
                clickListener.onCoverClick(v);
                break;
            case R.id.rb_main_mall_buy:
                clickListener.onBuyClick(v);
                break;
            case R.id.ib_main_mall_add:
                clickListener.onAddClick(v);
                break;

            default:
                clickListener.onItemClick(v);
                break;
        }
    }

}
