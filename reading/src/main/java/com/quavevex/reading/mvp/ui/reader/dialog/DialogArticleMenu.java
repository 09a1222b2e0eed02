/*
 * Bottom-anchored menu for sharing an article or acting on it. Arguments from newInstance become
 * fields in initData, where empty title, subtitle or cover fall back to string resources and a
 * share URL is built from the article, resource id and type; if the presenter reports share
 * permission it is asked for a link, and showShareLink, when called, replaces that URL.
 * onViewClicked dispatches each tapped row to a share platform, the clipboard, the browser or a
 * follow-up dialog. For platform shares the menu stays open until the share library calls back,
 * and those callbacks close the progress dialog and the menu.
 */
package com.quavevex.reading.mvp.ui.reader.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavevex.commonres.widget.toast.CommonToast;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.ArticleMenuComponent;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.app.util.ActivityModule;
import com.quavevex.reading.app.util.BrowserUtils;
import com.quavevex.reading.mvp.contract.ShareContract;
import com.quavevex.reading.mvp.presenter.DialogSharePresenter;
import com.quavevex.reading.mvp.ui.articleGroup.dialog.ArticleGroupListDialog;
import com.quavevex.reading.mvp.ui.articleGroup.dialog.CommentArticleDialog;
import com.quavevex.reading.mvp.ui.main.helper.ShareUrlBuilder;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import javax.inject.Inject;

/**
 * Implements both the presenter's view contract and the share library's listener, so share
 * progress callbacks land on this dialog.
 */
public class DialogArticleMenu extends BaseDialog<DialogSharePresenter> implements ShareContract.ShareView, UMShareListener {
    @BindView(R.id.v_dialog_article_add_group)
    RelativeLayout articleAddGroup;
    @BindView(R.id.v_dialog_article_comment)
    RelativeLayout articleComment;

    /**
     * Shown by showLoading and the share onStart callback; dismissed in onStop, onDestroy and the
     * share result callbacks, and set to null in onDestroy.
     */
    @Inject
    QMUITipDialog progressDialog;

    /**
     * Null or empty hides the add-to-group and comment rows in initData.
     */
    private String myPublisherId;
    /**
     * Starts as the locally built URL and may be replaced by showShareLink; it is read at click
     * time, so a replacement affects every share made afterwards.
     */
    private String shareUrl;
    private String resourceId;
    private int resourceType;
    private String articleId;
    private String title;
    private String subTitle;
    private String coverImage;


    /**
     * Keys must match those read in initData; arguments are used so the values survive recreation
     * of the dialog.
     */
    public static DialogArticleMenu newInstance(String myPublisherId, String resourceId, int resourceType, String articleId, String title, String subTitle, String coverImage) {
        Bundle bundle = new Bundle();
        bundle.putString("myPublisherId", myPublisherId);
        bundle.putString("resourceId", resourceId);
        bundle.putInt("resourceType", resourceType);
        bundle.putString("articleId", articleId);
        bundle.putString("title", title);
        bundle.putString("subTitle", subTitle);
        bundle.putString("coverImage", coverImage);
        DialogArticleMenu fragment = new DialogArticleMenu();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        ArticleMenuComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_article_menu, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // getArguments() is dereferenced without a check, so this dialog needs to be created
        // through newInstance.
        myPublisherId = getArguments().getString("myPublisherId");
        resourceId = getArguments().getString("resourceId");
        resourceType = getArguments().getInt("resourceType");
        articleId = getArguments().getString("articleId");
        title = getArguments().getString("title");
        subTitle = getArguments().getString("subTitle");
        coverImage = getArguments().getString("coverImage");

        // TextUtils.isEmpty treats null and an empty string alike, so a missing argument also
        // falls back to the resource text.
        if (TextUtils.isEmpty(title)) title = getString(R.string.text_share_title);
        if (TextUtils.isEmpty(subTitle)) subTitle = getString(R.string.text_share_subtitle);
        if (TextUtils.isEmpty(coverImage)) coverImage = getString(R.string.text_share_image);

        // Built before the presenter is asked, so copy and browser actions have a URL even if no
        // link ever arrives.
        shareUrl = ShareUrlBuilder.buildArticleUrl(articleId, resourceId, resourceType);
        articleAddGroup.setVisibility(TextUtils.isEmpty(myPublisherId) ? View.GONE : View.VISIBLE);
        articleComment.setVisibility(TextUtils.isEmpty(myPublisherId) ? View.GONE : View.VISIBLE);

        // Without permission the locally built URL stays in use.
        if (mPresenter.hasSharePermission()) mPresenter.shareLink(articleId);
    }

    @OnClick({R.id.v_dialog_wechat, R.id.v_dialog_wechat_circle, R.id.v_dialog_sina,
            R.id.v_dialog_qq, R.id.v_dialog_email, R.id.v_dialog_sms,
            R.id.v_dialog_copy_url, R.id.v_dialog_browser, R.id.btn_dialog_cancel,
            R.id.v_dialog_article_add_group,R.id.v_dialog_article_comment})
    public void onViewClicked(View view) {
        // Web media is built only for the four social platforms; email and SMS send the fixed
        // invite text without the article URL, and the other cases leave web null and never read
        // it.
        UMWeb web = null;
        if (view.getId() == R.id.v_dialog_wechat || view.getId() == R.id.v_dialog_wechat_circle
                || view.getId() == R.id.v_dialog_sina || view.getId() == R.id.v_dialog_qq) {
            UMImage image = new UMImage(getContext(), coverImage);
            web = new UMWeb(shareUrl);
            web.setTitle(title);
            web.setDescription(subTitle);
            web.setThumb(image);
        }
        switch (view.getId()) {
            case R.id.v_dialog_wechat:
                // mContext must be an Activity for this cast; the menu is not dismissed here,
                // because onResult, onError or onCancel close it when the share finishes.
                new ShareAction((Activity) mContext)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(this)
                        .share();
                break;
            case R.id.v_dialog_wechat_circle:
                new ShareAction((Activity) mContext)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(this)
                        .share();
                break;
            case R.id.v_dialog_sina:
                new ShareAction((Activity) mContext)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(this)
                        .share();
                break;
            case R.id.v_dialog_qq:
                new ShareAction((Activity) mContext)
                        .withMedia(web)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(this)
                        .share();
                break;
            case R.id.v_dialog_email:
                new ShareAction((Activity) mContext)
                        .withText(getResources().getString(R.string.text_invite_sms))
                        .setPlatform(SHARE_MEDIA.EMAIL)
                        .setCallback(this)
                        .share();
                break;
            case R.id.v_dialog_sms:
                new ShareAction((Activity) mContext)
                        .withText(getResources().getString(R.string.text_invite_sms))
                        .setPlatform(SHARE_MEDIA.SMS)
                        .setCallback(this)
                        .share();
                break;
            case R.id.v_dialog_copy_url:
                // Copy and browser finish at once, so the menu closes right after them.
                ActivityModule.copyToClipboard(mContext,shareUrl);
                CommonToast.makeText(mContext, 1).show();
                dismissAllowingStateLoss();
                break;
            case R.id.v_dialog_browser:
                BrowserUtils.open(mContext, shareUrl);
                dismissAllowingStateLoss();
                break;
            case R.id.v_dialog_article_add_group:
                // Reachable only when the row is visible, that is, when myPublisherId is
                // non-empty; the next dialog is shown on the same fragment manager before this one
                // closes.
                ArticleGroupListDialog.newInstance(myPublisherId, articleId).show(getFragmentManager());
                dismissAllowingStateLoss();
                break;
            case R.id.v_dialog_article_comment:
                CommentArticleDialog.newInstance(resourceId, articleId).show(getFragmentManager());
                dismissAllowingStateLoss();
                break;
            case R.id.btn_dialog_cancel:
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping also closes any progress indicator so it is not left showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public FragmentActivity getSupportActivity() {
        return getActivity();
    }

    @Override
    public void showShareLink(String url) {
        // Overrides the locally built URL for every later click.
        shareUrl = ShareUrlBuilder.buildFromUrl(url);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        progressDialog.hide();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(mContext, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Nulling it makes onResult, onError and onCancel return early if they arrive after
        // destruction.
        progressDialog = null;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        progressDialog.show();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Success shows a toast and closes; error and cancel below close without one.
        if (progressDialog == null) return;
        progressDialog.dismiss();
        CommonToast.makeText(mContext, 1).show();
        dismissAllowingStateLoss();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        if (progressDialog == null) return;
        progressDialog.dismiss();
        dismissAllowingStateLoss();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (progressDialog == null) return;
        progressDialog.dismiss();
        dismissAllowingStateLoss();
    }
}
