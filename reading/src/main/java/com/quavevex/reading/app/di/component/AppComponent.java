package com.quavevex.reading.app.di.component;

import android.app.Application;

import com.quavevex.reading.app.MyApplication;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;

/**
 * The program's own application graph, beside the framework's: it holds the Application.
 */
@Singleton
@Component
public interface AppComponent {
    void inject(MyApplication application);

    Application application();

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }
}
