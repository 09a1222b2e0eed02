/*
 * Splash screen that goes fullscreen, shows the cover image of the splash ad from SplashManager,
 * and opens MainActivity after a timed delay. About 200 ms after loading, it also starts a
 * category request and a splash ad load. The next button, or a tap on the cover when the ad has an
 * app URL, jumps early. The finished flag makes sure only the first jump launches MainActivity and
 * finishes this screen.
 */
package com.galleza.hulu.splash.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.entity.ad.SplashAd;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.main.ui.MainActivity;
import com.galleza.hulu.splash.manager.SplashManager;
import com.galleza.hulu.store.presenter.CategoryPresenterImpl;

/**
 * 启动APP闪屏页面
 */

public class SplashActivity extends BaseActivity {
    
    /**
     * Set in initData and cleared in onDestroy only while it still points at this instance, so an
     * older instance being destroyed cannot clear a newer one.
     */
    public static SplashActivity activity = null;

    @Override
    protected int getLayoutId() {
        return R.layout.act_splash;
    }

    @Override
    protected void initData() {
        activity = this;
    }

    @Override
    protected void onDestroy() {
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    private SimpleDraweeView coverView;

    /**Next*/
    private View nextButton;

    /**
     * In seconds; loadData multiplies it by 1000.
     */
    private static final int DEFAULT_DELAY = 1;

    private SplashAd splashAd;

    /**
     * Set by the first jumpToMain, which turns every later call into a no-op.
     */
    private boolean finished;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setFullScreen();

        // The cover is looked up under the base class's rootView, and the button through
        // findViewById.
        coverView = (SimpleDraweeView) ViewUtils.findView(rootView, R.id.iv_splash_ad);
        nextButton = findViewById(R.id.btn_splash_next);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToMain(null);
            }
        });
    }

    /**
     * 设置全屏
     */
    protected void setFullScreen(){
        // API 12 to 18 only hides the status bar; 19 and up also hide navigation with immersive
        // sticky mode; below 12 nothing changes.
        if (android.os.Build.VERSION.SDK_INT > 11 && android.os.Build.VERSION.SDK_INT < 19) {
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN //这个标记表示全屏
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //这个标记表示Activity全屏显示时，不显示系统导航
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void loadData() {
        String path = null;
        splashAd = SplashManager.getSplashAd();
        if (null != splashAd){
            path = splashAd.getCoverPath();
            // The cover is only clickable when the ad has an app URL, and a tap passes that URL on
            // to MainActivity.
            if (!TextUtils.isEmpty(splashAd.getAppUrl())) {
                coverView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(splashAd.getAppUrl())) {
                            return;
                        }
                        jumpToMain(splashAd.getAppUrl());
                    }
                });
            }
        }

        // The delay depends on the cover: with no cover path it is 1000 ms and the button is
        // hidden; with a cover it is 1000 + 1500 = 2500 ms and the button is shown.
        int delay = DEFAULT_DELAY * 1000;
        if (TextUtils.isEmpty(path)){
            nextButton.setVisibility(View.GONE);
        }else {
            delay += 1500;
            nextButton.setVisibility(View.VISIBLE);
        }

        ViewUtils2.loadImage(coverView, path);

        // A Handler built with no arguments uses this thread's looper; the two loads are started
        // 200 ms later and run even if the user has already jumped to main.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new CategoryPresenterImpl().requestData(null);
                SplashManager.loadSplashAd();
            }
        },200);

        // This timer is not cancelled by an early jump; when it fires later, the finished flag
        // stops a second launch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpToMain(null);
            }
        }, delay);
    }

    private void jumpToMain(String url){
        // Three paths call this method (the next button, a cover tap, the timer); the flag lets
        // only the first one start MainActivity and finish this screen.
        if (!finished){
            // An empty or null URL uses the plain start; otherwise the URL is passed on with 0.
            if (TextUtils.isEmpty(url)) {
                MainActivity.start(this);
            }else {
                MainActivity.start(this, 0, url);
            }
            finish();
            finished = true;
        }
    }
}
