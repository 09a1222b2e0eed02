/*
 * Dagger component for PointsIncomeFragment that combines PointsIncomeModule, AppComponent and a
 * UserPointsCenterContract.UserPointsView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.PointsIncomeModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = PointsIncomeModule.class, dependencies = AppComponent.class)
public interface PointsIncomeComponent {
    /**
     * Fills the injected members of PointsIncomeFragment. It runs on a component whose builder has
     * already received both view and appComponent.
     */
    void inject(com.quavevex.reading.mvp.ui.user.fragment.PointsIncomeFragment target);

    static Builder builder() {
        return DaggerPointsIncomeComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserPointsCenterContract.UserPointsView view);

        Builder appComponent(AppComponent appComponent);

        PointsIncomeComponent build();
    }
}
