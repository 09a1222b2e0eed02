/*
 * Saves a bitmap as a JPEG file for a view, first making sure write access to external storage is
 * granted. When access is missing it starts a permission request and returns without saving. When
 * the save succeeds it tells the view and broadcasts a media-scanner request for the file; when
 * the save fails it reports an error to the view.
 */
package com.quavevex.reading.mvp.presenter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ImageUtils;
import com.quavevex.reading.R;
import com.quavevex.reading.app.util.AppSettingsHelper;
import com.quavevex.reading.mvp.contract.FileSaveContract.FileSaveContractModel;
import com.quavevex.reading.mvp.contract.FileSaveContract.FileSaveView;
import com.jess.arms.a.c.b_2;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.mvp.BasePresenter;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@b_2
public class FileSavePresenter extends BasePresenter<FileSaveContractModel, FileSaveView> {
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    public FileSavePresenter(FileSaveContractModel model, FileSaveView rootView) {
        super(model, rootView);
    }

    public void saveBitmap(Bitmap bitmap, File file) {
        // A missing permission ends this call with nothing written; the grant callback below only
        // notifies the view, so the save has to be called again.
        if (!hasStoragePermission()) {
            requestStoragePermission();
            return;
        }
        if (ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG)) {
            mRootView.onSaveSuccess(null);
            // let the media scanner pick up the saved image
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            mRootView.getContext().sendBroadcast(intent);
        } else {
            mRootView.showSaveError((String) null);
        }
    }

    private boolean hasStoragePermission() {
        // Before API 23 storage permission is granted at install, so SDK_INT 22 returns true with
        // no check; from 23 on, the runtime grant is checked.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(mRootView.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestStoragePermission() {
        // The no-argument callback forwards to onStoragePermissionGranted, the first list callback
        // shows the failure toast string, and the second opens the app's settings screen through
        // AppSettingsHelper.
        PermissionUtil.b(new PermissionUtil.RequestPermission() {
            @Override
            public void a() {
                mRootView.onStoragePermissionGranted();
            }

            @Override
            public void a(List<String> permissions) {
                mRootView.showMessage(mRootView.getContext().getResources().getString(R.string.toast_request_permissions_failure));
            }

            @Override
            public void b(List<String> permissions) {
                AppSettingsHelper.getInstance().openAppSettings(mRootView.getContext());
            }
        }, mRootView.getRxPermissions(), errorHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the handler after base teardown; a permission request made later would pass
        // null.
        errorHandler = null;
    }
}
