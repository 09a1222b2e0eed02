/*
 * Screen that edits an existing folder's name, intro and cover. It is started for a result with a
 * folder id and fetches the folder through ApiClient. It fills the fields from the response and
 * keeps the fetched SimpleResource as the baseline that hasChanges compares against. A new cover
 * passes through the storage permission, MultiImageSelector, UCrop cropping to 16:9 and
 * ImageUploader, which stores the uploaded image id and URL. saveChanges validates the input,
 * sends FolderApi.update, and returns the edited values to the caller as result extras. Closing or
 * pressing back goes through confirmExit, which asks before dropping unsaved edits.
 */
package com.galleza.hulu.folder;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.api.ApiClient;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ImageUploader;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.FolderApi;
import com.galleza.hulu.common.callback.ObjectCallback;
import com.galleza.hulu.entity.common.CoverImage;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.utils.SnackbarBuilder;
import com.galleza.hulu.lib.view.toast.ToastHelper;
import com.galleza.hulu.lib.view.imageview.SimpleDraweeIconView;
import com.galleza.hulu.login.filter.LengthInputFilter;
import com.yalantis.ucrop.UCrop;

import me.nereo.multi_image_selector.MultiImageSelector;

import java.io.File;
import java.util.ArrayList;

/**
 * 编辑收藏夹属性，包括收藏夹名称、简介、封面
 */
public class FolderUpdateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Result extra keys filled on a successful save, carrying the new name, intro and cover URL
     * back to the caller.
     */
    public static final String EXTRA_FOLDER_NAME = "folderName";

    public static final String EXTRA_FOLDER_INTRO = "folderIntro";

    public static final String EXTRA_FOLDER_IMAGE = "folderImage";

    public static final int REQUEST_UPDATE_FOLDER = 320;

    /**
     * Request code matched in onRequestPermissionsResult so that picking the image resumes once
     * access is granted.
     */
    private static final int PERMISSION_REQUEST_STORAGE = 101;

    /** 识别码，选择图片 */
    private static final int REQUEST_PICK_IMAGE = 2;

    private static final int REQUEST_CODE_SECONDARY = 102;

    @BindView(R.id.root_folder_update) CoordinatorLayout rootFolderUpdate;
    @BindView(R.id.iv_folder_update_cover) SimpleDraweeIconView ivFolderUpdateCover;
    @BindView(R.id.et_folder_update_name) EditText etFolderUpdateName;
    @BindView(R.id.et_folder_update_intro) EditText etFolderUpdateIntro;

    private String folderId;
    /**
     * folderName, folderIntro and folderImage hold the current edit state. They are seeded from
     * the fetched folder and overwritten by readInputs and by a cover upload. coverImageId stays
     * empty until an upload succeeds, and its value is what update sends for the cover.
     */
    private String folderName;
    private String folderIntro;
    private String folderImage;
    private String coverImageId;

    /**
     * Server copy of the folder. It stays null until fetchFolder succeeds, and hasChanges and the
     * cover click use that null to ignore input before loading finishes.
     */
    private SimpleResource folder;

    /**
     * 编辑收藏夹属性
     * @param context 当前所在 activity
     * @param folderId 收藏夹id
     */
    public static void start(Context context, String folderId) {

        // A context that is not an Activity starts nothing, because startActivityForResult needs
        // an Activity.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, FolderUpdateActivity.class);
            intent.putExtra("folderId", folderId);
            activity.startActivityForResult(intent, REQUEST_UPDATE_FOLDER);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_folder_update;
    }

    @Override
    protected void readIntentExtras() {
        folderId = getIntent().getStringExtra("folderId");
        if (TextUtils.isEmpty(folderId)) {
            finish(); // 没有收藏夹id，直接退出
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setLightStatusBar(true);

        // The name field is capped at 24 by the filter, which also shows an error through the
        // listener; the intro field is capped at 48 without a message.
        LengthInputFilter nameFilter = new LengthInputFilter(24);
        nameFilter.setOnLimitListener(new LengthInputFilter.OnLimitListener() {
            @Override
            public void onLimitExceeded() {
                ToastHelper.showError(FolderUpdateActivity.this, "字数超过限制");
            }
        });
        etFolderUpdateName.setFilters(new InputFilter[] { nameFilter });
        etFolderUpdateIntro.setFilters(new InputFilter[] { new LengthInputFilter(48) });
    }

    /**
     * 展示收藏夹信息
     * @param folder 收藏夹信息简化
     */
    private void showFolderInfo(@Nullable SimpleResource folder) {
        if (folder == null) {
            return;
        }
        // Seeds the edit state from the server values, so hasChanges starts out false until the
        // user edits something.
        folderName = folder.getResourceName();
        folderIntro = folder.getIntro();
        folderImage = folder.getCoverImage();
        ivFolderUpdateCover.setImageURI(folder.getCoverImage());
        etFolderUpdateName.setText(folder.getResourceName());
        etFolderUpdateIntro.setText(folder.getIntro());
    }

    @Override
    protected void loadData() {
        fetchFolder(folderId);
    }

    @OnClick({R.id.close, R.id.save, R.id.iv_folder_update_cover})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close: // 关闭编辑页面
                confirmExit();
                break;
            case R.id.save: // 保存编辑
                saveChanges();
                break;
            case R.id.iv_folder_update_cover: // 选择封面图片
                // Cover picking is ignored until the folder has loaded.
                if (folder == null) {
                    return;
                }
                pickCoverImage();
                break;
            // Refetches the folder with the same id.
            case R.id.snackbar_action:
                fetchFolder(folderId);
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed on key up, so it goes through the same unsaved-changes check as the
        // close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 确认退出编辑页面
     */
    private void confirmExit() {
        readInputs(); // 读取收藏夹名称和介绍
        if (hasChanges()) { // 对收藏夹名称、介绍做了修改
            AlertDialog.Builder builder = new AlertDialog.Builder(FolderUpdateActivity.this);
            // The positive button discards the edits and closes; the negative button only
            // dismisses the dialog and keeps editing.
            builder.setPositiveButton("", new DialogInterface.OnClickListener() { // 不保存就直接退出
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setMessage("");// 弹出退出收藏夹编辑确认框
            builder.create().show();
        } else { // 对收藏夹名称、介绍没做修改，直接退出
            finish();
        }
    }

    /**
     * Copies the current field text into the edit state; confirmExit and saveChanges call it first
     * so hasChanges compares what is on screen.
     */
    private void readInputs() {
        folderName = etFolderUpdateName.getText().toString();
        folderIntro = etFolderUpdateIntro.getText().toString();
    }

    /**
     * 收藏夹信息（封面图片，名称，简介）是否有变化
     * @return 有变化 return true, 无变化 return false
     */
    private boolean hasChanges() {
        if (folder == null) { // 收藏夹信息尚未加载
            return false;
        }
        // The cover URL is compared with TextUtils.equals, which accepts null, while name and
        // intro use String.equals on the values from readInputs. For example, renaming "A" to "B"
        // with the same intro and no upload returns true through the name check.
        return !TextUtils.equals(folderImage, folder.getCoverImage())
                || !folderName.equals(folder.getResourceName())
                || !folderIntro.equals(folder.getIntro())
                || !TextUtils.isEmpty(coverImageId); // 点击封面后有可能选择了同一个图片
    }

    /**
     * 保存收藏夹信息（封面，名称，简介）变更
     */
    private void saveChanges() {
        readInputs(); // 读取收藏夹名称和介绍

        if (!hasChanges()) { // 未做任何修改
            ToastUtils.showToast("尚未进行任何修改");
            return;
        }

        if (TextUtils.isEmpty(folderName)) {
            ToastUtils.showToast("");
            return;
        }

        // The same 24 and 48 limits are checked again with DensityUtils.getStringWidth before the
        // request is sent.
        if (DensityUtils.getStringWidth(folderName) > 24) {
            ToastUtils.showToast("名称长度超过24字符");
            return;
        }
        if (DensityUtils.getStringWidth(folderIntro) > 48) {
            ToastUtils.showToast("介绍长度超过48字符");
            return;
        }
        // An unchanged name is sent as an empty string, while the intro and coverImageId are
        // passed as they are. For example, keeping the name "Trips" and editing only the intro
        // sends "" for the name.
        FolderApi.update(folderId,
                folderName.equals(folder.getResourceName()) ? "" : folderName,
                        folderIntro, coverImageId, 1,
                        new ApiCallback<String>() {
                            @Override
                            public void onStart() {
                                showDialog("");
                            }

                            @Override
                            public void onSuccess(String response) {
                                dismissDialog();

                                ToastHelper.show(FolderUpdateActivity.this, "");

                                // The launching intent is reused as the result. folderImage holds
                                // the uploaded URL if an upload succeeded, and the fetched cover
                                // otherwise.
                                Intent intent = getIntent();
                                intent.putExtra(EXTRA_FOLDER_NAME, folderName);
                                intent.putExtra(EXTRA_FOLDER_INTRO, folderIntro);
                                intent.putExtra(EXTRA_FOLDER_IMAGE, folderImage);

                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }

                            @Override
                            public void onFailure(ErrorMessage errorMessage) {
                                dismissDialog();
                                ToastUtils.showToast(errorMessage.getMessage());
                            }
                        });
    }

    private void fetchFolder(final String folderId) {
        // A progress dialog is shown for every fetch, including retries from the snackbar, and
        // both callbacks dismiss it.
        showDialog("");

        ApiClient.getInstance().resource("folder")
                .id(folderId)
                .callback(new ObjectCallback<SimpleResource>(SimpleResource.class) {
                    @Override
                    public void onSuccess(SimpleResource response) {
                        dismissDialog();
                        folder = response;
                        showFolderInfo(folder);
                    }

                    @Override
                    public void onFailure(ErrorMessage errorMessage) {
                        dismissDialog();
                        // When the error has no message text, no snackbar appears, so the retry
                        // action is offered only for errors that carry text.
                        if (errorMessage != null&&!TextUtils.isEmpty(errorMessage.getMessage())) {
                            // This activity is passed as the action's click listener, so tapping
                            // the action is handled by onClick.
                            SnackbarBuilder.create(rootFolderUpdate)
                                    .setAction("", FolderUpdateActivity.this)
                                    .setMessage(errorMessage.getMessage())
                                    .setDuration(Snackbar.LENGTH_INDEFINITE)
                                    .show();
                        }
                    }
                }).execute();
    }

    /**
     * 点击编辑框以外的区域时隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is still passed to super so the touch reaches
        // its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, ev)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否点击在非EditText上，如果是则隐藏键盘
     * @param v   当前EditText所在的视图
     * @param ev  触摸事件
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        // Builds the focused EditText's rectangle from its window position and size and tests the
        // touch with strict bounds, so a touch on the edge counts as outside. Example: a field at
        // (40, 200) sized 300x60 spans x 40 to 340 and y 200 to 260; a touch at (100, 230) keeps
        // the keyboard, and one at (100, 300) hides it. A null or non-EditText view returns false,
        // which keeps the view non-null in dispatchTouchEvent.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void pickCoverImage() {
        // Below JELLY_BEAN the storage check is skipped. Otherwise a missing grant goes through
        // requestStoragePermission, and onRequestPermissionsResult calls this method again once
        // access is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale), PERMISSION_REQUEST_STORAGE);
        } else {
            // The selection comes back in onActivityResult under REQUEST_PICK_IMAGE.
            MultiImageSelector.create()
                    .showCamera(true)
                    .b()
                    .start(this, REQUEST_PICK_IMAGE);
        }
    }

    /**
     * Requests given permission.
     * If the permission has been denied previously, a dialog will prompt the user to grant the
     * permission, otherwise it is requested directly.
     * @param permission 权限
     * @param rationale   描述权限授予的原因
     * @param requestCode 申请码
     */
    private void requestStoragePermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            // Cancel in the rationale dialog has no listener, so the picker is not opened in that
            // case.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(FolderUpdateActivity.this,
                                    new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create()
                    .show();
        } else { // Request the permission directly.
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the first grant result is checked, because only one permission is requested with
        // this code.
        if (requestCode == PERMISSION_REQUEST_STORAGE) {
            // Request for storage permission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission has been granted.
                pickCoverImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE) {
                // Only the first selected path is used. It is cropped to 16:9, capped at 1280x720,
                // and written to a new cache file named after the current time in milliseconds.
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                if (paths.size() > 0){
                    UCrop.Options options = new UCrop.Options();
                    options.setStatusBarColor(Color.parseColor(""));
                    options.setToolbarColor(Color.parseColor("#FAFAFA"));
                    options.setToolbarWidgetColor(Color.parseColor(""));
                    options.setActiveWidgetColor(Color.parseColor(""));
                    UCrop.of(Uri.parse("file://" + paths.get(0)),
                            Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpg")))
                            .withAspectRatio(16, 9)
                            .withMaxResultSize(1280, 720)
                            .withOptions(options)
                            .start(this);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) { // UCrop.REQUEST_CROP == 69
                // The cropped file is uploaded. On success, coverImageId and folderImage change,
                // so hasChanges becomes true even if the same picture was chosen again.
                ImageUploader.upload(this, UCrop.getOutput(data).getPath(), "file",
                        new ImageUploader.UploadCallback() {
                            @Override
                            public void onSuccess(CoverImage image) {
                                coverImageId = image.getId();
                                folderImage = image.getUrl();
                                ivFolderUpdateCover.setImageURI(folderImage);
                            }

                            @Override
                            public void onFailure(ErrorMessage error) {
                                // A failed upload leaves the previous cover URL and image id
                                // unchanged.
                                SnackbarBuilder.create(rootFolderUpdate)
                                        .setMessage("图片上传失败，请稍后重试")
                                        .setDuration(Snackbar.LENGTH_INDEFINITE)
                                        .show();
                                Logger.d((Object) error.toString());
                            }
                        });
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // The UCrop error result is handled for any request code that returns it.
            Logger.d(UCrop.getError(data).getMessage(), new Object[0]);
        }
    }
}
