/*
 * Recommended user card: inflates item_view_recommend_user, exposes the close icon, avatar image,
 * name, intro and submit button, and reports taps to a RecommendUserClickListener. Four views are
 * registered with onClick: the root, close icon, header image and submit button. Each child id
 * gets its own callback, and any tap landing on the root becomes onItemClick.
 */
package com.galleza.hulu.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.tangram.listener.RecommendUserClickListener;

public class RecommendUserView extends RelativeLayout implements View.OnClickListener {

    /**
     * Checked on every tap. While it is null the card ignores all clicks, including close.
     */
    private RecommendUserClickListener clickListener;

    public SimpleDraweeView headerImage;

    public ImageView closeImage;

    public TextView nameText, introText;

    public RoundButton submitButton;

    public RecommendUserView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.item_view_recommend_user, this);
        setOnClickListener(this);

        closeImage = (ImageView) findViewById(R.id.iv_main_user_close);
        closeImage.setOnClickListener(this);

        // The header image gets its own handler so avatar taps are reported apart from card taps.
        headerImage = (SimpleDraweeView) findViewById(R.id.iv_main_user_header);
        headerImage.setOnClickListener(this);

        nameText = (TextView) findViewById(R.id.tv_main_user_name);
        introText = (TextView) findViewById(R.id.tv_main_user_intro);

        submitButton = (RoundButton) findViewById(R.id.rb_main_user_submit);
        submitButton.setOnClickListener(this);
    }

    public void setCustomClickListener(RecommendUserClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (clickListener == null)
            return;

        // For example, a tap on iv_main_user_close calls onCloseClick only. This view changes
        // nothing on its own for that tap.
        switch (v.getId()) {
            case R.id.iv_main_user_close:
                clickListener.onCloseClick(v);
                break;
            case R.id.iv_main_user_header:
                clickListener.onHeaderClick(v);
                break;
            case R.id.rb_main_user_submit:
                clickListener.onSubmitClick(v);
                break;

            default:
                clickListener.onItemClick(v);
                break;
        }
    }

}
