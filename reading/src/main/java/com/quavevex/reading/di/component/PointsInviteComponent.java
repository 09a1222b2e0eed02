/*
 * Builds PointsInviteFragment's dependencies from PointsInviteModule, AppComponent and a
 * UserCenterContract.UserCenterView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.PointsInviteModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = PointsInviteModule.class, dependencies = AppComponent.class)
public interface PointsInviteComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.PointsInviteFragment target);

    static Builder builder() {
        // Entry point to the generated builder. Chain view(...) and appComponent(...) on the
        // result, then call build() and inject().
        return DaggerPointsInviteComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserCenterContract.UserCenterView view);

        Builder appComponent(AppComponent appComponent);

        PointsInviteComponent build();
    }
}
