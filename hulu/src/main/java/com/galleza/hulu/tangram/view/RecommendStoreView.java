/*
 * Recommended store card: inflates item_view_recommend_store, exposes the cover, name, intro and
 * submit button, and reports taps to a MagazineClickListener by the id of the tapped view. Cover
 * taps go to onCoverClick, submit button taps to onSubmitClick, and taps on the rest of the card
 * to onItemClick.
 */
package com.galleza.hulu.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.tangram.listener.MagazineClickListener;

public class RecommendStoreView extends RelativeLayout implements View.OnClickListener {

    /**
     * Optional. When it is null, onClick returns before reading the id.
     */
    private MagazineClickListener clickListener;

    public SimpleDraweeView coverImage;

    public TextView nameText, introText;

    public RoundButton submitButton;

    public RecommendStoreView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendStoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendStoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.item_view_recommend_store, this);
        setOnClickListener(this);

        // The cover gets its own listener so its taps arrive with iv_main_cover rather than the
        // root's id.
        coverImage = (SimpleDraweeView) findViewById(R.id.iv_main_cover);
        coverImage.setOnClickListener(this);

        nameText = (TextView) findViewById(R.id.tv_main_store_name);
        introText = (TextView) findViewById(R.id.tv_main_store_intro);

        // The button consumes its own taps, so they arrive here with rb_main_store_submit and
        // never count as a card tap.
        submitButton = (RoundButton) findViewById(R.id.rb_main_store_submit);
        submitButton.setOnClickListener(this);
    }

    public void setCustomClickListener(MagazineClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null)
            return;

        switch (v.getId()) {
            case R.id.iv_main_cover:
                clickListener.onCoverClick(v);
                break;
            case R.id.rb_main_store_submit:
                clickListener.onSubmitClick(v);
                break;

            default:
                clickListener.onItemClick(v);
                break;
        }
    }

}
