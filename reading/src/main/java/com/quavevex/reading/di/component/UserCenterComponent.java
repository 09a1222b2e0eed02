/*
 * Injects both UserMenuDialog and UserCenterFragment from one UserCenterModule graph over
 * AppComponent, with a single UserCenterView bound by the builder and shared by every injection
 * made through one built component.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.UserCenterModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = UserCenterModule.class, dependencies = AppComponent.class)
public interface UserCenterComponent {
    /**
     * Overloaded by target type; each inject call fills one object.
     */
    void inject(com.quavevex.reading.mvp.ui.user.dialog.UserMenuDialog target);
    void inject(com.quavevex.reading.mvp.ui.user.fragment.UserCenterFragment target);

    static Builder builder() {
        return DaggerUserCenterComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserCenterContract.UserCenterView view);

        Builder appComponent(AppComponent appComponent);

        UserCenterComponent build();
    }
}
