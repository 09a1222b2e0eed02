/*
 * Advert card that reuses the mall products layout with the intro area hidden, so only the cover
 * image shows. Each tap on the card goes to a CustomClickListener's onItemClick.
 */
package com.galleza.hulu.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.tangram.listener.CustomClickListener;

public class MallAdvertView extends RelativeLayout implements View.OnClickListener {

    public SimpleDraweeView coverImage;

    private CustomClickListener clickListener;

    public MallAdvertView(Context context) {
        super(context);
        initView(context);
    }

    public MallAdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MallAdvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.item_view_mall_products, this);
        setOnClickListener(this);

        // The cover gets no listener of its own, so taps on it fall through to this view's handler
        // and count as item clicks.
        coverImage = (SimpleDraweeView) findViewById(R.id.iv_main_cover);

        // GONE removes the shared layout's intro block and also frees the space it would take,
        // unlike INVISIBLE.
        findViewById(R.id.v_main_intro).setVisibility(GONE);
    }

    public void setAspectRatio(float aspectRatio) {
        coverImage.setAspectRatio(aspectRatio);
    }

    public void setCustomClickListener(CustomClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        clickListener.onItemClick(v);
    }

}
