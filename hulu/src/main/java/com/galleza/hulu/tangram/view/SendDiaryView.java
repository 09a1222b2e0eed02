/*
 * Shows an image, a title, progress text and a progress bar for sending a diary. It inflates
 * item_view_send_diary and exposes those views, plus a close view and the diary container, as
 * public fields for a caller to update. onClick reports a tap carrying the close view's id to a
 * SendDiaryClickListener through onCloseClick and ignores every other id.
 */
package com.galleza.hulu.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.tangram.listener.SendDiaryClickListener;

public class SendDiaryView extends RelativeLayout implements View.OnClickListener {

    /**
     * Set through setCustomClickListener. onClick uses it only for the close id.
     */
    private SendDiaryClickListener clickListener;

    public View diaryView, closeView;

    public TextView titleText, ingText;

    public SimpleDraweeView diaryImage;

    public ProgressBar progressBar;

    public SendDiaryView(Context context) {
        super(context);
        initView(context);
    }

    public SendDiaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SendDiaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Views are only looked up here. No click handler is registered, so none of them report to
     * onClick from this method.
     */
    private void initView(Context context) {
        View.inflate(context, R.layout.item_view_send_diary, this);

        diaryImage = (SimpleDraweeView) findViewById(R.id.iv_send_diary_image);
        titleText = (TextView) findViewById(R.id.tv_send_diary_title);
        ingText = (TextView) findViewById(R.id.tv_send_diary_ing);
        progressBar = (ProgressBar) findViewById(R.id.pb_send_diary);
        closeView = findViewById(R.id.btn_close_send_diary);
        diaryView = findViewById(R.id.view_send_diary);
    }

    public void setCustomClickListener(SendDiaryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Only btn_close_send_diary produces a callback. For example, a tap arriving with
        // view_send_diary's id falls to the empty default.
        switch (v.getId()) {
            case R.id.btn_close_send_diary:
                clickListener.onCloseClick(v);
                break;

            default:
                break;
        }
    }

}
