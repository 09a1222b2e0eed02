package com.quavevex.reading.mvp.contract;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 保存图片: a picture saved to the device's pictures, after the storage permission is granted.
 */
public interface FileSaveContract {

    interface FileSaveView extends IView {
        Context getContext();

        FragmentActivity getHostActivity();

        RxPermissions getRxPermissions();

        /** The storage permission is granted: the view saves its picture. */
        void onStoragePermissionGranted();

        void onSaveSuccess(String message);

        /** The picture couldn't be saved; a null message leaves the wording to the view. */
        void showSaveError(String message);
    }

    interface FileSaveContractModel extends IModel {
    }
}
