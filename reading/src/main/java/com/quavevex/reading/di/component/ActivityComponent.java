/*
 * Builds the dependency graph for MainActivity from MainModule plus what AppComponent exposes,
 * with the activity bound as its MainView. Callers chain builder(), view(), appComponent() and
 * build(), then call inject.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.MainModule;
import com.quavevex.reading.mvp.contract.MainContract;
import com.quavevex.reading.mvp.ui.main.activity.MainActivity;

import dagger.BindsInstance;
import dagger.Component;

/**
 * The main activity's graph: its presenter, model and the permission helper.
 */
@com.jess.arms.a.c.a_2
@Component(modules = MainModule.class, dependencies = AppComponent.class)
public interface ActivityComponent {
    /**
     * Fills the activity's injected members from this graph.
     */
    void inject(MainActivity activity);

    static Builder builder() {
        return DaggerActivityComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Makes this view available to MainModule's providers; Dagger rejects null here.
         */
        @BindsInstance
        Builder view(MainContract.MainView view);

        Builder appComponent(AppComponent appComponent);

        ActivityComponent build();
    }
}
