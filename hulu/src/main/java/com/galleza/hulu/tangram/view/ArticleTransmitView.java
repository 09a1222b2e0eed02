/*
 * Builds a vertical feed card for a forwarded article from a fixed layout and turns taps on its
 * parts into calls on one ArticleClickListener. Each constructor runs init, which inflates the
 * layout, stores the child views in public fields so outside code can set their content, and
 * registers this view as the click handler on the card and on several children. onClick then picks
 * a callback by the tapped view's id. The listener can be set or replaced at any time, and while
 * it is null every tap is dropped.
 */
package com.galleza.hulu.tangram.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.tangram.listener.ArticleClickListener;

/**
 * 内容-文章视图
 */
public class ArticleTransmitView extends LinearLayout implements View.OnClickListener {
    /**
     * Null until setCustomClickListener is called. onClick reads it on every tap, so a listener
     * set after construction still receives later clicks.
     */
    private ArticleClickListener clickListener;

    public SimpleDraweeView headerImage, sourceHeaderImage, coverImage;

    public TextView nameText, sourceNameText, titleText, introText;
    public ImageView praiseButton, messageButton, shareButton, collectButton, moreButton;

    public ArticleTransmitView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ArticleTransmitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ArticleTransmitView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating must come first because each findViewById below searches only the children it
     * adds. An id absent from the layout would leave a null field, and the setOnClickListener call
     * on it would throw.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.item_view_article_transmit, this);
        this.setOnClickListener(this);

        headerImage = (SimpleDraweeView) findViewById(R.id.iv_main_article_header);
        headerImage.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.tv_main_article_name);
        moreButton = (ImageView) findViewById(R.id.iv_main_article_more);
        moreButton.setOnClickListener(this);

        coverImage = (SimpleDraweeView) findViewById(R.id.iv_main_article_cover);
        titleText = (TextView) findViewById(R.id.tv_main_resources_title);
        introText = (TextView) findViewById(R.id.tv_main_article_intro);

        praiseButton = (ImageView) findViewById(R.id.iv_main_article_praise);
        praiseButton.setOnClickListener(this);
        messageButton = (ImageView) findViewById(R.id.iv_main_article_message);
        messageButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.iv_main_article_share);
        shareButton.setOnClickListener(this);
        collectButton = (ImageView) findViewById(R.id.iv_main_article_collect);
        collectButton.setOnClickListener(this);

        // The source avatar and source name are only looked up and get no click handler of their
        // own here.
        sourceHeaderImage = (SimpleDraweeView) findViewById(R.id.iv_main_article_source_header);

        sourceNameText = (TextView) findViewById(R.id.tv_main_article_source_name);

        // Focus point (0.5, 0) is the horizontal centre of the top edge. Fresco uses it when the
        // cover is drawn with focus-crop scaling, so the top of a cropped picture stays visible.
        PointF pointF = new PointF(0.5f, 0f);
        coverImage.getHierarchy().setActualImageFocusPoint(pointF);
    }

    public void setCustomClickListener(ArticleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only the card and the children registered in init reach this method. The card's own id
     * matches none of the cases, so a tap on the card body falls to the default and becomes
     * onItemClick.
     */
    @Override
    public void onClick(View v) {
        if(clickListener == null)
            return;

        switch (v.getId()) {
            case R.id.iv_main_article_header:
                clickListener.onHeaderClick(v);
                break;

            case R.id.iv_main_article_more:
                clickListener.onMoreClick(v);
                break;

            case R.id.iv_main_article_praise:
                clickListener.onPraiseClick(v);
                break;

            case R.id.iv_main_article_message:
                clickListener.onMessageClick(v);
                break;

            case R.id.iv_main_article_share:
                clickListener.onShareClick(v);
                break;

            case R.id.iv_main_article_collect:
                clickListener.onCollectClick(v);
                break;

            default:
                clickListener.onItemClick(v);
                break;
        }
    }
}
