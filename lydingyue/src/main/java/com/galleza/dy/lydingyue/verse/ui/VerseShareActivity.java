/*
 * Shows one verse as a shareable card and either shares that card as an image or saves it. The
 * verse arrives through the static pendingShare set by start, or, after recreation, from the
 * object returned by onRetainCustomNonConfigurationInstance. shareClick, dispatched by view id,
 * renders the card view to a bitmap. It then either sends the bitmap through a ShareAction to
 * WeChat or WeChat Moments, with results reported to ShareResultListener, or inserts it into the
 * device's media store.
 */
package com.galleza.dy.lydingyue.verse.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.home.bean.ArticleItem;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.view.dialog.WaitDialogFactory;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class VerseShareActivity extends BaseActivity {

    private static ArticleItem pendingShare;

    public static void start(Context context, ArticleItem verse) {
        // A null verse starts nothing and leaves pendingShare unchanged.
        if (verse != null) {
            pendingShare = verse;
            Intent intent = new Intent(context, VerseShareActivity.class);
            context.startActivity(intent);
        }

    }

    private ArticleItem shareVerse;
    private View wechatCard;
    private TextView summaryView;
    private TextView fromView;

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        // Keeps the verse across configuration changes, by which time pendingShare has already
        // been cleared.
        return shareVerse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verse_share);
        setSwipeBack();

        shareVerse = pendingShare;
        // Cleared after reading; a recreated activity takes the verse it retained.
        pendingShare = null;
        if (shareVerse == null) {
            shareVerse = (ArticleItem) getLastCustomNonConfigurationInstance();
        }

        // Without a verse, or with empty summary text, there is nothing to render, so the screen
        // closes.
        if (shareVerse == null|| TextUtils.isEmpty(shareVerse.getSummaryText())) {
            toast("参数错误");
            finish();
            return;
        }

        wechatCard = findViewById(R.id.verse_share_wechat_card);

        summaryView = (TextView) findViewById(R.id.tv_verse_card_summary);
        fromView = (TextView) findViewById(R.id.tv_verse_card_from);

        summaryView.setText(shareVerse.getSummaryText());
        // An empty resource name hides the source line instead of showing a bare prefix.
        if (TextUtils.isEmpty(shareVerse.getResourceName())) {
            fromView.setVisibility(View.GONE);
        } else {
            fromView.setText("源自" + shareVerse.getResourceName());
            fromView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Created together with the activity instance and shared by both WeChat share actions.
     */
    private UMShareListener shareListener = new ShareResultListener(this);

    public void shareClick(View v) {
        Bitmap bitmap;
        UMImage image;
        switch (v.getId()) {
            case R.id.verse_share_wechat_btn:

                // Set on the share library's global Config before each share, so the library's
                // wait dialog belongs to this activity.
                Config.dialog = WaitDialogFactory.createWaitDialog(this, null, true);

                // The same card view is rendered for every target, so the shared or saved image
                // matches what is on screen.
                bitmap = AppUtils.viewToBitmap(wechatCard);
                image = new UMImage(VerseShareActivity.this, bitmap);
                new ShareAction(VerseShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener)
                        .withMedia(image).share();
                break;
            case R.id.verse_share_circle_btn:

                Config.dialog = WaitDialogFactory.createWaitDialog(this, null, true);

                bitmap = AppUtils.viewToBitmap(wechatCard);
                image = new UMImage(VerseShareActivity.this, bitmap);
                new ShareAction(VerseShareActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener)
                        .withMedia(image).share();

                break;
            case R.id.verse_share_img_btn:
                bitmap = AppUtils.viewToBitmap(wechatCard);
                // MediaStore.Images.Media.insertImage returns the new image's URI as a string, or
                // null when the insert fails; String.valueOf logs a null result as "null".
                String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "title", "description");
                Log.d("图片", String.valueOf(url));

                // A null result and an empty result both count as a failed save.
                if (!TextUtils.isEmpty(url)) {
                    toast("已保存到相册");
                } else {
                    toast("保存失败");
                }
                break;
        }
    }
}
