/*
 * Bound service that, once a() runs, reports reading time every minute: a Timer fires its
 * TimerTask at once and then every 60 000 ms, and each run requests uploadReadingTime(60) from
 * UserService. A run skips the upload while no user is logged in or while getCurrentActivity()
 * returns null. Clients bind to get the LocalBinder and reach the instance through getService();
 * unbinding cancels the timer, and destruction drops the component and repository references.
 */
package com.quavevex.reading.app.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.quavevex.reading.app.manager.UserManager;
import com.quavevex.reading.mvp.model.api.service.UserService;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.b.d;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.base.BaseService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ReadingTimeService extends BaseService {
    private AppComponent appComponent;
    private Timer timer = new Timer();
    /**
     * Runs on the Timer's own background thread, not the main thread.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            uploadReadingTime();
        }
    };
    private IRepositoryManager repositoryManager;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private LocalBinder binder = new LocalBinder();

    @Override
    public boolean b() {
        return false;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void a() {
        appComponent = com.jess.arms.c.a_2.d(this);
        repositoryManager = appComponent.repositoryManager();
        // Must come after repositoryManager is assigned, because the zero delay lets the first run
        // start immediately; the period is 60 * 1000 = 60 000 ms.
        timer.schedule(timerTask, 0, 60 * 1000);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        try {
            // cancel stops future runs and purge drops cancelled tasks from the queue; any
            // exception is only printed, so super.onUnbind still runs.
            timer.cancel();
            timer.purge();
            timerTask.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appComponent = null;
        repositoryManager = null;
    }

    public class LocalBinder extends Binder {
        public ReadingTimeService getService() {
            return ReadingTimeService.this;
        }
    }

    /**
     * 上传阅读时长信息
     */
    private void uploadReadingTime() {
        if (!UserManager.getInstance().isLogin()) return;
        if (d.getAppManager().getCurrentActivity() == null) return;
        // The request is subscribed on the io scheduler and retried through RetryWithDelay(3, 2)
        // before reaching onError, which ignores the error.
        repositoryManager.a(UserService.class).uploadReadingTime(60)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> ReadingTimeService.this
                        .addDisposable(disposable))
                .subscribe(new Observer<BaseJson>() {

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseJson json) {
                        handleResponse(json);
                    }

                    private void handleResponse(BaseJson response) {
                    }
                });
    }

    private void addDisposable(Disposable disposable) throws Exception {
        ReadingTimeService.this
                .a(disposable);
    }
}
