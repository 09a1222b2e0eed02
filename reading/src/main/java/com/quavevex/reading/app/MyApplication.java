/*
 * Builds the AppComponent after the parent onCreate and injects this application through it.
 * onTerminate clears the reference, so getComponent should be called only between onCreate and
 * onTerminate.
 */
package com.quavevex.reading.app;

import androidx.annotation.NonNull;

import com.quavevex.reading.app.di.component.AppComponent;
import com.quavevex.reading.app.di.component.AppComponentBuilder;
import com.jess.arms.base.e;

public class MyApplication extends e {
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = AppComponentBuilder.builder()
                .application(this)
                .build();
        component.inject(this);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        this.component = null;
    }

    @NonNull
    public AppComponent getComponent() {
        return component;
    }

}
