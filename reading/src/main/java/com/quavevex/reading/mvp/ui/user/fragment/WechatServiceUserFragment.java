/*
 * Shows the customer-service QR code image and saves it to the shared DCIM folder when the save
 * button is tapped. The tap leads to onStoragePermissionGranted, which builds a timestamped file,
 * takes the ImageView's bitmap and passes both to the FileSavePresenter. The result comes back
 * through onSaveSuccess or showSaveError as a toast. The context, host activity and injected
 * RxPermissions are made available through the FileSaveContract.FileSaveView methods.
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
import com.quavevex.reading.di.component.WechatServiceUserComponent;
import com.quavevex.reading.mvp.contract.FileSaveContract;
import com.quavevex.reading.mvp.presenter.FileSavePresenter;
import com.jess.arms.di.component.AppComponent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import javax.inject.Inject;

/**
 * 微信服务
 */
public class WechatServiceUserFragment extends BaseFragment2<FileSavePresenter> implements View.OnClickListener, FileSaveContract.FileSaveView {
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    /**
     * Injected in setupFragmentComponent, exposed by getRxPermissions, and dropped in onDestroy.
     */
    @Inject
    RxPermissions rxPermissions;

    public static WechatServiceUserFragment newInstance() {
        Bundle args = new Bundle();
        WechatServiceUserFragment fragment = new WechatServiceUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as its view, which fills rxPermissions.
        WechatServiceUserComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wechat_service_user, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initToolbar(R.id.toolbar);
        ((MyToolbar) toolbar).applyDefaultStyle();
        ((MyToolbar) toolbar).setToolbarTitle("专属微信客服");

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
        // Every tap on the bound save button runs the save routine directly.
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
        // The target is the shared DCIM directory, and the name is the millisecond clock plus
        // ".jpg". For example, 1700000000123 gives 1700000000123.jpg, so saves in the same
        // millisecond would share a name.
        File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
        String fileName = "";
        fileName += System.currentTimeMillis();
        fileName += ".jpg";
        File image = new File(pictureDir, fileName);
        // This cast needs a BitmapDrawable in the ImageView. A null drawable or another drawable
        // type throws here, before anything reaches the presenter.
        Bitmap bitmap = ((BitmapDrawable) ivQrcode.getDrawable()).getBitmap();
        // The presenter does the writing; this method only picks the bitmap and the destination
        // file.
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
        // Released after super.onDestroy so the injected instance is no longer held by the
        // fragment.
        rxPermissions = null;
    }
}
