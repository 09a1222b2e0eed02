/*
 * Shows the splash screen and hands all timing and permission logic to the injected
 * SplashPresenter, which drives the screen back through the SplashView callbacks. initData binds
 * the ad image and skip button, prepares the RxPermissions helper, and then starts the permission
 * request. The presenter later calls showAdvertisement, showSkipButton, the three permission
 * callbacks and navigateToMain. Both exits go through presenter.navigateToHome: the skip button
 * passes null, and the ad image passes its link.
 */
package com.quavevex.reading.mvp.ui.main.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseActivity;
import com.quavevex.reading.di.component.SplashComponent;
import com.quavevex.reading.mvp.contract.SplashContract;
import com.quavevex.reading.mvp.presenter.SplashPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 闪屏页: shows the cached opening ad while the countdown runs, asks for the permissions the
 * program needs, then opens the main screen (with the ad's link when the ad was tapped).
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.SplashView {
    private ImageView ivSplashAd;
    private TextView tvSplashSkip;
    private RxPermissions rxPermissions;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the splash component with this activity as its view and injects this activity, so
        // the presenter that initData and the click handlers call is supplied here.
        SplashComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ivSplashAd = findViewById(R.id.iv_splash_ad);
        tvSplashSkip = findViewById(R.id.tv_splash_skip);
        // A null link opens the main screen without any ad target.
        tvSplashSkip.setOnClickListener(v -> presenter.navigateToHome(null));
        // Created before presenter.requestPermissions, so getRxPermissions returns this helper
        // rather than null if the presenter asks for it during that call.
        rxPermissions = new RxPermissions(this);
        presenter.requestPermissions();
    }

    @Override
    public void showAdvertisement(String coverPath, String appUrl) {
        // BitmapFactory.decodeFile returns null for a file it cannot decode, which leaves the
        // image view empty but still made visible below.
        ivSplashAd.setImageBitmap(BitmapFactory.decodeFile(coverPath));
        ivSplashAd.setVisibility(View.VISIBLE);
        // With a null or empty link the ad stays visible but gets no click listener, so tapping it
        // does nothing.
        if (!TextUtils.isEmpty(appUrl)) {
            ivSplashAd.setOnClickListener(v -> presenter.navigateToHome(appUrl));
        }
    }

    @Override
    public void showSkipButton() {
        tvSplashSkip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onPermissionDenied() {
        showMessage(getString(R.string.toast_request_permissions_failure));
    }

    /** The countdown ended without the permissions: they are asked for once more. */
    @Override
    public void onPermissionMissing() {
        presenter.requestPermissions();
    }

    @Override
    public void navigateToMain(String link) {
        // finish() drops the splash screen from the back stack, so pressing back on the main
        // screen does not return here.
        MainActivity.startWithPath(this, link);
        finish();
    }

    @Override
    public RxPermissions getRxPermissions() {
        return rxPermissions;
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.c.a_2.d(this, message);
    }
}
