/*
 * Walks a new store through two image steps and then creates it on the server: first a square
 * avatar, then a 16:9 cover, each picked from the device, cropped and uploaded before its id is
 * recorded. The select button checks the storage permission and opens the multi-image picker.
 * onActivityResult then hands the first picked file to UCrop and the cropped file to
 * ImageUploader, whose callback stores the returned id and shows the preview. isHeaderMode decides
 * which step is active and is switched off by next or skip, while headerStepDone, coverUploaded
 * and the two uploading flags drive the labels and block a new pick during an upload. In the cover
 * step, next sends the collected fields to the store endpoint and, on success, opens the store's
 * main page and closes this screen.
 */
package com.galleza.hulu.store.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.api.ApiClient;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.czy1121.view.RoundButton;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ImageUploader;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.callback.ObjectCallback;
import com.galleza.hulu.entity.account.SimpleStore;
import com.galleza.hulu.entity.common.CoverImage;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.store.UserStore;
import com.galleza.hulu.lib.utils.SnackbarBuilder;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

public class StoreCoverActivity extends BaseActivity {
    @BindView(R.id.iv_store_cover)
    SimpleDraweeView ivStoreCover;
    @BindView(R.id.tv_store_name)
    BhTextView tvStoreName;
    @BindView(R.id.iv_store_header)
    SimpleDraweeView ivStoreHeader;
    @BindView(R.id.tob_bar_title)
    BhTextView tobBarTitle;
    @BindView(R.id.skip)
    BhTextView skip;
    @BindView(R.id.tv_store_cover_reminder)
    BhTextView tvStoreCoverReminder;
    @BindView(R.id.btn_store_cover_select)
    RoundButton btnStoreCoverSelect;
    @BindView(R.id.btn_store_cover_next)
    RoundButton btnStoreCoverNext;
    @BindView(R.id.root_store_category)
    CoordinatorLayout rootStoreCategory;

    /**
     * True during the avatar step; only the next and skip handlers change it, always to false, so
     * the flow only moves forward.
     */
    private boolean isHeaderMode = true;


    /**
     * Launches the wizard with the store draft parcelled under the key userStore, which
     * loadIntentData reads back into the userStore field.
     */
    public static void start(Context context, UserStore userStore) {
        Intent intent = new Intent(context, StoreCoverActivity.class);
        intent.putExtra("userStore", userStore);
        context.startActivity(intent);
    }

    private UserStore userStore;

    @Override
    protected void loadIntentData() {
        userStore = getIntent().getParcelableExtra("userStore");
        if (userStore == null) {
            return;
        }
    }

    @Override
    protected void loadInitialData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setLightStatusBar(true);
        tvStoreName.setText(userStore.getName());
        refreshViews();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_store_cover;
    }


    /**
     * The top bar and its icon are bound here too, but they fall to the default branch and do
     * nothing.
     */
    @OnClick({R.id.btn_store_cover_next, R.id.btn_store_cover_select, R.id.skip, R.id.tob_bar, R.id.tob_bar_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.skip:
                onSkip();
                break;
            case R.id.btn_store_cover_next:
                // In the avatar step, next moves to the cover step and copies headerImageId into
                // the draft as its display image; that id is still null if no avatar upload has
                // succeeded.
                if (isHeaderMode) {
                    isHeaderMode = false;
                    headerStepDone = true;
                    refreshViews();
                    userStore.setDisplayImageId(headerImageId);
                } else {
                    // In the cover step, next submits the store; a cover id reaches the draft only
                    // through a successful upload.
                    submitStore();
                }
                break;
            case R.id.btn_store_cover_select:
                // A pick is ignored while an upload is in flight, so a second crop cannot
                // overwrite the flags the pending upload callback relies on.
                if (uploadingCover || uploadingHeader) {
                    return;
                }
                openImagePicker();
                break;
            default:
                break;
        }
    }

    /**
     * Skip in the avatar step moves on to the cover step and discards any uploaded avatar id and
     * preview. Skip in the cover step hides the skip control and discards the cover id and
     * preview, but it stays in cover mode, so next still submits.
     */
    private void onSkip() {
        if(isHeaderMode){
            isHeaderMode = false;
            headerStepDone = true;
            if(!TextUtils.isEmpty(headerImageId)){
                headerImageId = "";
                ivStoreHeader.setImageURI("");
            }
        }else{
            skip.setText("");
            skip.setClickable(false);
            if(!TextUtils.isEmpty(coverImageId)){
                coverImageId = "";
                ivStoreCover.setImageURI("");
            }
        }
        refreshViews();
    }

    //是否设置了头像
    private boolean headerStepDone;
    //是否设置了封面
    private boolean coverUploaded;
    /**
     * Server id of the uploaded avatar; null until an upload succeeds, and set to empty if the
     * avatar step is skipped after an upload.
     */
    private String headerImageId;
    /**
     * Server id of the uploaded cover, which is also written into the draft on upload; it is
     * emptied when skip is used in the cover step.
     */
    private String coverImageId;

    /**
     * Sets the title, reminder and button labels for the current step. In the avatar step both
     * headerStepDone branches set the same text, while in the cover step the select button keeps
     * its add-cover label only until a cover has been uploaded.
     */
    private void refreshViews() {

        if (isHeaderMode) {
            if(headerStepDone){
                tobBarTitle.setText("为小站添加头像");
                tvStoreCoverReminder.setText("设有头像的小站在搜索结果中显示的位置更靠前");
                btnStoreCoverSelect.setText("");
            }else{
                tobBarTitle.setText("为小站添加头像");
                tvStoreCoverReminder.setText("设有头像的小站在搜索结果中显示的位置更靠前");
                btnStoreCoverSelect.setText("");
            }
        } else {
            //隐藏跳过按钮
            skip.setText("");
            skip.setClickable(false);
            btnStoreCoverNext.setText("");

            if (coverUploaded) {
                tobBarTitle.setText("上传封面照片");
                tvStoreCoverReminder.setText("设有封面的小站搜索结果中显示的位置更靠前");
                btnStoreCoverSelect.setText("");
            } else {
                tobBarTitle.setText("上传封面照片");
                tvStoreCoverReminder.setText("设有封面的小站搜索结果中显示的位置更靠前");
                btnStoreCoverSelect.setText("添加封面照片");
            }
        }
    }

    /**
     * Sends the draft's name, category, cover id and display image id to the store endpoint behind
     * a progress dialog; both callbacks dismiss the dialog first.
     */
    private void submitStore() {
        showDialog("");
        ApiClient.create()
                .path("store")
                .param("name", userStore.getName())
                .param("categoryId", userStore.getCategoryId())
                .param("coverImageId", userStore.getCoverImageId())
                .param("displayImageId", userStore.getDisplayImageId())
                .callback(new ObjectCallback<SimpleStore>(SimpleStore.class) {
                    @Override
                    public void onSuccess(SimpleStore simpleStore) {
                        dismissDialog();
                        // The created store is saved as the current user's store and
                        // notifyUserChanged is called before the store's main page opens; finish
                        // keeps back navigation from returning to the wizard.
                        UserManager.getInstance().setStore(simpleStore);
                        UserManager.getInstance().notifyUserChanged();
                        StoreMainActivity.start(StoreCoverActivity.this, simpleStore.getResourceId());
                        finish();
                    }

                    @Override
                    public void onError(ErrorMessage msg) {
                        dismissDialog();
                        // Only a non-empty server message is shown in a snackbar; the error is
                        // logged either way.
                        if (msg != null && !TextUtils.isEmpty(msg.getMessage())) {
                            SnackbarBuilder.with(rootStoreCategory).message(msg.getMessage()).show();
                        }
                        Logger.d(String.valueOf(msg));
                    }
                })
                .execute();
    }


    /**
     * Request code for the picker result; the crop result is recognised by UCrop.REQUEST_CROP
     * instead.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1;
    private static final int REQUEST_CODE_SECOND = 102;


    /**
     * Below API 16 the storage read permission is treated as granted, because the platform
     * introduced it at that level. Otherwise a missing grant leads to a permission request, and
     * the picker opens only once the permission is held.
     */
    private void openImagePicker() {
        int permission = Build.VERSION.SDK_INT < 16
                ? PackageManager.PERMISSION_GRANTED
                : ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), PERMISSION_REQUEST_CODE);
        } else {
            // The picker's result comes back to onActivityResult under REQUEST_CODE_PICK_IMAGE.
            MultiImageSelector selector = MultiImageSelector.create();
            selector.showCamera(true).b().start(this, REQUEST_CODE_PICK_IMAGE);
        }
    }

    /**
     * Matched in onRequestPermissionsResult so that the pick resumes once the storage permission
     * is granted.
     */
    private static final int PERMISSION_REQUEST_CODE = 101;

    /**
     * When the system says a rationale should be shown, a dialog explains it and only its positive
     * button requests the permission, while cancel leaves it unrequested. Otherwise the permission
     * is requested at once. Either way the answer arrives in onRequestPermissionsResult with the
     * given request code.
     */
    private void requestPermissionWithRationale(String permissionName, String rationale, final int requestCode) {
        final String[] requestPermissions = {permissionName};
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionName)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(StoreCoverActivity.this, requestPermissions, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, requestPermissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Only one permission is requested, so the first result decides. A grant reopens
                // the picker without another tap, and a denial does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                // Only the first selected path is used, even if the picker returned several.
                ArrayList<String> imagesPath = data.getStringArrayListExtra("select_result");
                if (imagesPath.size() > 0) {
                    UCrop.Options options = new UCrop.Options();
                    options.setStatusBarColor(Color.parseColor(""));
                    options.setToolbarColor(Color.parseColor("#FAFAFA"));
                    options.setToolbarWidgetColor(Color.parseColor(""));
                    options.setActiveWidgetColor(Color.parseColor(""));
                    // The crop writes to a new cache-directory file named by the current time in
                    // milliseconds, so each crop gets its own output file.
                    UCrop crop = UCrop.of(Uri.parse("file://" + imagesPath.get(0)), Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpg")));
                    // Avatars are cropped square and covers at 16:9.
                    if (isHeaderMode) {
                        crop.withAspectRatio(1, 1);
                    } else {
                        crop.withAspectRatio(16, 9);
                    }
                    // The result is capped at 1280 by 720, so a 16:9 cover can reach exactly
                    // 1280x720 while a square avatar is at most 720x720.
                    crop.withMaxResultSize(1280, 720).withOptions(options).start(StoreCoverActivity.this);

                }

            } else if (requestCode == UCrop.REQUEST_CROP) {
                // The target slot is fixed here from the current step before the upload starts;
                // the callbacks below route by these flags, not by isHeaderMode.
                if (isHeaderMode) {
                    uploadingHeader = true;
                    uploadingCover = false;
                } else {
                    uploadingCover = true;
                    uploadingHeader = false;
                }
                // Uploads the cropped file under the form field name file.
                ImageUploader.upload(this, UCrop.getOutput(data).getPath(), "file", new ImageUploader.UploadCallback() {
                    @Override
                    public void onSuccess(CoverImage coverImage) {
                        Logger.d(coverImage.toString());
                        if (uploadingHeader) {
                            uploadingHeader = false;
                            headerImageId = coverImage.getId();
                            ivStoreHeader.setImageURI(coverImage.getUrl());
                            // The views are refreshed only on the first avatar upload; a later
                            // replacement just swaps the id and the preview.
                            if (!headerStepDone) {
                                headerStepDone = true;
                                refreshViews();
                            }
                        } else if (uploadingCover) {
                            uploadingCover = false;
                            // An avatar id enters the draft only when next is pressed, but the
                            // cover id is written into the draft as soon as its upload succeeds.
                            coverImageId = coverImage.getId();
                            ivStoreCover.setImageURI(coverImage.getUrl());
                            userStore.setCoverImageId(coverImageId);
                            if (!coverUploaded) {
                                coverUploaded = true;
                                refreshViews();
                            }
                        }
                    }

                    @Override
                    public void onError(ErrorMessage result) {
                        Logger.d(result.toString());
                        // Both flags are cleared so the select button accepts a new pick; no
                        // message is shown to the user.
                        uploadingCover = false;
                        uploadingHeader = false;
                    }
                });
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == UCrop.REQUEST_CROP) {
            Logger.d(UCrop.getError(data).getMessage());
        }

    }

    /**
     * At most one of these is true at a time: the crop result sets them as a pair, and each upload
     * callback clears them.
     */
    private boolean uploadingCover;
    private boolean uploadingHeader;

}
