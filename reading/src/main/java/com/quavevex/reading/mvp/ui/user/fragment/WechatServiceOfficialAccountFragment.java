/*
 * Shows a QR code image and saves it to the shared DCIM folder when the save button is tapped. The
 * tap goes to onStoragePermissionGranted, which builds a timestamped file, takes the bitmap from
 * the ImageView and hands both to the FileSavePresenter. The outcome returns through onSaveSuccess
 * or showSaveError as a toast. The context, host activity and injected RxPermissions are exposed
 * through the FileSaveContract.FileSaveView methods.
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

import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.commonres.widget.toast.CommonToast;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.di.component.WechatServiceOfficialAccountComponent;
import com.quavevex.reading.mvp.contract.FileSaveContract;
import com.quavevex.reading.mvp.presenter.FileSavePresenter;
import com.jess.arms.di.component.AppComponent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import javax.inject.Inject;

/**
 * 微信服务
 */
public class WechatServiceOfficialAccountFragment extends BaseFragment2<FileSavePresenter> implements View.OnClickListener, FileSaveContract.FileSaveView {
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    /**
     * Injected in setupFragmentComponent, returned by getRxPermissions, and set to null in
     * onDestroy.
     */
    @Inject
    RxPermissions rxPermissions;

    public static WechatServiceOfficialAccountFragment newInstance() {
        Bundle args = new Bundle();
        WechatServiceOfficialAccountFragment fragment = new WechatServiceOfficialAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as its view and injects rxPermissions.
        WechatServiceOfficialAccountComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wechat_service_official_account, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbar(R.id.toolbar);
        ((MyToolbar) toolbar).applyDefaultStyle();
        ((MyToolbar) toolbar).setToolbarTitle("微信服务");

        initViews();
    }

    private void initViews() {
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @OnClick({R.id.btn_save_image})
    @Override
    public void onClick(View v) {
        // Every tap on the bound save button goes straight to the save routine; nothing else
        // happens on the way.
        onStoragePermissionGranted();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return mActivity;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void onStoragePermissionGranted() {
        // The file is placed in the shared DCIM directory and named with the current time in
        // milliseconds plus ".jpg". For example, 1700000000000 becomes 1700000000000.jpg. Two
        // saves within the same millisecond would therefore get the same name.
        File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
        String fileName = "";
        fileName += System.currentTimeMillis();
        fileName += ".jpg";
        File image = new File(pictureDir, fileName);
        // The ImageView must hold a BitmapDrawable. A null drawable or any other drawable type
        // makes this line throw before the presenter is reached.
        Bitmap bitmap = ((BitmapDrawable) ivQrcode.getDrawable()).getBitmap();
        // Writing the file is left to the presenter; this method only chooses the bitmap and the
        // path.
        mPresenter.saveBitmap(bitmap, image);
    }

    @Override
    public void onSaveSuccess(String msg) {
        CommonToast.makeText(mContext, 1, msg).show();
    }

    @Override
    public void showSaveError(String msg) {
        CommonToast.makeText(mContext, 2, msg).show();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(mContext, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy so the fragment no longer holds the injected instance.
        rxPermissions = null;
    }
}
