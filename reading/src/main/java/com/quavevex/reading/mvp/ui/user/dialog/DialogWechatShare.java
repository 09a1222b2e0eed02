/*
 * Bottom-sheet share dialog that sends one web link, with title, description and thumbnail, to
 * WeChat chat or WeChat Moments through the UMeng share SDK. The text fields come from the
 * arguments Bundle, and initData replaces empty ones with string resources. The dialog is its own
 * UMShareListener: onStart shows the injected loading dialog, and result, error or cancel hide it
 * and close the share dialog.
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
import com.quavevex.reading.di.component.ShareDialogComponent;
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

public class DialogWechatShare extends BaseDialog<DialogSharePresenter> implements ShareContract.ShareView, UMShareListener {
    @Inject
    QMUITipDialog loadingDialog;
    private String title;
    private String subTitle;
    private String coverImage;
    private String webUrl;


    public static DialogWechatShare newInstance(String title, String subTitle, String webUrl) {
        // The three-argument form passes an empty cover, which initData swaps for the default
        // share image resource.
        return newInstance(title, subTitle, "", webUrl);
    }

    public static DialogWechatShare newInstance(String title, String subTitle, String coverImage, String webUrl) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("subTitle", subTitle);
        args.putString("coverImage", coverImage);
        args.putString("webUrl", webUrl);
        DialogWechatShare fragment = new DialogWechatShare();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        ShareDialogComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_share_wechat, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only title, subtitle and cover get defaults; webUrl is used as passed.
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

    @OnClick({R.id.v_dialog_wechat, R.id.v_dialog_wechat_circle, R.id.btn_dialog_cancel})
    public void onViewClicked(View view) {
        UMWeb umWeb = null;

        // Media is built only for share targets, so a cancel click leaves umWeb null and never
        // reaches a ShareAction.
        if (view.getId() == R.id.v_dialog_wechat ||
                view.getId() == R.id.v_dialog_wechat_circle ||
                view.getId() == R.id.v_dialog_sina ||
                view.getId() == R.id.v_dialog_qq) {
            // The cover string goes to UMImage as it is, whether it is the caller's value or the
            // resource default.
            UMImage umImage = new UMImage(getContext(), coverImage);
            umWeb = new UMWeb(webUrl);
            umWeb.setTitle(title);
            umWeb.setDescription(subTitle);
            umWeb.setThumb(umImage);
        }

        switch (view.getId()) {
            case R.id.v_dialog_wechat:
                // The context field must be an Activity for ShareAction. Passing this as the
                // callback makes the dialog receive the share lifecycle events below.
                new ShareAction((Activity) context).withMedia(umWeb).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(this).share();
                break;
            case R.id.v_dialog_wechat_circle:
                new ShareAction((Activity) context).withMedia(umWeb).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(this).share();
                break;
            case R.id.btn_dialog_cancel:
                dismissAllowingStateLoss();
                break;

        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the spinner when the host stops, for example while WeChat is in front. The
        // reference is kept, so later share callbacks can still dismiss it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public FragmentActivity getSupportActivity() {
        return getActivity();
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The early returns in onResult, onError and onCancel guard against this null when a share
        // result arrives after destruction.
        loadingDialog = null;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Shown when the SDK starts the share; each of the three end callbacks dismisses it.
        loadingDialog.show();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismiss();
        // Only a successful share shows this toast; error and cancel close silently.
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
