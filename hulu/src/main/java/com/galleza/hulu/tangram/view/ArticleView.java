/*
 * Builds a vertical feed card for an article and forwards taps on its parts to one
 * ArticleClickListener. Each constructor runs init, which inflates the layout, stores the child
 * views in public fields for outside code to fill, and registers this view as the click handler on
 * the card and on the tappable children. setCoverImage sizes the cover from the image's own
 * dimensions, clamped to a fixed range of aspect ratios. onClick maps each tapped id to one
 * listener callback, and it does nothing while no listener is set.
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
import com.galleza.hulu.entity.resource.article.ArticleCoverImage;
import com.galleza.hulu.tangram.listener.ArticleClickListener;

/**
 * 内容-文章视图
 */
public class ArticleView extends LinearLayout implements View.OnClickListener {
    /**
     * Null until setCustomClickListener runs. It is read on every tap rather than captured once,
     * so replacing it takes effect on the next click.
     */
    private ArticleClickListener clickListener;

    public View borderHeader;
    public SimpleDraweeView headerImage, coverImage;

    public TextView nameText, followText, titleText, introText;
    /**
     * Nested praise strip. init only finds it. Its data and its own listener go through its own
     * methods, and its taps do not pass through this view's onClick.
     */
    public FeedPraiseUserView praiseUsers;
    public ImageView praiseButton, messageButton, shareButton, collectButton, moreButton;

    public ArticleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ArticleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ArticleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Nine children get this view as their handler: header, follow text, more, cover, intro,
     * praise, message, share and collect. The name, title and border views are only looked up.
     * Inflation must run before the lookups, or they return null.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.item_view_article, this);
        this.setOnClickListener(this);

        borderHeader = findViewById(R.id.border_header);

        headerImage = (SimpleDraweeView) findViewById(R.id.iv_main_article_header);
        headerImage.setOnClickListener(this);
        nameText = (TextView) findViewById(R.id.tv_main_article_name);
        followText = (TextView) findViewById(R.id.iv_main_article_sources_follow);
        followText.setOnClickListener(this);
        moreButton = (ImageView) findViewById(R.id.iv_main_article_more);
        moreButton.setOnClickListener(this);

        coverImage = (SimpleDraweeView) findViewById(R.id.iv_main_article_cover);
        coverImage.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_main_resources_title);
        introText = (TextView) findViewById(R.id.tv_main_article_intro);
        introText.setOnClickListener(this);

        praiseUsers = (FeedPraiseUserView) findViewById(R.id.v_main_article_users);

        praiseButton = (ImageView) findViewById(R.id.iv_main_article_praise);
        praiseButton.setOnClickListener(this);
        messageButton = (ImageView) findViewById(R.id.iv_main_article_message);
        messageButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.iv_main_article_share);
        shareButton.setOnClickListener(this);
        collectButton = (ImageView) findViewById(R.id.iv_main_article_collect);
        collectButton.setOnClickListener(this);

        // (0.5, 0) is the horizontal centre of the top edge. Under Fresco focus-crop scaling, this
        // keeps the top of the picture in view when the cover is cropped.
        PointF pointF = new PointF(0.5f, 0f);
        coverImage.getHierarchy().setActualImageFocusPoint(pointF);
    }

    /**
     * The ratio is width divided by height, clamped to between 0.75 and 1.777. For example,
     * 600x1000 gives 0.6, which is raised to 0.75. 1920x1080 gives about 1.7778, which is lowered
     * to 1.777. 800x600 gives 1.333, which is kept. A zero height with a positive width gives
     * float Infinity, which is clamped to 1.777.
     */
    public void setCoverImage(ArticleCoverImage coverImage) {
        float ratio = (float) coverImage.getWidth() / coverImage.getHeight();
        if(ratio < 0.75) {
            ratio = 0.75f;
        } else if (ratio > 1.777f) {
            ratio = 1.777f;
        }

        // The drawee derives its height from its measured width as width divided by ratio. A
        // 300-pixel-wide cover at 0.75 is therefore 400 pixels tall.
        this.coverImage.setAspectRatio(ratio);
        this.coverImage.setImageURI(coverImage.getUrl());
    }

    public void setCustomClickListener(ArticleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Ids are matched against the nine children registered in init. The card itself matches no
     * case, so a tap on its body goes to onItemClick. A null listener swallows every tap.
     */
    @Override
    public void onClick(View v) {
        if(clickListener == null)
            return;

        switch (v.getId()) {
            case R.id.iv_main_article_header:
                clickListener.onHeaderClick(v);
                break;

            case R.id.iv_main_article_sources_follow:
                clickListener.onFollowClick(v);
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

            case R.id.tv_main_article_intro:
                clickListener.onIntroClick(v);
                break;

            case R.id.iv_main_article_cover:
                clickListener.onCoverClick(v);
                break;

            default:
                clickListener.onItemClick(v);
                break;
        }
    }
}
