/*
 * Shows an article's cover, title and author from intent extras, lets the user add a comment and
 * toggle moments, weibo and qzone, then shares the article link to the chosen platforms one at a
 * time. It is started for a result in one of two modes: a title id with a resource id, or an
 * lcarticle id. onCreate picks the mode by whether the lcarticleId extra exists. andShare() shares
 * to the first platform still selected and clears its flag, and onResume repeats it while
 * sharePending is true. The screen closes once contentDone and platformDone are both true.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.social.api.ShareRequester;
import com.galleza.dy.lydingyue.third.UmengShareHelper;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;
import com.galleza.dy.lydingyue.view.dialog.WaitDialogFactory;
import com.umeng.socialize.Config;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareArticleActivity extends BaseActivity {
    /**
     * Filled only in title-id mode; lcarticleId is filled only in article-id mode, which
     * lcarticleMode marks.
     */
    String titleId, resourceId;
    EditText commentEdit;
    View sendButton;
    String lcarticleId;
    boolean lcarticleMode;
    private ImageView coverImage;
    private TextView titleText, authorText;
    private String articleUrl, coverUrl, imgUrl;
    private String title, author;//将由其父intent中获得

    private boolean momentsSelected;
    private boolean weiboSelected;
    private boolean qzoneSelected;
    boolean sharePending;
    /**
     * Only read here, in finishIfDone, together with contentDone.
     */
    boolean platformDone;
    ShareRequester shareEngine;
    /**
     * Set by andShare() once no platform is left to share to.
     */
    boolean contentDone;//保存action是否完成

    /**
     * Uses startActivityForResult, so the caller gets requestCode back when this screen finishes;
     * the extra keys must match those onCreate reads.
     */
    public static void startWithTitleId(BaseActivity baseActivity,
                                        int requestCode, String articleUrl, String coverUrl,
                                        String imgUrl, String titleId, String resourceId, String title, String author) {
        Intent intent = new Intent(baseActivity, ShareArticleActivity.class);
        intent.putExtra("url", articleUrl);
        intent.putExtra("cover", coverUrl);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("titleid", titleId);
        intent.putExtra("resourceid", resourceId);
        intent.putExtra("title", title);
        intent.putExtra("author", author);
        baseActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Puts no titleid or resourceid extras; the lcarticleId key alone selects article-id mode in
     * onCreate.
     */
    public static void startWithArticleId(BaseActivity baseActivity,
                                          int requestCode, String articleUrl, String coverUrl,
                                          String imgUrl, String lcarticleId, String title, String author) {
        Intent intent = new Intent(baseActivity, ShareArticleActivity.class);
        intent.putExtra("url", articleUrl);
        intent.putExtra("cover", coverUrl);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("lcarticleId", lcarticleId);
        intent.putExtra("title", title);
        intent.putExtra("author", author);
        baseActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_article);
        setSwipeBack();
        commentEdit = (EditText) findViewById(R.id.share_edit);
        sendButton = findViewById(R.id.share_send);
        coverImage = (ImageView) findViewById(R.id.share_cover);
        titleText = (TextView) findViewById(R.id.share_title);
        authorText = (TextView) findViewById(R.id.share_author);
        articleUrl = getIntent().getStringExtra("url");
        coverUrl = getIntent().getStringExtra("cover");
        imgUrl = getIntent().getStringExtra("imgUrl");
        // hasExtra tests only the key, so article-id mode is chosen even when a null lcarticleId
        // was passed.
        if (getIntent().hasExtra("lcarticleId")) {
            lcarticleMode = true;
            lcarticleId = getIntent().getStringExtra("lcarticleId");
        } else {
            titleId = getIntent().getStringExtra("titleid");
            resourceId = getIntent().getStringExtra("resourceid");
        }
        title = getIntent().getStringExtra("title");
        author = getIntent().getStringExtra("author");
        bindData();
    }

    private void bindData() {
        if (TextUtils.isEmpty(coverUrl))//未设置封面
            coverImage.setVisibility(View.GONE);
        else {//已有封面
            ImageLoader.getInstance().displayImage(coverUrl, coverImage, new ImageLoaderPicture(this).getOptions(), new SimpleImageLoadingListener());
            coverImage.setVisibility(View.VISIBLE);
        }
        titleText.setText(title);
        // Concatenating with an empty string makes a null author show as the text null.
        authorText.setText(author + "");
        sendButton.setOnClickListener(new ArticleClickListener(this));
    }

    public void andShare(View view) {
        // Tapping flips the view's selected state and copies it into the matching flag; other ids
        // only change the look.
        view.setSelected(!view.isSelected());
        switch (view.getId()) {
            case R.id.and_share_moments:
                momentsSelected = view.isSelected();
                break;
            case R.id.and_share_weibo:
                weiboSelected = view.isSelected();
                break;
            case R.id.and_share_qzone:
                qzoneSelected = view.isSelected();
                break;
        }
    }

    final void andShare() {
        // Only one platform is shared per call, in the order moments, weibo, qzone. With weibo and
        // qzone selected, the first call shares to SINA and the call on the next resume shares to
        // QZONE. A third call sets contentDone.
        if (momentsSelected) {
            // Config.dialog is a static Umeng setting, replaced with a fresh wait dialog before
            // each share.
            Config.dialog = WaitDialogFactory.createWaitDialog(this,null,true);
            momentsSelected = false;
            // The share uses imgUrl as its picture, not the cover URL, with the article URL as the
            // link and the comment as the text.
            new UmengShareHelper(this).shareWithMedia(SHARE_MEDIA.WEIXIN_CIRCLE, title, imgUrl, articleUrl, commentEdit.getText().toString());
        } else if (weiboSelected) {
            Config.dialog = WaitDialogFactory.createWaitDialog(this,null,true);
            weiboSelected = false;
            new UmengShareHelper(this).shareWithMedia(SHARE_MEDIA.SINA, title, imgUrl, articleUrl, commentEdit.getText().toString());
        } else if (qzoneSelected) {
            Config.dialog = WaitDialogFactory.createWaitDialog(this,null,true);
            qzoneSelected = false;
            new UmengShareHelper(this).shareWithMedia(SHARE_MEDIA.QZONE, title, imgUrl, articleUrl, commentEdit.getText().toString());
        } else {
            contentDone = true;//所有第三方分享已处理
            finishIfDone();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen from a platform's share screen is what starts the next
        // selected share.
        if (sharePending) {
            andShare();
        }
    }

    final void finishIfDone() {
        if (contentDone && platformDone) {
            finish();
        }
    }
}
