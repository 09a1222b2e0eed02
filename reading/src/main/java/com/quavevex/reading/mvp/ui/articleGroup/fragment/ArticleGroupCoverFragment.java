/*
 * Shows an article group's cover full-screen. The name and intro are displayed, the cover is shown
 * sharp, and the same image is shown blurred as the background. The edit button is visible only
 * when the creator flag is set. The edit button reports an "isEdit" fragment result and pops. A
 * back press after edit mode resends that result. isEditResult reads the result on the receiving
 * side. The save button passes the loaded cover bitmap and a DCIM file to the presenter, which
 * reports through onSaveSuccess or showSaveError.
 */
package com.quavevex.reading.mvp.ui.articleGroup.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.commonres.widget.toast.CommonToast;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseFragment;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.di.component.ArticleGroupCoverComponent;
import com.quavevex.reading.mvp.contract.FileSaveContract;
import com.quavevex.reading.mvp.presenter.FileSavePresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import javax.inject.Inject;

public class ArticleGroupCoverFragment extends BaseFragment<FileSavePresenter>
        implements View.OnClickListener, FileSaveContract.FileSaveView {

    /**
     * Exposed through getRxPermissions and nulled in onDestroy.
     */
    @Inject RxPermissions rxPermissions;
    @Inject ImageLoader imageLoader;
    @BindView(R.id.iv_cover)            ImageView ivCover;
    @BindView(R.id.iv_cover_background) ImageView ivCoverBackground;
    @BindView(R.id.tv_resource_name)    TextView tvName;
    @BindView(R.id.tv_resource_intro)   TextView tvIntro;
    @BindView(R.id.btn_edit)            View btnEdit;

    /**
     * Read from the "key1" argument, which newInstance fills with isCreator.
     */
    private boolean showEditButton;
    private String resourceName;
    private String resourceIntro;
    private String resourceCover;
    /**
     * Set only by the edit button. Once true, it stays true for the life of the fragment.
     */
    private boolean isEditMode;

    public static ArticleGroupCoverFragment newInstance(boolean isCreator, String resourceName,
                                                        String intro, String cover) {
        Bundle bundle = new Bundle();
        ArticleGroupCoverFragment fragment = new ArticleGroupCoverFragment();
        bundle.putBoolean("key1", isCreator);
        bundle.putString("resourceName", resourceName);
        bundle.putString("resourceIntro", intro);
        bundle.putString("resourceCover", cover);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        ArticleGroupCoverComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorPrimary)
                .init();
    }

    
    protected boolean usesToolbar() {
        return false;
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_article_group_cover_image, container, false);
        // Adds the status bar height as top margin to the app bar and the cover, so they sit below
        // the immersive status bar.
        ImmersionBar.setTitleBarMarginTop(activity, view.findViewById(R.id.appbar_layout),
                view.findViewById(R.id.iv_cover));
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        showEditButton = getArguments().getBoolean("key1");
        resourceName = getArguments().getString("resourceName");
        resourceIntro = getArguments().getString("resourceIntro");
        resourceCover = getArguments().getString("resourceCover");
        initViews();
    }

    private void initViews() {
        btnEdit.setVisibility(showEditButton ? View.VISIBLE : View.GONE);
        tvName.setText(resourceName);
        tvIntro.setText(resourceIntro);
        ImageLoaderUtils.loadImage(getContext(), imageLoader, ivCover, resourceCover);
        // The same cover source is loaded a second time through the blur helper into the
        // background view.
        ImageLoaderUtils.loadBlurImage(getContext(), imageLoader, ivCoverBackground, resourceCover, 50);
    }

    @OnClick({R.id.btn_toolbar_right, R.id.btn_edit, R.id.btn_save_image})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_toolbar_right:
                // Closes without setting a fragment result.
                pop();
                break;
            case R.id.btn_edit:
                // Sets the flag and reports the edit request as a fragment result before popping.
                isEditMode = true;
                Bundle params = new Bundle();
                params.putBoolean("isEdit", isEditMode);
                // The result is set before pop so the fragment underneath receives it when it
                // resumes.
                setFragmentResult(Activity.RESULT_OK, params);
                pop();
                break;
            case R.id.btn_save_image:
                // The save button goes straight to the save path.
                onStoragePermissionGranted();
                break;
            default:
                break;
        }
    }

    @Override
    public Context getContext() {
        return this.context;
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
        // Nothing is saved until the cover has loaded (the placeholder is a colour).
        if (!(ivCover.getDrawable() instanceof BitmapDrawable)) {
            return;
        }
        // The file name is the current time in milliseconds plus ".jpg", so saves made in
        // different milliseconds never share a name.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsoluteFile();
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, fileName);
        Bitmap bitmap = ((BitmapDrawable)ivCover.getDrawable()).getBitmap();
        // Writing is left to the presenter. Its outcome comes back through onSaveSuccess or
        // showSaveError.
        presenter.saveBitmap(bitmap, file);
    }

    @Override
    public void onSaveSuccess(String message) {
        CommonToast.makeText(context, 2, message)
                .show();
    }

    @Override
    public void showSaveError(String errorMessage) {
        CommonToast.makeText(context, 3, errorMessage)
                .show();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(context, message);
    }

    @Override
    public boolean onBackPressedSupport() {
        // If the edit button already set edit mode, the result is sent again on back as well.
        if (isEditMode) {
            Bundle params = new Bundle();
            params.putBoolean("isEdit", isEditMode);
            setFragmentResult(Activity.RESULT_OK, params);
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Returns false for a null bundle or one without the "isEdit" key.
     */
    public static boolean isEditResult(Bundle data) {
        if (data != null) {
            return data.getBoolean("isEdit", false);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected helpers when the fragment is destroyed.
        this.rxPermissions = null;
        this.imageLoader = null;
    }
}
