package com.jess.arms.base;

import android.app.Service;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;

/**
 * Stand-in for MVPArms' BaseService: registers with the event bus if b() (useEventBus) says so,
 * then runs a() (init); unregisters when destroyed. Subscriptions handed to a(Disposable)
 * (addDispose) are disposed of when the service is destroyed.
 */
public abstract class BaseService extends Service {

    private CompositeDisposable compositeDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
        if (b()) {
            EventBus.getDefault().register(this);
        }
        a();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (b()) {
            EventBus.getDefault().unregister(this);
        }
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /** Keeps a subscription until the service is destroyed (addDispose). */
    public void a(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /** Whether this service receives event bus events (useEventBus). */
    public boolean b() {
        return true;
    }

    /** Sets the service up (init). */
    public abstract void a();
}
