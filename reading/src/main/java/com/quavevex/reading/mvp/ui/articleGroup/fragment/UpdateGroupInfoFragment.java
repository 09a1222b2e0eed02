/*
 * Lets the user edit a group's cover, name and summary, and hands the final values back to the
 * screen that opened it. newInstance stores the starting values, and initData copies them into
 * fields before setupViews fills the views. Cover changes start with presenter.requestPermission:
 * the picker from openImagePicker returns in onActivityResult under code 100, the chosen path goes
 * to presenter.uploadImage, and showCoverImage records the new cover. The name is edited in
 * UpdateGroupNameFragment, started under code 201 and read back in onFragmentResult, while summary
 * edits go to the presenter from the text watcher and are recorded by showSummary. Each recorded
 * change sets changed, and onBackPressedSupport builds a result only when that flag is set.
 */
package com.quavevex.reading.mvp.ui.articleGroup.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.google.android.material.textfield.TextInputEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.quavevex.commonres.matisse.MatisseHelper;
import com.quavevex.commonres.matisse.engine.GlideImageEngine;
import com.quavevex.commonres.widget.MyToolbar;
import com.quavevex.reading.R;
import com.quavevex.reading.di.component.UpdateGroupInfoComponent;
import com.quavevex.reading.app.base.BaseFragment2;
import com.quavevex.reading.app.util.ImageLoaderUtils;
import com.quavevex.reading.mvp.contract.ArticleGroupContract;
import com.quavevex.reading.mvp.presenter.UserArticleGroupUpdatePresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.MimeType;

import java.util.List;

import javax.inject.Inject;

/**
 * Description: 更新专刊信息
 */
public class UpdateGroupInfoFragment extends BaseFragment2<UserArticleGroupUpdatePresenter>
        implements ArticleGroupContract.UserArticleGroupView {

    @BindView(R.id.iv_resource_cover)
    ImageView ivResourceCover;
    @BindView(R.id.tv_resource_name)
    TextView tvResourceName;
    @BindView(R.id.edt_resource_summary)
    TextInputEditText edtResourceSummary;
    /**
     * Blocking dialog shown by showLoading and dismissed by hideLoading. It is also dismissed and
     * dropped in onDestroy.
     */
    @Inject
    QMUITipDialog loadingDialog;
    @Inject
    ImageLoader imageLoader;
    /**
     * Not used in this class directly. It reaches the presenter through getRxPermissions for the
     * cover permission request.
     */
    @Inject
    RxPermissions rxPermissions;

    /**
     * The id is passed to every presenter call here: updateGroupSort, uploadImage and, through
     * UpdateGroupNameFragment, renameGroup.
     */
    private String resourceId;
    private int resourceType;
    private String resourceName;
    /**
     * coverImage, resourceName and summary start from the arguments and are overwritten by each
     * recorded change. Whatever they hold when the user leaves is what the result carries.
     */
    private String coverImage;
    private String summary;
    /**
     * Starts false and is never cleared. showCoverImage, showSummary and a non-empty name from
     * code 201 set it.
     */
    private boolean changed;

    public static UpdateGroupInfoFragment newInstance(
            String resourceId, int resourceType, String resourceName, String coverImage, String summary
    ) {
        Bundle args = new Bundle();
        args.putString("resourceId", resourceId);
        // Stored as an int, so initData must read it back with getInt.
        args.putInt("resourceType", resourceType);
        args.putString("resourceName", resourceName);
        args.putString("coverImage", coverImage);
        args.putString("summary", summary);
        UpdateGroupInfoFragment fragment = new UpdateGroupInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this fragment as its view and fills the @Inject fields. The
        // dialog, image loader and permissions object come from this call.
        UpdateGroupInfoComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe back is off, so leaving goes through onBackPressedSupport, where the result is
        // posted.
        setSwipeBackEnable(false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable keeps the summary field visible above the soft keyboard.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article_group_update, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Arguments are read without a null check, so the fragment must come from newInstance. A
        // missing string key gives null, and a missing type gives 0.
        Bundle args = getArguments();
        resourceId = args.getString("resourceId");
        resourceType = args.getInt("resourceType");
        resourceName = args.getString("resourceName");
        coverImage = args.getString("coverImage");
        summary = args.getString("summary");
        setupViews();
    }

    private void setupViews() {
        // The casts below assume that the toolbar set up by initToolbar is a MyToolbar.
        initToolbar(R.id.toolbar);
        ((MyToolbar) toolbar).applyDefaultStyle();
        ((MyToolbar) toolbar).setToolbarTitle("编辑专刊信息");
        tvResourceName.setText(resourceName);
        // The text is set before the watcher is added, so the initial summary does not trigger
        // updateGroupSort.
        edtResourceSummary.setText(summary);
        // The cover comes from the arguments. A null or empty path is passed on to
        // ImageLoaderUtils as it is.
        ImageLoaderUtils.loadImage(context, imageLoader, ivResourceCover, coverImage);
        edtResourceSummary.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every keystroke, and each call sends the full current text.
                presenter.updateGroupSort(resourceId, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Neither row changes state directly. Each one starts a round trip whose answer comes back in
     * onActivityResult (cover, 100) or onFragmentResult (name, 201).
     */
    @OnClick({R.id.layout_resource_cover, R.id.layout_resource_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_resource_cover:
                // 更新封面
                presenter.requestPermission();
                break;

            case R.id.layout_resource_name:
                // 更新名称
                startForResult(UpdateGroupNameFragment.newInstance(resourceId, resourceName), 201);
                break;
        }
    }

    @Override
    public Context getViewContext() {
        return this.context;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return this.mActivity;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    /**
     * Allows a single image. Request code 100 is matched in onActivityResult.
     */
    @Override
    public void openImagePicker() {
        // 打开图片选择器
        MatisseHelper.from(this)
                .choose(MimeType.ofImage(), false)
                .theme(R.style.Matisse_Custom)
                .countable(false)
                .maxSelectable(1)
                .thumbnailScale(0.85f)
                .showSingleMediaType(true)
                .autoHideToolbarOnSingleTap(true)
                .imageEngine(new GlideImageEngine())
                .forResult(100);
    }

    @Override
    public void showCoverImage(String coverImage) {
        // The new cover is loaded and then stored, so the result returned on leaving holds this
        // path and not the one from the arguments.
        ImageLoaderUtils.loadImage(context, imageLoader, ivResourceCover, coverImage);
        this.coverImage = coverImage;
        // Marks that a result must be returned when the screen is left.
        changed = true;
    }

    @Override
    public void showSummary(String summary) {
        // The edit field is not written back, because the text already came from it. Calling
        // setText here would fire the watcher and send updateGroupSort again.
        this.summary = summary;
        changed = true;
    }

    @Override
    public void showToast(String toast) {
        com.jess.arms.c.a_2.d(context, toast);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(context, message);
    }

    @Override
    public boolean onBackPressedSupport() {
        // The keyboard is hidden first so it does not stay open over the previous screen.
        hideKeyboard();
        // A result is set only when something changed. It always carries all three fields, and the
        // caller reads them with getCoverImage, getResourceName and getSummary.
        if (changed) {
            Bundle data = new Bundle();
            data.putString("coverImage", coverImage);
            data.putString("resourceName", resourceName);
            data.putString("summary", summary);
            setFragmentResult(Activity.RESULT_OK, data);
        }
        // The base class handles the pop. The result set above is delivered to the caller's
        // onFragmentResult.
        return super.onBackPressedSupport();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // This also runs when UpdateGroupNameFragment is pushed on top, so the summary keyboard
        // does not carry over to it.
        hideKeyboard();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Other request codes, or a cancel from the name screen (its close button), fall through
        // with no change.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            String name = UpdateGroupNameFragment.getResourceName(data);
            // A null or empty name leaves the current name and the changed flag untouched.
            if (!TextUtils.isEmpty(name)) {
                changed = true;
                resourceName = name;
                tvResourceName.setText(name);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first path is used, which matches maxSelectable(1). At least one path is
        // assumed.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Matisse
            List<String> selectedPictures = MatisseHelper.obtainPathResult(data);
            String filePath = selectedPictures.get(0);
            // The preview is not updated here. The cover changes only when showCoverImage is
            // called with the uploaded image.
            presenter.uploadImage(resourceId, filePath);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so its window does not outlive the fragment.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The injected references are dropped. showLoading and hideLoading must not be reached
        // after this point.
        loadingDialog = null;
        this.imageLoader = null;
        this.rxPermissions = null;
    }

    /**
     * Reads the cover key written in onBackPressedSupport. A null bundle gives null, as it does in
     * getResourceName and getSummary.
     */
    public static String getCoverImage(@Nullable Bundle extras) {
        if (extras != null) {
            return extras.getString("coverImage");
        }
        return null;
    }

    public static String getResourceName(@Nullable Bundle extras) {
        if (extras != null) {
            return extras.getString("resourceName");
        }
        return null;
    }

    public static String getSummary(@Nullable Bundle extras) {
        if (extras != null) {
            return extras.getString("summary");
        }
        return null;
    }
}
