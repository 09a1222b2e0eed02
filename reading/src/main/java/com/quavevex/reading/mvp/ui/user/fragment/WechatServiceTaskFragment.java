/*
 * Shows a QR image and lets the user save it to shared storage. The fragment is the view for two
 * presenters: the injected UserCenterPresenter loads user info and answers through
 * showQrcodeResult, and the base FileSavePresenter writes the image. On success showQrcodeResult
 * loads the URL into ivQrcode; on failure it shows the text as a message. The save button reaches
 * onStoragePermissionGranted, which passes the current bitmap and a target file to saveBitmap.
 * onSaveSuccess and showSaveError show the outcome as toasts.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.commonres.widget.toast.CommonToast;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.WechatServiceTaskComponent;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.mvp.contract.FileSaveContract;
import com.quavevex.reading.mvp.contract.UserCenterContract;
import com.quavevex.reading.mvp.presenter.FileSavePresenter;
import com.quavevex.reading.mvp.presenter.UserCenterPresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import javax.inject.Inject;

/**
 * @desc: 关注公众号的任务
 */
@Route(path = "/page/service/wechat")
public class WechatServiceTaskFragment extends BaseFragment<FileSavePresenter> implements View.OnClickListener,
        UserCenterContract.UserCenterView, FileSaveContract.FileSaveView {
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    @Inject
    RxPermissions rxPermissions;
    @Inject
    ImageLoader imageLoader;
    /**
     * A second presenter, apart from the base class's presenter field, which here is the
     * FileSavePresenter.
     */
    @Inject
    UserCenterPresenter userCenterPresenter;

    public static WechatServiceTaskFragment newInstance() {
        Bundle args = new Bundle();
        WechatServiceTaskFragment fragment = new WechatServiceTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The fragment is passed twice, as view and as userCenterView, so each presenter gets it
        // under its own contract.
        WechatServiceTaskComponent.builder().appComponent(appComponent).view(this).userCenterView(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wechat_service_task, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbar(R.id.toolbar);
        ((MyToolbar) toolbar).applyDefaultStyle();
        ((MyToolbar) toolbar).setToolbarTitle("关注公众号");
        initListeners();

        // Starts the load whose result reaches showQrcodeResult.
        userCenterPresenter.loadUserInfo(false);
    }

    private void initListeners() {
    }

    @Override
    public void setData(@Nullable Object payload) {
    }

    @Override
    @OnClick(R.id.btn_save_image)
    public void onClick(View v) {
        //点击保存图片
        onStoragePermissionGranted();
    }

    @Override
    public Context getHostContext() {
        return context;
    }

    @Override
    public void showQrcodeResult(boolean isSuccess, String urlOrMsg) {
        if (isSuccess) {
            // urlOrMsg holds the image URL on success and the error text otherwise.
            ImageLoaderUtils.loadImage(getHostContext(), imageLoader, ivQrcode, urlOrMsg);
        } else {
            showMessage(urlOrMsg);
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    /**
     * Does nothing until the code has loaded (the placeholder is a colour).
     * The file goes into the public DCIM folder, named with the current millisecond count plus
     * ".jpg".
     */
    @Override
    public void onStoragePermissionGranted() {
        if (!(ivQrcode.getDrawable() instanceof BitmapDrawable)) {
            return;
        }

        // The target folder is the public DCIM directory from Environment, so the file lands in
        // shared storage, not app storage.
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
        String fileName = System.currentTimeMillis() + ".jpg";
        File imageFile = new File(picturesDir, fileName);
        // The saved image is the bitmap the view's drawable currently holds.
        Bitmap bitmap = ((BitmapDrawable) ivQrcode.getDrawable()).getBitmap();
        presenter.saveBitmap(bitmap, imageFile);
    }

    @Override
    public void onSaveSuccess(String message) {
        CommonToast.makeText(context, 2, message).show();
    }

    @Override
    public void showSaveError(String message) {
        CommonToast.makeText(context, 3, message).show();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(context, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only rxPermissions is nulled here; imageLoader and userCenterPresenter keep their
        // references.
        rxPermissions = null;
    }
}
