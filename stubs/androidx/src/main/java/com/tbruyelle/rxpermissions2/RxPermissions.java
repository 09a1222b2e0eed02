package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

/**
 * Stand-in for RxPermissions (androidx): answers each permission with what the system has
 * granted the app (on this host, what the Robolectric shadow grants); no dialog is shown.
 */
public class RxPermissions {
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private FragmentActivity activity() {
        return activity != null ? activity : fragment.requireActivity();
    }

    public boolean isGranted(String permission) {
        return activity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One answer for each permission, in order. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.fromArray(permissions).map(name -> new Permission(name, isGranted(name),
                !isGranted(name) && activity().shouldShowRequestPermissionRationale(name)));
    }
}
