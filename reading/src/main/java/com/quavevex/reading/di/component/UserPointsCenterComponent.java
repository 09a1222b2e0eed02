/*
 * Injects a PointsCenterFragment from UserPointsCenterModule and AppComponent, with the caller's
 * UserPointsCenterContract.UserPointsView bound into the graph.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.UserPointsCenterModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = UserPointsCenterModule.class, dependencies = AppComponent.class)
public interface UserPointsCenterComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.PointsCenterFragment target);

    static Builder builder() {
        return DaggerUserPointsCenterComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Bound by instance; a null argument is rejected since the parameter is not marked
         * nullable.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserPointsCenterContract.UserPointsView view);

        Builder appComponent(AppComponent appComponent);

        UserPointsCenterComponent build();
    }
}
