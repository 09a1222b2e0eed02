/*
 * Shows a ShareModal handed over in the intent, lets the user toggle moments, weibo and qzone, and
 * shares to the chosen platforms one at a time through UmengShareHelper. Each andShare() call
 * shares to the first platform still selected and clears its flag. onResume calls it again while
 * sharePending is true, so returning from one platform's share screen starts the next. When no
 * flag is left it sets shareFinished, and finishIfDone closes the screen only once sendFinished is
 * also true; this class only reads sharePending and sendFinished.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.content.Context;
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
import com.galleza.dy.lydingyue.modal.ShareModal;
import com.galleza.dy.lydingyue.third.UmengShareHelper;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;
import com.galleza.dy.lydingyue.view.dialog.WaitDialogFactory;
import com.umeng.socialize.Config;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 此类用法为，将数据包装在ShareModal里，将此ShareModal传给此activity，此activity显示modal中的数据。
 */
public class ShareActivity extends BaseActivity {
    public static final int NO_SHARE = 0;
    private ImageView coverImage;
    private TextView titleText, remarksText;
    EditText descriptionEdit;
    View sendButton;
    String[] folderPaths = {"share/folder/"};
    /**
     * Mirror the selected state of the three toggle views; andShare() clears each one just before
     * starting that platform's share.
     */
    private boolean momentsSelected;
    private boolean weiboSelected;
    private boolean qzoneSelected;
    /**
     * Set once andShare() finds no platform left to share to.
     */
    private boolean shareFinished;
    /**
     * While true, every onResume runs andShare() again to move on to the next selected platform.
     */
    boolean sharePending;
    boolean sendFinished;//保存action是否完成
    ShareModal shareModal;

    /**
     * The modal is put under the key "shareModal", which onCreate reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, ShareModal shareModal) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("shareModal", shareModal);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        setSwipeBack();
        shareModal = (ShareModal) getIntent().getSerializableExtra("shareModal");
        // Without a modal, or with an empty modal id, the screen closes before any view is bound,
        // so bindData never sees a null modal.
        if (shareModal == null || TextUtils.isEmpty(shareModal.getModalId())) {
            finish();
            return;
        }
        descriptionEdit = (EditText) findViewById(R.id.share_edit_common);
        sendButton = findViewById(R.id.share_send_common);
        coverImage = (ImageView) findViewById(R.id.share_cover_common);
        titleText = (TextView) findViewById(R.id.share_title_common);
        remarksText = (TextView) findViewById(R.id.share_remarks_common);
        bindData();
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        if (TextUtils.isEmpty(shareModal.getCover()))//未设置封面
            coverImage.setVisibility(View.GONE);
        else {//已有封面
            // The image loads asynchronously; the view is shown at once and fills in when the load
            // completes.
            ImageLoader.getInstance().displayImage(shareModal.getCover(), coverImage, new ImageLoaderPicture(this).getOptions(), new SimpleImageLoadingListener());
            coverImage.setVisibility(View.VISIBLE);
        }
        descriptionEdit.setText(shareModal.getDescription());
        titleText.setText(shareModal.getTitle());
        // For type 0 the remarks go through string concatenation, so a null value would show as
        // the text null.
        if (shareModal.getType() == 0)
            remarksText.setText("" + shareModal.getRemarks());
        else remarksText.setText(shareModal.getRemarks());
        sendButton.setOnClickListener(new ShareClickListener(this));
    }

    /**
     * 选择第三方应用以进行分享
     */
    public void andShare(View view) {
        // Tapping flips the view's selected state and copies the new state into the matching flag;
        // a view with another id only changes its look.
        view.setSelected(!view.isSelected());
        switch (view.getId()) {
            case R.id.and_share_moments_common:
                momentsSelected = view.isSelected();
                break;
            case R.id.and_share_weibo_common:
                weiboSelected = view.isSelected();
                break;
            case R.id.and_share_qzone_common:
                qzoneSelected = view.isSelected();
                break;
        }
    }

    /**
     * 分享到第三方
     */
    final void andShare() {
        // Platforms are tried in the order moments, weibo, qzone. With moments and qzone selected,
        // the first call shares to WEIXIN_CIRCLE and the call on the next resume shares to QZONE.
        // A third call reaches the last branch.
        if (momentsSelected) {
            Config.dialog = WaitDialogFactory.createWaitDialog(this,null,true);
            momentsSelected = false;
            // The description is read from the edit box at share time, so the user's edits are
            // what gets shared.
            new UmengShareHelper(this).shareWithMedia(SHARE_MEDIA.WEIXIN_CIRCLE, shareModal.getTitle(), shareModal.getImgUrl(), shareModal.getUrl(),descriptionEdit.getText().toString());
        } else if (weiboSelected) {
            Config.dialog = WaitDialogFactory.createWaitDialog(this,null,true);
            weiboSelected = false;
            new UmengShareHelper(this).shareWithMedia(SHARE_MEDIA.SINA, shareModal.getTitle(), shareModal.getImgUrl(), shareModal.getUrl(),descriptionEdit.getText().toString());
        } else if (qzoneSelected) {
            Config.dialog = WaitDialogFactory.createWaitDialog(this,null,true);
            qzoneSelected = false;
            new UmengShareHelper(this).shareWithMedia(SHARE_MEDIA.QZONE, shareModal.getTitle(), shareModal.getImgUrl(), shareModal.getUrl(),descriptionEdit.getText().toString());
        } else {
            shareFinished = true;//所有第三方分享已处理
            finishIfDone();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sharePending) {
            andShare();
        }
    }

    final void finishIfDone() {
        if (shareFinished && sendFinished) {
            finish();
        }
    }
}
