/*
 * Lets the user edit a store's header image, name, intro, long description, website, email and
 * phone, then sends all of them in one "updateStore" request. After the storeId extra is read,
 * "getStore" fetches the store, and populateViews copies its values into working fields and into
 * the views. The loaded DetailStore stays the baseline for change checks until a save succeeds.
 * collectInputs refreshes the working fields from the views before each check. Tapping the header
 * runs a chain of permission check, image picker, UCrop crop and upload, which replaces
 * displayImageId and displayImage. A successful save updates the baseline, stores it through
 * UserManager and returns it to the caller under DETAIL_STORE_KEY.
 */
package com.galleza.hulu.store.ui;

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
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.api.ApiClient;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.callback.ObjectCallback;
import com.galleza.hulu.entity.account.DetailStore;
import com.galleza.hulu.entity.common.CoverImage;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.utils.DensityUtils;
import com.galleza.hulu.lib.utils.SnackbarBuilder;
import com.galleza.hulu.lib.view.editText.LineEditText;
import com.galleza.hulu.lib.view.imageview.SimpleDraweeIconView;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.galleza.hulu.lib.view.toast.ToastHelper;
import com.galleza.hulu.login.filter.LengthInputFilter;
import com.galleza.hulu.util.ImageUploader;
import com.galleza.hulu.util.ToastUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 小站信息编辑
 */

public class StoreUpdateActivity extends BaseActivity {
    /**
     * Passed to startActivityForResult by startForResult. The caller matches it in its own
     * onActivityResult before reading getDetailStore.
     */
    public static final int REQUEST_UPDATE_STORE = 321;

    /**
     * Extra key that the successful save writes and getDetailStore reads, so both sides must keep
     * the same value.
     */
    private static final String DETAIL_STORE_KEY = "detailStore";
    private static final int PERMISSION_REQUEST_CODE = 101;

    /**
     * Matched in onActivityResult alongside UCrop.REQUEST_CROP, so the two codes must stay
     * distinct.
     */
    private static final int PICK_IMAGE_REQUEST_CODE = 2;
    @BindView(R.id.save)
    BhTextView save;
    @BindView(R.id.iv_update_store_header)
    SimpleDraweeIconView ivUpdateStoreHeader;
    @BindView(R.id.et_update_store_name)
    LineEditText etUpdateStoreName;
    @BindView(R.id.et_update_store_intro)
    LineEditText etUpdateStoreIntro;
    @BindView(R.id.et_update_store_describe)
    EditText etUpdateStoreDescribe;
    @BindView(R.id.et_update_store_site)
    LineEditText etUpdateStoreSite;
    @BindView(R.id.et_update_store_email)
    LineEditText etUpdateStoreEmail;
    @BindView(R.id.et_update_store_phone)
    EditText etUpdateStorePhone;
    @BindView(R.id.root_store_update)
    CoordinatorLayout rootStoreUpdate;

    private String storeId;
    /**
     * Server copy of the store, which stays null until getStore succeeds. While it is null,
     * hasChanges returns false and saving or exiting never compares fields.
     */
    private DetailStore detailStore;

    /**
     * Assigned only by a successful image upload. Before any upload, the save request carries this
     * field's initial value.
     */
    private String displayImageId;
    /**
     * Working copies of the editable values. populateViews and collectInputs overwrite them, and
     * the upload callback overwrites displayImage.
     */
    private String displayImage;
    private String resourceName;
    private String intro;
    private String note;
    private String webSite;
    private String email;
    private String phone;

    /**
     * Only an Activity can start another for a result, so a non-Activity context makes this call
     * do nothing.
     */
    public static void startForResult(Context context, String id) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(activity, StoreUpdateActivity.class);
            intent.putExtra("storeId", id);
            activity.startActivityForResult(intent, REQUEST_UPDATE_STORE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_update;
    }

    @Override
    protected void initData() {
        // Every request is keyed by this id, so a missing or empty extra closes the screen.
        storeId = getIntent().getStringExtra("storeId");
        if (TextUtils.isEmpty(storeId)) {
            finish();
        }
    }

    /**
     * 获取编辑后的store，用intent传递，在onActivityResult读取
     *
     * @param data intent
     * @return detailStore
     */
    public static DetailStore getDetailStore(@NonNull Intent data) {
        // getParcelableExtra returns null when the key is absent, for example when the screen was
        // closed without a successful save.
        return data.getParcelableExtra(DETAIL_STORE_KEY);
    }

    @Override
    protected void loadData() {
        loadStore();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setLightStatusBar(true);
    }

    /**
     * Returns early when nothing has loaded yet, so the loading error path leaves the fields
     * empty.
     */
    private void populateViews() {
        if (detailStore == null) {
            return;
        }
        displayImage = detailStore.getDisplayImage();
        resourceName = detailStore.getResourceName();
        intro = detailStore.getIntro();
        note = detailStore.getNote();
        webSite = detailStore.getWebSite();
        email = detailStore.getEmail();
        phone = detailStore.getPhone();

        ivUpdateStoreHeader.setImageURI(displayImage);
        etUpdateStoreName.setText(resourceName);
        etUpdateStoreIntro.setText(intro);
        etUpdateStoreDescribe.setText(note);
        etUpdateStoreSite.setText(webSite);
        etUpdateStoreEmail.setText(email);
        etUpdateStorePhone.setText(phone);

        // The limits are installed after the loaded text is set, so they govern further typing.
        // saveChanges re-checks the same 20, 40 and 120 limits with DensityUtils.getLength before
        // sending.
        InputFilter[] p1 = new InputFilter[]{new LengthInputFilter(20)};
        etUpdateStoreName.getEditText().setFilters(p1);
        InputFilter[] p2 = new InputFilter[]{new LengthInputFilter(40)};
        etUpdateStoreIntro.getEditText().setFilters(p2);
        InputFilter[] p3 = new InputFilter[]{new LengthInputFilter(120)};
        etUpdateStoreDescribe.setFilters(p3);
    }

    @OnClick({R.id.close, R.id.save, R.id.iv_update_store_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                confirmExit();
                break;
            case R.id.save:
                saveChanges();
                break;
            case R.id.iv_update_store_header:
                openImagePicker();
                break;
            default:
                break;
        }
    }

    /**
     * Must run before hasChanges or any send, because those read the working fields rather than
     * the views.
     */
    private void collectInputs() {
        // collect edit texts
        resourceName = etUpdateStoreName.getText();
        intro = etUpdateStoreIntro.getText();
        note = etUpdateStoreDescribe.getText().toString();
        webSite = etUpdateStoreSite.getText();
        email = etUpdateStoreEmail.getText();
        phone = etUpdateStorePhone.getText().toString();
    }

    /**
     * With pending changes, a dialog appears: its positive button discards the edits and finishes,
     * and its negative button only closes the dialog so editing can continue. Without changes, the
     * screen finishes at once.
     */
    private void confirmExit() {
        collectInputs();
        if (hasChanges()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            });
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.setMessage("");
            builder.create().show();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed here so that the default handling cannot close the screen
        // without going through the change prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Checks run in this order: no changes, empty name, name over 20, intro over 40, note over
     * 120. The first failure shows a toast and stops. For example, a name measuring 21 fails at
     * the name check even when the intro is also too long.
     */
    private void saveChanges() {
        collectInputs();
        if (!hasChanges()) {
            ToastUtils.show("尚未进行任何修改");
            return;
        }
        if (TextUtils.isEmpty(resourceName)) {
            ToastUtils.show("小站昵称不可为空");
            return;
        } else {
            if (DensityUtils.getLength(resourceName) > 20) {
                ToastUtils.show("小站昵称长度超过20个字符");
                return;
            }
            if (DensityUtils.getLength(intro) > 40) {
                ToastUtils.show("简介长度超过40个字符");
                return;
            }
            if (DensityUtils.getLength(note) > 120) {
                ToastUtils.show("详细介绍长度超过120个字符");
                return;
            }
        }
        showDialog("");
        // Disabling the button blocks duplicate requests while one is in flight. Both callbacks
        // re-enable it.
        save.setClickable(false);

        // Every field is sent, not only the changed ones, and the name goes out under the key
        // "name".
        ApiClient.getInstance().request("updateStore")
                .param("storeId", storeId)
                .param("displayImageId", displayImageId)
                .param("name", resourceName)
                .param("intro", intro)
                .param("note", note)
                .param("webSite", webSite)
                .param("email", email)
                .param("phone", phone)
                .callback(new ApiCallback() {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        dismissDialog();
                        save.setClickable(true);
                        if (errorMessage != null && !TextUtils.isEmpty(errorMessage.getMessage())) {
                            SnackbarBuilder.with(rootStoreUpdate).message(errorMessage.getMessage()).show();
                        }
                        Logger.d(String.valueOf(errorMessage), new Object[0]);
                    }

                    @Override
                    public void onSuccess(String s) {
                        dismissDialog();
                        save.setClickable(true);
                        ToastHelper.show(StoreUpdateActivity.this, "");

                        // The working values are written into the baseline object so that the
                        // returned store and the saved store reflect the edits.
                        ivUpdateStoreHeader.setImageURI(displayImage);
                        detailStore.setDisplayImage(displayImage);
                        detailStore.setResourceName(resourceName);
                        detailStore.setIntro(intro);
                        detailStore.setNote(note);
                        detailStore.setWebSite(webSite);
                        detailStore.setEmail(email);
                        detailStore.setPhone(phone);
                        UserManager.getInstance().saveStore(detailStore);

                        // The launching intent, which still holds the storeId extra, is reused as
                        // the result data.
                        Intent intent = getIntent();
                        intent.putExtra(DETAIL_STORE_KEY, (Parcelable) detailStore);

                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }).execute();
    }

    /**
     * TextUtils.equals lets displayImage be null on either side. The other fields are compared
     * with equals on the working value.
     */
    private boolean hasChanges() {
        if (detailStore == null) {
            return false;
        }
        return !TextUtils.equals(displayImage, detailStore.getDisplayImage())
                || !resourceName.equals(detailStore.getResourceName())
                || !intro.equals(detailStore.getIntro())
                || !note.equals(detailStore.getNote())
                || !webSite.equals(detailStore.getWebSite())
                || !email.equals(detailStore.getEmail())
                || !phone.equals(detailStore.getPhone());
    }

    /**
     * 上传图片
     */
    private void openImagePicker() {
        // On JELLY_BEAN and later, reading storage needs the permission first. When it is missing,
        // the picker reopens from onRequestPermissionsResult once the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(StoreUpdateActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), PERMISSION_REQUEST_CODE);
        } else {
            MultiImageSelector.create().showCamera(true).b().start(this, PICK_IMAGE_REQUEST_CODE);
        }
    }

    /**
     * Requests given permission.
     * If the permission has been denied previously, a Dialog will prompt the user to grant the
     * permission, otherwise it is requested directly.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // After an earlier denial, the rationale dialog is shown first, and its positive button
        // sends the same request. Cancelling sends nothing.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(StoreUpdateActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create()
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Only the first result is checked because only one permission is requested. A denial
            // leaves the screen unchanged.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are acted on. A UCrop failure reports RESULT_ERROR instead and is
        // only logged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PICK_IMAGE_REQUEST_CODE:
                    // Only the first selected path is used, and an empty list skips cropping.
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    if (images.size() > 0) {
                        // 启动图片剪切裁剪界面
                        UCrop.Options options = new UCrop.Options();
                        options.setStatusBarColor(Color.parseColor(""));
                        options.setToolbarColor(Color.parseColor("#FAFAFA"));
                        options.setToolbarWidgetColor(Color.parseColor(""));
                        options.setActiveWidgetColor(Color.parseColor(""));
                        // The crop output goes to the cache directory under a
                        // millisecond-timestamp name, with a fixed 16:9 ratio and at most 1280 by
                        // 720 pixels.
                        UCrop.of(Uri.parse("file://" + images.get(0)), Uri.fromFile(new File(getCacheDir(), System.currentTimeMillis() + ".jpg")))
                                .withAspectRatio(16, 9)
                                .withMaxResultSize(1280, 720)
                                .withOptions(options)
                                .start(this);
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // 上传裁剪后的图片
                    ImageUploader.upload(this, UCrop.getOutput(data).getPath(), "file", new ImageUploader.UploadCallback() {
                        @Override
                        public void onSuccess(CoverImage coverImage) {
                            displayImageId = coverImage.getId();
                            displayImage = coverImage.getUrl();
                            ivUpdateStoreHeader.setImageURI(displayImage);
                        }

                        @Override
                        public void onError(ErrorMessage errorMessage) {
                            SnackbarBuilder.with(rootStoreUpdate).message("图片上传失败，请稍后重试").show();
                            Logger.d((Object) errorMessage.toString());
                        }
                    });
                    break;
                default:
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Logger.d(UCrop.getError(data).getMessage(), new Object[0]);
        }
    }

    /**
     * Sends storeId as a positional parameter. On error, detailStore stays null and the views stay
     * empty.
     */
    private void loadStore() {
        showDialog("");
        ApiClient.getInstance().request("getStore")
                .param(storeId)
                .callback(new ObjectCallback<DetailStore>(DetailStore.class) {
                    @Override
                    public void onError(ErrorMessage errorMessage) {
                        dismissDialog();
                        if (errorMessage != null && !TextUtils.isEmpty(errorMessage.getMessage())) {
                            SnackbarBuilder.with(rootStoreUpdate).message(errorMessage.getMessage()).show();
                        }
                    }

                    @Override
                    public void onSuccess(DetailStore t) {
                        dismissDialog();
                        detailStore = t;
                        populateViews();
                    }
                }).execute();
    }
}
