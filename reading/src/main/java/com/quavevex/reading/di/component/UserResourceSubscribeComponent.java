/*
 * Provides ResourceSubscribeFragment's dependencies from UserResourceSubscribeModule and
 * AppComponent, binding a UserResourceView that the caller supplies before build().
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.UserResourceSubscribeModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = UserResourceSubscribeModule.class, dependencies = AppComponent.class)
public interface UserResourceSubscribeComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.ResourceSubscribeFragment target);

    static Builder builder() {
        return DaggerUserResourceSubscribeComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Bound as given; no module needs to create the view.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view);

        Builder appComponent(AppComponent appComponent);

        UserResourceSubscribeComponent build();
    }
}
