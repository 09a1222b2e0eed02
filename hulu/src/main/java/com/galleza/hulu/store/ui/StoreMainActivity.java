/*
 * Opens a store's page for the store id given in the intent extra "storeId", and closes at once
 * when that id is missing. On first creation it adds UserStoreFragment with the id and an owner
 * flag. setData and setOnImageUpdateListener let the page pass in the loaded store and a listener.
 * replaceImage launches a picture picker, onActivityResult turns the chosen Uri into a file path,
 * and upload sends the file and then calls updateStore to set it as the logo or the cover. The
 * listener hears the new URL only after both requests succeed.
 */
package com.galleza.hulu.store.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.callback.JsonCallback;
import com.galleza.hulu.entity.account.DetailStore;
import com.galleza.hulu.entity.common.CoverImage;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.store.fragment.UserStoreFragment;
import com.galleza.hulu.util.ImageUploader;
import com.galleza.hulu.util.ToastUtils;
import com.network.api.ApiRequest;

/**
 * A store's home page. It hosts the store's page fragment; in the owner's store, the logo (33)
 * and the cover (66) can be replaced with a picked picture, which is uploaded and set on the store.
 */
public class StoreMainActivity extends BaseActivity {
    /**
     * Values meant for replaceImage. upload treats IMAGE_COVER as the cover and any other value,
     * IMAGE_LOGO included, as the logo sent as displayImage.
     */
    public static final int IMAGE_LOGO = 33;
    public static final int IMAGE_COVER = 66;
    /**
     * Request code that ties the picker result back to replaceImage.
     */
    private static final int REQUEST_PICK = 1;

    private String storeId;
    private DetailStore store;
    private ImageUpdateListener imageUpdateListener;
    /**
     * Set by replaceImage and read only when the upload finishes, so a newer replaceImage call
     * before then changes which image that upload updates.
     */
    private int replacing;

    /**
     * The id travels under the extra key "storeId", which initData reads back.
     */
    public static void start(Context context, String storeId) {
        Intent intent = new Intent(context, StoreMainActivity.class);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_store_main;
    }

    @Override
    protected void initData() {
        storeId = getIntent().getStringExtra("storeId");
        // finish does not end the setup already under way, so initView repeats the empty check
        // before adding the fragment.
        if (TextUtils.isEmpty(storeId)) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setLightStatusBar(true);
        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would put a second copy on the page.
        if (savedInstanceState == null && !TextUtils.isEmpty(storeId)) {
            Bundle args = new Bundle();
            args.putString("storeId", storeId);
            // store is still null here unless setData has already run, so ownership normally comes
            // from the signed-in user's store list.
            args.putBoolean("isMe", isMine());
            UserStoreFragment fragment = new UserStoreFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_store_main, fragment).commit();
        }
    }

    /**
     * With a loaded store, compares the store's owner id with the signed-in user's id. Otherwise
     * it is true only when a user is signed in, has a store list, and that list contains storeId.
     * With no user it is false.
     */
    private boolean isMine() {
        return store != null ? TextUtils.equals(store.getUserId(), UserManager.getInstance().getUserId())
                : UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().getStores() != null
                && containsStore();
    }

    private boolean containsStore() {
        // Matches storeId against each owned store's resource id. storeId is non-empty here,
        // because initView checks it before calling isMine.
        for (com.galleza.hulu.entity.account.SimpleStore own : UserManager.getInstance().getUser().getStores()) {
            if (storeId.equals(own.getResourceId())) {
                return true;
            }
        }
        return false;
    }

    public void setOnImageUpdateListener(ImageUpdateListener listener) {
        this.imageUpdateListener = listener;
    }

    /** The store as its page loaded it. */
    public void setData(DetailStore store) {
        this.store = store;
    }

    /** Picks a picture for the logo ({@link #IMAGE_LOGO}) or the cover ({@link #IMAGE_COVER}). */
    public void replaceImage(int which) {
        // The choice is remembered for when the picked picture comes back in onActivityResult.
        replacing = which;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes, and results without a Uri are all ignored.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = pathOf(data.getData());
            if (path != null) {
                upload(path);
            }
        }
    }

    /**
     * A file Uri yields its path directly; other Uris are queried for the DATA column. The method
     * returns null when the cursor is null or empty, and then nothing is uploaded.
     */
    private String pathOf(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // try-with-resources closes the cursor on every path and skips closing when the query
        // returned null.
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private void upload(String path) {
        // The dialog is dismissed on each of the three outcomes: upload failure, update failure
        // and update success.
        showDialog("上传中…");
        ImageUploader.upload(this, path, "file", new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(final CoverImage image) {
                // Which image to update is decided when the upload succeeds, from the current
                // value of replacing.
                final boolean cover = replacing == IMAGE_COVER;
                // The second request stores the uploaded URL on the store, under coverImage for
                // the cover and displayImage otherwise.
                ApiRequest.create().action("updateStore").param("storeId", storeId)
                        .param(cover ? "coverImage" : "displayImage", image.getUrl())
                        .callback(new JsonCallback() {
                            @Override
                            public void onSuccess(com.alibaba.fastjson.JSONObject frame) {
                                dismissDialog();
                                // The dialog is dismissed before the listener check, so it closes
                                // even with no listener, and the server-side change stands either
                                // way.
                                if (imageUpdateListener == null) {
                                    return;
                                }
                                if (cover) {
                                    imageUpdateListener.onCoverImageChanged(image.getUrl());
                                } else {
                                    imageUpdateListener.onDisplayImageChanged(image.getUrl());
                                }
                            }

                            @Override
                            public void onError(ErrorMessage error) {
                                dismissDialog();
                                // A failed store update is shown as a toast carrying the server's
                                // message.
                                ToastUtils.show(error.getMessage());
                            }
                        }).execute();
            }

            @Override
            public void onError(ErrorMessage error) {
                dismissDialog();
                // A failed upload skips the store update entirely and only shows the error
                // message.
                ToastUtils.show(error.getMessage());
            }
        });
    }

    /** The store page, told when the store's pictures or details change. */
    public interface ImageUpdateListener {
        /**
         * Receives the new logo URL after the store update succeeds.
         */
        void onDisplayImageChanged(String path);

        /**
         * Receives the new cover URL after the store update succeeds.
         */
        void onCoverImageChanged(String url);

        void onStoreUpdated(DetailStore store);
    }
}
