/*
 * Shows one cover image full-screen and lets the user close it or save it to the gallery. initData
 * reads the image URL from the arguments and draws it with the injected ImageLoader. The save
 * button hands the displayed bitmap and a new file in the public DCIM directory to the presenter,
 * which reports back through onSaveSuccess or showSaveError. The context, activity and
 * RxPermissions getters provide the FileSaveView contract.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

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

import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.commonres.widget.toast.CommonToast;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseMvpFragment;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.di.component.CoverBrowserComponent;
import com.quavevex.reading.mvp.contract.FileSaveContract;
import com.quavevex.reading.mvp.presenter.FileSavePresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import javax.inject.Inject;

public class CoverBrowserFragment extends BaseMvpFragment<FileSavePresenter>
        implements FileSaveContract.FileSaveView, View.OnClickListener {
    @Inject
    RxPermissions rxPermissions;
    @Inject
    ImageLoader imageLoader;

    @BindView(R.id.iv_cover)
    ImageView ivCover;

    private String imageUrl;

    public static CoverBrowserFragment newInstance(String imageUrl) {
        Bundle args = new Bundle();
        args.putString("image", imageUrl);
        CoverBrowserFragment fragment = new CoverBrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        CoverBrowserComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browser_cover, container, false);
        // Pushes the app bar below the status bar, so it is not drawn underneath it.
        ImmersionBar.setTitleBarMarginTop(activity, view.findViewById(R.id.appbar_layout));
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        imageUrl = getArguments().getString("image");
        loadImage();
    }

    private void loadImage() {
        ImageLoaderUtils.loadImage(getContext(), imageLoader, ivCover, imageUrl);
    }

    @OnClick({R.id.btn_toolbar_right, R.id.btn_save_image})
    @Override
    public void onClick(View v) {
        // Close pops the fragment; save calls onStoragePermissionGranted directly.
        switch (v.getId()) {
            case R.id.btn_toolbar_right:
                popBack();
                break;
            case R.id.btn_save_image:
                onStoragePermissionGranted();
                break;
            default:
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public Context getContext() {
        return hostContext;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return activity;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void onStoragePermissionGranted() {
        // The file name is the current time in milliseconds with a .jpg suffix, placed in the
        // public DCIM directory.
        File galleryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File dir = galleryPath.getAbsoluteFile();
        String fileName = System.currentTimeMillis() + ".jpg";
        File destFile = new File(dir, fileName);

        // Nothing is saved when the drawable is not a BitmapDrawable, including when it is null,
        // because only that type yields a Bitmap here.
        if (!(ivCover.getDrawable() instanceof BitmapDrawable)) {
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) ivCover.getDrawable()).getBitmap();
        presenter.saveBitmap(bitmap, destFile);
    }

    @Override
    public void onSaveSuccess(String message) {
        CommonToast.makeText(hostContext, 1, message).show();
    }

    @Override
    public void showSaveError(String message) {
        CommonToast.makeText(hostContext, 2, message).show();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(hostContext, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxPermissions = null;
        imageLoader = null;
    }
}
