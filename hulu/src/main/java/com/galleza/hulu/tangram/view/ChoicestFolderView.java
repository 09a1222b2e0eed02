/*
 * Builds a card for a category entry, with a media header section and a cover section, and sends
 * taps to a CoverClickListener. init inflates the layout, stores the child views in public fields
 * for outside code to fill, and registers this view as the click handler on the card, the header
 * avatar and the cover. onClick routes by view id and ignores every tap while no listener is set.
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
 * 内容-分类视图
 */
public class ChoicestFolderView extends RelativeLayout implements View.OnClickListener {
    private CoverClickListener clickListener;

    public SimpleDraweeView headerImage, coverImage;
    public TextView nameText, introText, titleText, describeText, timeText, articleText;

    public ChoicestFolderView(Context context) {
        super(context);
        init(context);
    }

    public ChoicestFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChoicestFolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Lookups depend on the inflate call before them. Only the header avatar, the cover and the
     * card itself are registered with this handler. The text fields, including time and article,
     * are looked up for display only.
     */
    private void init(Context context) {
        inflate(context, R.layout.item_view_choicest_folder, this);
        this.setOnClickListener(this);

        headerImage = (SimpleDraweeView) findViewById(R.id.iv_main_media_header);
        headerImage.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.tv_main_media_name);
        introText = (TextView) findViewById(R.id.tv_main_media_intro);

        coverImage = (SimpleDraweeView) findViewById(R.id.iv_main_cover);
        coverImage.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_main_resources_title);
        describeText = (TextView) findViewById(R.id.tv_main_resource_describe);
        timeText = (TextView) findViewById(R.id.rb_main_resource_time);
        articleText = (TextView) findViewById(R.id.tv_main_resource_article);
    }

    public void setCustomClickListener(CoverClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A header tap calls onHeaderClick and a cover tap calls onCoverClick. The card's own id hits
     * the default, so a tap on its body becomes onItemClick.
     */
    @Override
    public void onClick(View v) {
        if(clickListener == null)
            return;

        switch (v.getId()) {
            case R.id.iv_main_media_header:
                clickListener.onHeaderClick(v);
                break;

            case R.id.iv_main_cover:
                clickListener.onCoverClick(v);
                break;

            default:
                clickListener.onItemClick(v);
                break;
        }
    }
}
