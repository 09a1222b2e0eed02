/*
 * Injects PointsConsumeFragment using PointsConsumeModule, AppComponent and a view typed as
 * BrowserContract.BrowserView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.PointsConsumeModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = PointsConsumeModule.class, dependencies = AppComponent.class)
public interface PointsConsumeComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.PointsConsumeFragment target);

    static Builder builder() {
        return DaggerPointsConsumeComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * The bound type is BrowserView, not a points view, so only bindings that request
         * BrowserView receive this instance.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.BrowserContract.BrowserView view);

        Builder appComponent(AppComponent appComponent);

        PointsConsumeComponent build();
    }
}
