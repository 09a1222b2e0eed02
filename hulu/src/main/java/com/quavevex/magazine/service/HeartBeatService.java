/*
 * Sends a heartbeat request to the server on each beat of the base heartbeat service, but only
 * while a user is logged in and the app component reports a current value. onStartService caches
 * the AppComponent that onHeartBeat reads, so every beat depends on that start callback having run
 * first. Each request posts a fixed duration, and its response is ignored.
 */
package com.quavevex.magazine.service;

import com.quavevex.daemon.AbsHeartBeatService;
import com.galleza.hulu.app.AppComponent;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;
import com.galleza.hulu.common.HuluApp;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.common.HLResponse;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HeartBeatService extends AbsHeartBeatService {

    private static final String TAG = "---> HeartBeatService";
    /**
     * Stays null until onStartService runs.
     */
    private AppComponent app;

    @Override
    public void onStartService() {
        app = ((HuluApp) getApplication()).getAppComponent();
    }

    @Override
    public void onStopService() {

    }

    @Override
    public long getDelayMillis() {
        // A start delay of zero, returned to the base class.
        return 0;
    }

    @Override
    public void onHeartBeat() {
        // app is dereferenced here without a null check, so this relies on onStartService having
        // set it.
        if (UserManager.getInstance().isLogin() && app.getCurrent() != null) {
            sendHeartBeat();
        }
    }

    @Override
    public long getIntervalMillis() {
        // 60000 ms is 60 s, the same span that each beat reports in its duration parameter.
        return 60000L;
    }

    // Reports 60 seconds of usage on every beat
    private void sendHeartBeat() {
        // The request is subscribed on an io thread, and with no observeOn the callbacks below
        // also run off the main thread. Errors reach the empty onError and are dropped.
        OkGo.<HLResponse<Void>>post(ApiUrls.HEART_BEAT)
                .params("duration", 60)
                .converter(new HLResponseConverter<HLResponse<Void>>() {
                })
                .adapt(new ObservableBody<HLResponse<Void>>())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<HLResponse<Void>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull HLResponse<Void> response) {
                        handleResponse(response);
                    }

                    private void handleResponse(HLResponse<Void> response) {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
