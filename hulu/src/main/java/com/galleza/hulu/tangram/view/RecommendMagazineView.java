/*
 * Recommended magazine card: inflates item_view_recommend_magazine, exposes the cover, name and
 * submit button, and reports taps through a MagazineClickListener. The root, cover and submit
 * button all use this view as their click handler. onClick sends cover taps to onCoverClick,
 * submit taps to onSubmitClick and taps anywhere else on the card to onItemClick.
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

/**
 * 推荐杂志自定义view
 */

public class RecommendMagazineView extends RelativeLayout implements View.OnClickListener {

    /**
     * Until a listener is set through setCustomClickListener, every tap is dropped.
     */
    private MagazineClickListener clickListener;

    public SimpleDraweeView coverImage;

    public TextView nameText;

    public RoundButton submitButton;

    public RecommendMagazineView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendMagazineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendMagazineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.item_view_recommend_magazine, this);
        setOnClickListener(this);

        coverImage = (SimpleDraweeView) findViewById(R.id.iv_main_magazine_cover);
        coverImage.setOnClickListener(this);

        nameText = (TextView) findViewById(R.id.tv_main_magazine_name);

        submitButton = (RoundButton) findViewById(R.id.rb_main_magazine_submit);
        submitButton.setOnClickListener(this);
    }

    public void setCustomClickListener(MagazineClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null)
            return;

        // For example, a tap on rb_main_magazine_submit calls only onSubmitClick and not
        // onItemClick as well. The button consumes the event before the root sees it.
        switch (v.getId()) {
            case R.id.iv_main_magazine_cover:
                clickListener.onCoverClick(v);
                break;
            case R.id.rb_main_magazine_submit:
                clickListener.onSubmitClick(v);
                break;

            default:
                clickListener.onItemClick(v);
                break;
        }
    }

}
