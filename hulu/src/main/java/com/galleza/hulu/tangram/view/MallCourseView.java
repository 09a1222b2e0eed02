/*
 * Course card for the mall: inflates item_view_mall_course and exposes the media header, cover,
 * text fields, buy button and add button as public fields. The root and four children (media
 * header, cover, buy button, add button) all use this view as their click handler. onClick maps
 * each child id to its own CoverClickListener callback, and taps elsewhere on the card become
 * onItemClick.
 */
package com.galleza.hulu.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.tangram.listener.CoverClickListener;

public class MallCourseView extends SimpleTagRelativeLayout implements View.OnClickListener {

    /**
     * Optional. While it is null, every tap is ignored.
     */
    private CoverClickListener clickListener;

    public SimpleDraweeView mediaHeaderImage, coverImage;

    public TextView nameText, introText, resourcesTitleText, resourceDescribeText, priceText;

    public RoundButton buyButton;

    public ImageButton addButton;

    public MallCourseView(Context context) {
        super(context);
        initView(context);
    }

    public MallCourseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MallCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.item_view_mall_course, this);
        // Registering the root catches taps that land on the card outside the four clickable
        // children. Those taps reach onClick with the root's id and fall to the default branch.
        setOnClickListener(this);

        mediaHeaderImage = (SimpleDraweeView) findViewById(R.id.iv_main_media_header);
        mediaHeaderImage.setOnClickListener(this);

        nameText = (TextView) findViewById(R.id.tv_main_media_name);
        introText = (TextView) findViewById(R.id.tv_main_media_intro);

        coverImage = (SimpleDraweeView) findViewById(R.id.iv_main_cover);
        coverImage.setOnClickListener(this);

        buyButton = (RoundButton) findViewById(R.id.rb_main_mall_buy);
        buyButton.setOnClickListener(this);

        addButton = (ImageButton) findViewById(R.id.ib_main_mall_add);
        addButton.setOnClickListener(this);

        resourcesTitleText = (TextView) findViewById(R.id.tv_main_resources_title);
        resourceDescribeText = (TextView) findViewById(R.id.tv_main_resource_describe);

        priceText = (TextView) findViewById(R.id.tv_main_course_price);
    }

    public void setCustomClickListener(CoverClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null)
            return;

        // Each registered child consumes its own tap, so one tap gives one callback. For example,
        // a tap on the add button arrives here with ib_main_mall_add and calls only onAddClick,
        // not onItemClick as well.
        switch (v.getId()) {
            case R.id.iv_main_cover:
                clickListener.onCoverClick(v);
                break;
            case R.id.iv_main_media_header:
                clickListener.onMediaHeaderClick(v);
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
