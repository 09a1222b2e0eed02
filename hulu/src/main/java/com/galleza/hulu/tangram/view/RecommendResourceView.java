/*
 * Recommended resource card: inflates item_view_recommend_resource, exposes the cover, title,
 * description and submit button, and passes taps to a MagazineClickListener. The root, cover and
 * submit button all report to onClick. It routes the cover to onCoverClick, submit to
 * onSubmitClick and every other tap on the card to onItemClick.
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

public class RecommendResourceView extends RelativeLayout implements View.OnClickListener {

    /**
     * Null until set. onClick checks it first, so taps made before setCustomClickListener is
     * called are ignored.
     */
    private MagazineClickListener clickListener;

    public SimpleDraweeView coverImage;

    public TextView titleText, describeText;

    public RoundButton submitButton;

    public RecommendResourceView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendResourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendResourceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.item_view_recommend_resource, this);
        // The root listener makes the card as a whole clickable. Without it, taps outside the
        // cover and button would produce no callback at all.
        setOnClickListener(this);

        coverImage = (SimpleDraweeView) findViewById(R.id.iv_main_cover);
        coverImage.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_main_resources_title);
        describeText = (TextView) findViewById(R.id.tv_main_resource_describe);

        submitButton = (RoundButton) findViewById(R.id.rb_main_resource_submit);
        submitButton.setOnClickListener(this);
    }

    public void setCustomClickListener(MagazineClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null)
            return;

        // Each registered id maps to exactly one callback. The root's own id always falls to
        // default.
        switch (v.getId()) {
            case R.id.iv_main_cover:
                clickListener.onCoverClick(v);
                break;
            case R.id.rb_main_resource_submit:
                clickListener.onSubmitClick(v);
                break;

            default:
                clickListener.onItemClick(v);
                break;
        }
    }

}
