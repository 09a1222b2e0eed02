/*
 * Bottom sheet that shares one web page through a social sharing library, by email or SMS, by
 * copying its link or by opening it in a browser. Title, subtitle, cover image and link travel in
 * the fragment arguments and are read into fields in initData. String resources fill any empty
 * value except the link. onViewClicked builds a web card for the four social targets and plain
 * invite text for email and SMS, passing this dialog as the share callback. The callbacks show the
 * injected loading dialog when sharing starts, and hide it and close the sheet when sharing ends,
 * fails or is cancelled.
 */
package com.quavevex.reading.mvp.ui.user.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.quavevex.commonres.widget.toast.CommonToast;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseDialog;
import com.quavevex.reading.app.util.ActivityModule;
import com.quavevex.reading.app.util.BrowserUtils;
import com.quavevex.reading.di.component.DialogComponentBuilder;
import com.quavevex.reading.mvp.contract.ShareContract;
import com.quavevex.reading.mvp.presenter.DialogSharePresenter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import javax.inject.Inject;

/**
 * 通用分享Dialog
 */
public class DialogCommonShare extends BaseDialog<DialogSharePresenter> implements
    ShareContract.ShareView,
    UMShareListener {

  /**
   * Injected by setupFragmentComponent; onDestroy sets it to null, and the result callbacks test
   * for that so late results do nothing.
   */
  @Inject
  QMUITipDialog loadingDialog;

  /**
   * These fields are filled in initData and read on each click, by which point empty arguments
   * have already been replaced with defaults.
   */
  private String title;
  private String subTitle;
  private String coverImage;
  private String webUrl;

  public static DialogCommonShare newInstance(String title, String subTitle,
      String webUrl) {
    // Passing an empty cover makes initData substitute the default share image resource.
    return newInstanceWithCover(title, subTitle, "", webUrl);
  }

  public static DialogCommonShare newInstanceWithCover(String title, String subTitle,
      String coverImage, String webUrl) {
    Bundle args = new Bundle();
    args.putString("title", title);
    args.putString("subTitle", subTitle);
    args.putString("coverImage", coverImage);
    args.putString("webUrl", webUrl);
    DialogCommonShare instance = new DialogCommonShare();
    instance.setArguments(args);
    return instance;
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    // Builds the dialog component with this view and injects loadingDialog; without this call the
    // field stays null.
    DialogComponentBuilder.builder().appComponent(appComponent).view(this).build().inject(this);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    setGravity(Gravity.BOTTOM);

  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_share_common, container, false);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // Arguments are read only here, so the fields stay unset until initData runs. For example,
    // newInstance("", null, url) ends with title from text_share_title, subTitle from
    // text_share_subtitle and coverImage from text_share_image, while webUrl keeps url.
    title = getArguments().getString("title");
    subTitle = getArguments().getString("subTitle");
    coverImage = getArguments().getString("coverImage");
    webUrl = getArguments().getString("webUrl");
    if (TextUtils.isEmpty(title)) {
      title = getString(R.string.text_share_title);
    }

    if (TextUtils.isEmpty(subTitle)) {
      subTitle = getString(R.string.text_share_subtitle);
    }

    if (TextUtils.isEmpty(coverImage)) {
      coverImage = getString(R.string.text_share_image);
    }

  }

  @OnClick({R.id.v_dialog_wechat, R.id.v_dialog_wechat_circle, R.id.v_dialog_sina,
      R.id.v_dialog_qq, R.id.v_dialog_email, R.id.v_dialog_sms, R.id.v_dialog_copy_url,
      R.id.v_dialog_browser, R.id.btn_dialog_cancel})
  public void onViewClicked(View view) {
    ShareAction action = null;
    UMWeb media = null;
    // Only the four social targets get the web card; email and SMS share text alone, and the
    // remaining buttons need no media.
    if (view.getId() == R.id.v_dialog_wechat || view.getId() == R.id.v_dialog_wechat_circle
        || view.getId() == R.id.v_dialog_sina || view.getId() == R.id.v_dialog_qq) {
      // The thumbnail comes from coverImage, which initData has already replaced with the default
      // resource if it was empty.
      UMImage thumb = new UMImage(getContext(), coverImage);
      media = new UMWeb(webUrl);
      media.setTitle(title);
      media.setDescription(subTitle);
      media.setThumb(thumb);
    }
    switch (view.getId()) {
      case R.id.v_dialog_wechat://微信
        // Each share passes this as its callback, so onStart, onResult, onError and onCancel below
        // drive the loading dialog and the closing of the sheet.
        action = new ShareAction(((Activity) context));
        action.withMedia(media)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(this)
            .share();
        break;
      case R.id.v_dialog_wechat_circle://微信朋友圈
        action = new ShareAction(((Activity) context));
        action.withMedia(media)
            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            .setCallback(this)
            .share();
        break;
      case R.id.v_dialog_sina://新浪微博
        action = new ShareAction(((Activity) context));
        action.withMedia(media)
            .setPlatform(SHARE_MEDIA.SINA)
            .setCallback(this)
            .share();
        break;
      case R.id.v_dialog_qq://QQ
        action = new ShareAction(((Activity) context));
        action.withMedia(media)
            .setPlatform(SHARE_MEDIA.QQ)
            .setCallback(this)
            .share();
        break;
      case R.id.v_dialog_email://邮件
        action = new ShareAction(((Activity) context));
        // Email and SMS send the fixed invite text resource, not the page link or title.
        action.withText(getResources().getString(R.string.text_invite_sms))
            .setPlatform(SHARE_MEDIA.EMAIL)
            .setCallback(this)
            .share();
        break;
      case R.id.v_dialog_sms://短信
        action = new ShareAction(((Activity) context));
        action.withText(getResources().getString(R.string.text_invite_sms))
            .setPlatform(SHARE_MEDIA.SMS)
            .setCallback(this)
            .share();
        break;
      // Copy and browser act at once and close the sheet here, because no share callback follows
      // them.
      case R.id.v_dialog_copy_url://复制链接
        ActivityModule.copyToClipboard(context, webUrl);
        CommonToast.makeText(context, 1).show();
        // dismissAllowingStateLoss closes the sheet even if the host has already saved its state.
        dismissAllowingStateLoss();
        break;
      case R.id.v_dialog_browser://浏览器
        BrowserUtils.openUrl(context, webUrl);
        dismissAllowingStateLoss();
        break;
      case R.id.btn_dialog_cancel:
        dismissAllowingStateLoss();
        break;
    }

  }

  @Override
  public void showMessage(@NonNull String message) {

  }

  @Override
  public void onStop() {
    super.onStop();
    // Hides the spinner when the host stops, for example when a share target app comes to the
    // front.
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public FragmentActivity getSupportActivity() {
    return getActivity();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    // Null marks the dialog as destroyed for the result callbacks.
    loadingDialog = null;
  }

  @Override
  public void onStart(SHARE_MEDIA share_media) {
    // The spinner stays up until one of the three ending callbacks hides it.
    loadingDialog.show();
  }

  @Override
  public void onResult(SHARE_MEDIA share_media) {
    if (loadingDialog == null) {
      return;
    }
    loadingDialog.dismiss();
    // Only a successful share shows the toast; errors and cancels close the sheet silently.
    CommonToast.makeText(context, 1).show();
    dismissAllowingStateLoss();
  }

  @Override
  public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    if (loadingDialog == null) {
      return;
    }
    loadingDialog.dismiss();
    dismissAllowingStateLoss();
  }

  @Override
  public void onCancel(SHARE_MEDIA share_media) {
    if (loadingDialog == null) {
      return;
    }
    loadingDialog.dismiss();
    dismissAllowingStateLoss();
  }
}
