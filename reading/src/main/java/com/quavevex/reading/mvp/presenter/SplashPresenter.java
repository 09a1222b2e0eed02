/*
 * Runs the launch screen. On creation it shows a cached ad cover if its file still exists,
 * refreshes the signed-in user, fetches the current ad in the background so the cache is ready for
 * a later launch, and starts a countdown. Both the countdown reaching zero and an outside call
 * with a link end in navigateToHome. That method checks three runtime permissions and sets
 * adShown, so the home screen is opened at most once. requestPermissions initialises the X5 web
 * view before reporting a grant to the view.
 */
package com.quavevex.reading.mvp.presenter;

import android.Manifest;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.quavevex.arms.supportwidget.webview.x5.X5Initializer;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.util.AdvertisementCache;
import com.quavevex.reading.mvp.contract.SplashContract;
import com.quavevex.reading.mvp.model.entity.common.Advertisement;
import com.quavevex.reading.mvp.model.entity.common.DownloadFile;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.b.d;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@com.jess.arms.a.c.a_2
public class SplashPresenter extends BasePresenter<SplashContract.Model, SplashContract.SplashView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    d appManager;
    @Inject
    Application application;
    /**
     * Passed to the model's downloadFile as the destination for the ad cover image.
     */
    @Inject
    File cacheFile;

    /**
     * Set by the first navigateToHome call that passes the permission check; later calls return
     * early, so the countdown and a skip tap cannot both open the home screen.
     */
    private boolean adShown;

    @Inject
    public SplashPresenter(SplashContract.Model contract, SplashContract.SplashView view) {
        super(contract, view);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        Advertisement adv = AdvertisementCache.getAdvertisement();

        // A cached ad whose cover file is gone is treated as absent, so nothing is shown and
        // loadAdvertisement will download the fresh cover again.
        if (adv != null && !com.blankj.utilcode.util.FileUtils.isFileExists(adv.getCoverPath())) {
            adv = null;
        }

        // Two seconds without an ad, five with one; the skip button appears only when the count
        // reaches 3, so it shows only in the five-second case.
        int timeSec = 2;
        if (adv != null && !TextUtils.isEmpty(adv.getCoverPath())) {
            timeSec = 5;
            mRootView.showAdvertisement(adv.getCoverPath(), adv.getAppUrl());
        }

        if (UserManager.getInstance().isLogin()) {
            String userId = UserManager.getInstance().getUserId();
            loadUser(userId);
        }


        // Passing the cached ad lets the fresh ad be downloaded only when it differs; the new
        // cover is saved for the next launch, not shown now.
        loadAdvertisement(adv);
        startCountdown(timeSec);
    }

    public void requestPermissions() {
        // Requests storage read, storage write and phone-state permissions through the view's
        // RxPermissions; on grant the X5 web view is initialised with the application before the
        // view is told, and both denial callbacks report denial the same way.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void a() {
                X5Initializer.init(application, null);
                mRootView.onPermissionGranted();
            }

            @Override
            public void a(List<String> permission) {
                mRootView.onPermissionDenied();
            }

            @Override
            public void b(List<String> permission) {
                mRootView.onPermissionDenied();
            }
        }, mRootView.getRxPermissions(), errorHandler,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 权限齐全时跳转，只执行一次
     */
    public void navigateToHome(String link) {
        // Guards against a detached view, for example when the countdown fires after the screen
        // has gone.
        if (mRootView == null || mRootView.getRxPermissions() == null) {
            return;
        }

        // All three permissions from requestPermissions must be granted; if any is missing,
        // adShown stays false, so a later call can still navigate.
        if (!mRootView.getRxPermissions().isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                || !mRootView.getRxPermissions().isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || !mRootView.getRxPermissions().isGranted(Manifest.permission.READ_PHONE_STATE)) {
            mRootView.onPermissionMissing();
            return;
        }

        if (adShown) {
            return;
        }
        adShown = true;

        // An empty string is turned into null, so the view sees null for both.
        if (!TextUtils.isEmpty(link)) {
            mRootView.navigateToMain(link);
        } else {
            mRootView.navigateToMain(null);
        }
    }

    private void startCountdown(int timeSec) {
        // Emits timeSec, timeSec-1 down to 0, one per second starting at once: take(timeSec + 1)
        // bounds the stream and map turns tick n into timeSec - n. With 5 the values are
        // 5,4,3,2,1,0, so the skip button appears after two seconds and navigation after five;
        // with 2 they are 2,1,0.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .map(tick -> timeSec - tick.intValue())
                .take(timeSec + 1)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(SplashPresenter::noOp)
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        handleTick(integer);
                    }

                    public void handleTick(Integer integer) {
                        if (integer == 3) {
                            mRootView.showSkipButton();
                        } else if (integer == 0) {
                            navigateToHome((String) null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private static void noOp() throws Exception {
    }

    private void loadAdvertisement(final Advertisement cachedAd) {
        mModel.getAdvertisement().subscribeOn(Schedulers.io())
                .subscribe(new ErrorHandleSubscriber<Advertisement>(errorHandler) {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Advertisement advertisement) {
                        handleAdvertisement(advertisement);
                    }

                    public void handleAdvertisement(Advertisement advertisement) {
                        // A download happens when there is no usable cached ad, or when the cover
                        // image URL or the app URL changed; TextUtils.equals counts two nulls as
                        // equal.
                        if (cachedAd == null || !TextUtils.equals(cachedAd.getCoverImageUrl(), advertisement.getCoverImageUrl()) || !TextUtils.equals(cachedAd.getAppUrl(), advertisement.getAppUrl())) {
                            downloadAdCover(advertisement);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the cache on failure means the next launch shows no ad.
                        AdvertisementCache.clearAdvertisement();
                    }
                });
    }

    private void loadUser(String userId) {
        // The overridden onError does nothing, so a failed refresh leaves the stored user
        // unchanged.
        mModel.getUser(userId).subscribeOn(Schedulers.io())
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<SimpleUser>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull SimpleUser user) {
                        handleUser(user);
                    }

                    public void handleUser(SimpleUser user) {
                        UserManager.getInstance().updateUser(user);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }


    private void downloadAdCover(final Advertisement advertisement) {
        // Only a non-empty returned path updates coverPath and saves the ad; onCreate checks that
        // path with isFileExists on the next launch.
        mModel.downloadFile("OPENING_AD_IMAGE", advertisement.getCoverImageUrl(), cacheFile)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .subscribe(new ErrorHandleSubscriber<DownloadFile>(errorHandler) {

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull DownloadFile downloadFile) {
                        handleDownload(downloadFile);
                    }

                    public void handleDownload(DownloadFile downloadFile) {
                        if (!TextUtils.isEmpty(downloadFile.getPath())) {
                            advertisement.setCoverPath(downloadFile.getPath());
                            // 更新图片地址
                            AdvertisementCache.saveAdvertisement(advertisement);
                        }
                    }
                });
    }


    /**
     * 注销
     */
    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the injected references are set to null so this presenter
        // does not keep them.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.application = null;
    }
}
