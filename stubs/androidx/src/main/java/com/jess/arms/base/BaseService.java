package com.jess.arms.base;

import android.app.Service;

import org.simple.eventbus.EventBus;

/**
 * Stand-in for MVPArms' BaseService: registers with the event bus if b() (useEventBus) says so,
 * then runs a() (init); unregisters when destroyed.
 */
public abstract class BaseService extends Service {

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
    }

    /** Whether this service receives event bus events (useEventBus). */
    public boolean b() {
        return true;
    }

    /** Sets the service up (init). */
    public abstract void a();
}
