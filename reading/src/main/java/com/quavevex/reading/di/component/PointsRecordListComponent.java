/*
 * Injection graph for PointsRecordListFragment from PointsRecordListModule, AppComponent and a
 * UserPointsView, the same view type PointsIncomeComponent binds.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.PointsRecordListModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = PointsRecordListModule.class, dependencies = AppComponent.class)
public interface PointsRecordListComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.PointsRecordListFragment target);

    static Builder builder() {
        return DaggerPointsRecordListComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserPointsCenterContract.UserPointsView view);

        /**
         * AppComponent is a component dependency, so this graph reaches app-wide objects only
         * through the provision methods AppComponent declares.
         */
        Builder appComponent(AppComponent appComponent);

        PointsRecordListComponent build();
    }
}
