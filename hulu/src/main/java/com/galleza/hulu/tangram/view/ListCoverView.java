/*
 * Builds a list card with a cover image, a title, an intro and a price, and forwards taps to a
 * CoverClickListener. init inflates the layout, stores the parts in public fields for outside code
 * to fill, and registers this view as the click handler on the card and on the cover. onClick
 * chooses a callback by the tapped view's id, and it does nothing while no listener is set.
 */
package com.galleza.hulu.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.tangram.listener.CoverClickListener;

/**
 * 列表封面视图
 */
public class ListCoverView extends RelativeLayout implements View.OnClickListener {
    private CoverClickListener clickListener;

    public SimpleDraweeView coverImage;
    public TextView titleText, introText, priceText;

    public ListCoverView(Context context) {
        super(context);
        init(context);
    }

    public ListCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The cover and the card itself are registered with this handler. The title, intro and price
     * texts are only looked up, which depends on the inflate call before them.
     */
    private void init(Context context) {
        inflate(context, R.layout.item_view_list_cover, this);
        this.setOnClickListener(this);

        coverImage = (SimpleDraweeView) findViewById(R.id.iv_main_cover);
        coverImage.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_main_resources_title);
        introText = (TextView) findViewById(R.id.tv_main_resources_intro);
        priceText = (TextView) findViewById(R.id.tv_main_cover_price);
    }

    public void setCustomClickListener(CoverClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A cover tap calls onCoverClick. The card's own id matches none of the cases, so a tap on the
     * card body falls through to onItemClick.
     */
    @Override
    public void onClick(View v) {
        if(clickListener == null)
            return;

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
