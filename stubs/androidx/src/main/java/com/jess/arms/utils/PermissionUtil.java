package com.jess.arms.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Stand-in for MVPArms' PermissionUtil: asks for permissions that are not granted yet and tells
 * the caller whether all were granted, or which were refused (and whether the user said never to
 * ask again).
 */
public final class PermissionUtil {

    private PermissionUtil() {
    }

    /** What a permission request reports. */
    public interface RequestPermission {
        /** All permissions are granted. */
        void a();

        /** Some were refused; the request may be made again. */
        void a(List<String> permissions);

        /** Some were refused with "never ask again". */
        void b(List<String> permissions);
    }

    public static void requestPermission(final RequestPermission requestPermission, RxPermissions rxPermissions,
                                         RxErrorHandler errorHandler, String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                needRequest.add(permission);
            }
        }
        if (needRequest.isEmpty()) {
            requestPermission.a();
            return;
        }
        rxPermissions.requestEach(needRequest.toArray(new String[0]))
                .buffer(needRequest.size())
                .subscribe(new ErrorHandleSubscriber<List<Permission>>(errorHandler) {
                    @Override
                    public void onNext(List<Permission> answers) {
                        List<String> refused = new ArrayList<>();
                        List<String> neverAskAgain = new ArrayList<>();
                        for (Permission p : answers) {
                            if (!p.granted) {
                                (p.shouldShowRequestPermissionRationale ? refused : neverAskAgain).add(p.name);
                            }
                        }
                        if (!neverAskAgain.isEmpty()) {
                            requestPermission.b(neverAskAgain);
                        } else if (!refused.isEmpty()) {
                            requestPermission.a(refused);
                        } else {
                            requestPermission.a();
                        }
                    }
                });
    }

    /** Reading and writing external storage (externalStorage). */
    public static void b(RequestPermission requestPermission, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        requestPermission(requestPermission, rxPermissions, errorHandler,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Reading the phone state (readPhonestate). */
    public static void e(RequestPermission requestPermission, RxPermissions rxPermissions, RxErrorHandler errorHandler) {
        requestPermission(requestPermission, rxPermissions, errorHandler, Manifest.permission.READ_PHONE_STATE);
    }
}
