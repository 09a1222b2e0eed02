/*
 * Builds the graph for SplashActivity from SplashModule and AppComponent, binding a
 * SplashContract.SplashView instance supplied through the builder; it is annotated a_2 where its
 * neighbouring components use b_2.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.SplashModule;
import com.quavevex.reading.mvp.contract.SplashContract;
import com.quavevex.reading.mvp.ui.main.activity.SplashActivity;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.a_2
@Component(modules = SplashModule.class, dependencies = AppComponent.class)
public interface SplashComponent {
    void inject(SplashActivity activity);

    static Builder builder() {
        return DaggerSplashComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Bound by instance, so every SplashView request in this graph receives this object.
         */
        @BindsInstance
        Builder view(SplashContract.SplashView view);

        Builder appComponent(AppComponent appComponent);

        SplashComponent build();
    }
}
