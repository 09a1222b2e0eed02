/*
 * Runs the main screen's start-up work and the follow-up checks. At creation it requests
 * permissions, binds the push account, starts the JOS client when online, and then either shows
 * the first-launch user agreement or starts the update check. The update check uses the HMS update
 * client when online and the model's fetchAppUpdate otherwise. When no update is shown it falls
 * through to loadAdvertisement, whose ad appears as a popup only if it has both a cover image and
 * an app URL. Logging in binds the push account again through XGPushManager.
 */
package com.quavevex.reading.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.quavevex.reading.R;
import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.app.util.AccountTokenHelper;
import com.quavevex.reading.app.util.AdvertisementCache;
import com.quavevex.reading.app.util.AppSettingsHelper;
import com.quavevex.reading.mvp.contract.MainContract;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.common.Advertisement;
import com.quavevex.reading.mvp.model.entity.common.AppUpdate;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.jess.arms.mvp.BasePresenter;
import com.tencent.android.tpush.XGPushManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 主界面 Presenter
 *
 */
@com.jess.arms.a.c.a_2
public class MainPresenter extends BasePresenter<MainContract.MainContractModel, MainContract.MainView> {

    @Inject
    Application application;
    @Inject
    RxErrorHandler errorHandler;

    @Inject
    public MainPresenter(MainContract.MainContractModel model, MainContract.MainView rootView) {
        super(model, rootView);
    }

    /**
     * Called on the ON_CREATE event of the lifecycle this presenter observes. The
     * AdvertisementCache flag separates the first launch from later ones. The first launch shows
     * the user agreement and sets the flag, with no update check and no ad. Later launches run
     * checkAppUpdate, which ends in either an update prompt or an advertisement.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        requestPermissions();
        bindPushAccount();
        if (isConnected()) initJosClient();
        // 检测更新
        if (AdvertisementCache.isFlagSet()) checkAppUpdate();
        else {
            mRootView.showUserAgreement();
            AdvertisementCache.setFlag();
        }
    }


    public SimpleUser getUser() {
        return UserManager.getInstance().getUser();
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }

    public boolean isConnected() {
        return com.blankj.utilcode.util.NetworkUtils.isConnected();
    }

    /**
     * 请求用户授权
     *
     */
    private void requestPermissions() {
        // The a() override reports a grant. a(list) shows a failure toast and then reports the
        // denial. b(list) opens the app settings screen and then reports the denial. Which case
        // reaches which callback is decided inside PermissionUtil.
        com.jess.arms.utils.PermissionUtil.b(new com.jess.arms.utils.PermissionUtil.RequestPermission() {
            @Override
            public void a() {
                mRootView.onPermissionGranted();
            }

            @Override
            public void a(List<String> deniedPermissions) {
                mRootView.showMessage(mRootView.getActivity().getResources().getString(R.string.toast_request_permissions_failure));
                mRootView.onPermissionDenied();
            }

            @Override
            public void b(List<String> deniedPermissions) {
                AppSettingsHelper.getInstance().openAppSettings(mRootView.getActivity());
                mRootView.onPermissionDenied();
            }
        }, mRootView.getRxPermissions(), errorHandler);
    }

    /** A login binds the new account to this device's push registration. */
    public void handleUserLogin() {
        bindPushAccount();
    }

    /**
     * The push service registered this device or bound its account (the start and a log-in bind
     * it); the token stays with the push service (AccountTokenHelper reads it from there). Binding
     * again here would answer each bind result with another bind.
     */
    public void handlePushToken(String token) {
        timber.log.Timber.i("push token " + token);
    }

    public void bindPushAccount() {
        // Binds only when a user is logged in, using that user's id as the account. It runs at
        // creation and on each login.
        if (isLoggedIn()) XGPushManager.bindAccount(application, getUser().getUserId());
    }

    public void submitRequest(String url){
        // The request runs on an io thread, retried through RetryWithDelay with arguments 3 and 2.
        // No observeOn follows, so onNext and handleJson run on that io thread.
        mModel.request(url)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(BaseJson json) {
                        handleJson(json);
                    }

                    public void handleJson(BaseJson json){

                    }
                });
    }

    /**
     * 初始化华为JOSClient
     *
     */
    private void initJosClient() {
        if (com.blankj.utilcode.util.NetworkUtils.isConnected()) {
            JosApps.getJosAppsClient(mRootView.getActivity(), null).init();
        }
    }

    /**
     * 检测更新
     */
    private void checkAppUpdate(){
        // Online devices ask the HMS update client, and offline ones use the model's
        // fetchAppUpdate. Once a result arrives, each path either shows an update or calls
        // loadAdvertisement; an HMS callback with a null intent does neither.
        if (isConnected()){
            checkHuaweiUpdate();
        } else {
            mModel.fetchAppUpdate()
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(MainPresenter::onSubscribeStart)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(MainPresenter::onFinally)
                    .compose(com.jess.arms.c.j.a(mRootView))
                    .subscribe(new ErrorHandleSubscriber<AppUpdate>(errorHandler) {
                        @Override
                        public void onNext(AppUpdate appUpdate) {
                            handleUpdate(appUpdate);
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }

                        public void handleUpdate(AppUpdate appUpdate){
                            // The installed version code arrives as a string and is parsed, so a
                            // non-numeric value throws here. Example: server 120 against installed
                            // 118 with a non-empty URL shows the update, while 118 against 118, or
                            // an empty URL, loads the advertisement.
                            int versionCode = Integer.parseInt(AccountTokenHelper.getInstance().getVersionCode(mRootView.getActivity()));
                            if (appUpdate.getVersionCode() > versionCode && !TextUtils.isEmpty(appUpdate.getUrl())) {
                                mRootView.showAppUpdate(appUpdate);
                            } else {
                                loadAdvertisement();
                            }
                        }
                    });
        }
    }

    /**
     * 请求华为云服务端更新
     *
     */
    private void checkHuaweiUpdate(){
        JosApps.getAppUpdateClient(mRootView.getActivity()).checkAppUpdate(mRootView.getActivity(), new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    // Missing extras read as -1 or null. Only status 7 together with an
                    // ApkUpgradeInfo payload shows the update; every other result moves on to the
                    // advertisement. The status and failure fields are logged in both cases.
                    int status = intent.getIntExtra("status", -1);
                    int rtnCode = intent.getIntExtra("failcause", -1);
                    String rtnMessage = intent.getStringExtra("failreason");
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");

                    if (status == 7&&info instanceof ApkUpgradeInfo) {
                        mRootView.showHuaweiUpdate(true,(ApkUpgradeInfo) info);
                    } else {
                        loadAdvertisement();
                    }

                    timber.log.Timber.d("onUpdateInfo status: " + status + ", rtnCode: " +
                            rtnCode + ", rtnMessage: " + rtnMessage);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {
                timber.log.Timber.d("info not instanceof ApkUpgradeInfo");
            }

            @Override
            public void onMarketStoreError(int i) {

            }

            @Override
            public void onUpdateStoreError(int i) {

            }
        });
    }

    /**
     * 请求广告信息
     *
     */
    private void loadAdvertisement(){
        // Reached only when the update check showed nothing. onError is overridden without calling
        // super, so a failed request reaches neither RxErrorHandler nor the view.
        mModel.fetchAdvertisement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.jess.arms.c.j.a(mRootView))
                .subscribe(new ErrorHandleSubscriber<Advertisement>(errorHandler) {
                    @Override
                    public void onNext(Advertisement advertisement) {
                        handleAdvertisement(advertisement);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    public void handleAdvertisement(Advertisement advertisement){
                        // An ad missing either the cover image URL or the app URL is dropped
                        // without a popup.
                        if (!TextUtils.isEmpty(advertisement.getCoverImageUrl()) && !TextUtils.isEmpty(advertisement.getAppUrl())) {
                            mRootView.showPopupAd(advertisement);
                        }
                    }
                });

    }

    /**
     * Empty hooks passed to doOnSubscribe and doFinally in checkAppUpdate.
     */
    private static void onSubscribeStart(Disposable disposable) throws Exception {
    }

    private static void onFinally() throws Exception {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the injected references after the base cleanup; anything that runs later would
        // find them null.
        this.errorHandler = null;
        this.application = null;
    }

}
