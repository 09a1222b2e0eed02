/*
 * Presents a bottom share sheet for one article and sends its link to WeChat chats or Moments, the
 * clipboard or a browser. newInstance stores the ids, type, title, subtitle and cover in the
 * fragment arguments. initData reads them back and builds a default share URL. When the injected
 * presenter reports permission, initData also asks it for a share link, which later replaces
 * shareUrl through showShareLink. The WeChat targets go through Umeng's ShareAction with this
 * dialog as the UMShareListener: it shows the injected loadingDialog on start and closes both it
 * and the sheet when the share ends. loadingDialog is set to null in onDestroy, after which the
 * end-of-share callbacks return early.
 */
package com.quavevex.reading.mvp.ui.reader.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.commonres.widget.toast.CommonToast;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.app.util.ActivityModule;
import com.quavevex.reading.app.util.BrowserUtils;
import com.quavevex.reading.di.component.DialogShareComponent;
import com.quavevex.reading.mvp.contract.ShareContract;
import com.quavevex.reading.mvp.presenter.DialogSharePresenter;
import com.quavevex.reading.mvp.ui.main.helper.ShareUrlBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import javax.inject.Inject;

public class DialogShareArticle extends BaseDialog<DialogSharePresenter> implements ShareContract.ShareView, UMShareListener {
    /**
     * Injected in setupFragmentComponent; shown both for presenter work through showLoading and
     * for Umeng shares through onStart.
     */
    @Inject QMUITipDialog loadingDialog;

    @BindView(R.id.v_dialog_wechat) LinearLayout vDialogWechat;
    @BindView(R.id.v_dialog_wechat_circle) LinearLayout vDialogWechatCircle;
    @BindView(R.id.v_dialog_copy_url) LinearLayout vDialogCopyUrl;
    @BindView(R.id.v_dialog_browser) LinearLayout vDialogBrowser;
    @BindView(R.id.btn_dialog_cancel) TextView btnDialogCancel;

    /**
     * Filled from the fragment arguments in initData; shareUrl may be replaced later by
     * showShareLink.
     */
    private String resourceId, articleId;
    private String title, subTitle, coverImage, shareUrl;
    private int resourceType;

    /**
     * The argument keys here must match those read in initData. Keeping the values in the
     * arguments lets them be read again when the fragment is recreated.
     */
    public static DialogShareArticle newInstance(String resourceId, int resourceType, String articleId, String title, String subTitle, String coverImage){
        Bundle args = new Bundle();
        args.putString("resourceId", resourceId);
        args.putInt("resourceType", resourceType);
        args.putString("articleId", articleId);
        args.putString("title", title);
        args.putString("subTitle", subTitle);
        args.putString("coverImage", coverImage);
        DialogShareArticle fragment = new DialogShareArticle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the component with this dialog as the view, then injects this dialog's @Inject
        // fields such as loadingDialog.
        DialogShareComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_share_article,container,false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getArguments() is null unless the dialog was created through newInstance, and in that
        // case these reads throw NullPointerException.
        resourceId = getArguments().getString("resourceId");
        resourceType = getArguments().getInt("resourceType");
        articleId = getArguments().getString("articleId");
        title = getArguments().getString("title");
        subTitle = getArguments().getString("subTitle");
        coverImage = getArguments().getString("coverImage");
        // This locally built URL is used by every action until showShareLink replaces it.
        shareUrl = ShareUrlBuilder.buildArticleUrl(articleId, resourceId, resourceType);

        // Without share permission no link is requested, and the local URL stays in use.
        if (presenter.hasSharePermission()){
            presenter.shareLink(articleId);
        }
    }

    @OnClick({R.id.v_dialog_wechat, R.id.v_dialog_wechat_circle, R.id.v_dialog_copy_url, R.id.v_dialog_browser, R.id.btn_dialog_cancel})
    public void onViewClicked(View view) {
        // Stays null for copy, browser and cancel, which do not need a web payload.
        UMWeb web = null;
        // only the WeChat targets need a web media payload
        if (view.getId() != R.id.v_dialog_copy_url && view.getId() != R.id.v_dialog_browser && view.getId() != R.id.btn_dialog_cancel){
            // An empty or null cover falls back to a fixed logo image. The fallback is written
            // back to the field, so later clicks reuse it.
            if (TextUtils.isEmpty(coverImage)) coverImage = "https://static.example/ic_share_logo.png";
            UMImage cover = new UMImage(getContext(), coverImage);
            web = new UMWeb(shareUrl);
            web.setTitle(title);
            web.setDescription(subTitle);
            web.setThumb(cover);
        }

        switch (view.getId()){
            case R.id.v_dialog_wechat:
                // context is cast to Activity for ShareAction, so it must be an Activity here or
                // the cast throws ClassCastException.
                new ShareAction((Activity) context)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(this)
                        .share();
                break;

            case R.id.v_dialog_wechat_circle:
                new ShareAction((Activity) context)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(this)
                        .share();
                break;

            case R.id.v_dialog_copy_url:
                ActivityModule.copyToClipboard(context, shareUrl);
                CommonToast.makeText(context, 1).show();
                // Allowing state loss lets the sheet close even after the host has saved its
                // instance state.
                dismissAllowingStateLoss();
                break;

            case R.id.v_dialog_browser:
                BrowserUtils.openUrl(context, shareUrl);
                dismissAllowingStateLoss();
                break;

            case R.id.btn_dialog_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes a loading dialog that is still up when the fragment stops, so it is not left on
        // screen.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public FragmentActivity getSupportActivity() {
        return getActivity();
    }

    @Override
    public void showShareLink(String shareUrl) {
        // The presenter's link is passed through ShareUrlBuilder.buildShareUrl, and the result is
        // used by every later click instead of the initial URL.
        this.shareUrl = ShareUrlBuilder.buildShareUrl(shareUrl);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(context, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        // From here on, onResult, onError and onCancel return without doing anything.
        loadingDialog = null;
    }

    @Override
    public void onStart(SHARE_MEDIA shareMedia) {
        loadingDialog.show();
    }

    @Override
    public void onResult(SHARE_MEDIA shareMedia) {
        // Only a successful share shows a toast; onError and onCancel close the loading dialog and
        // the sheet without one.
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
        CommonToast.makeText(context, 1).show();
        dismissAllowingStateLoss();
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
        dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
        dismissAllowingStateLoss();
    }
}
