/*
 * Injects a ResourceSubscribeResourceFragment from UserResourceModule and AppComponent, with a
 * UserResourceView instance bound by the builder.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.UserResourceModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = UserResourceModule.class, dependencies = AppComponent.class)
public interface UserResourceComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.ResourceSubscribeResourceFragment target);

    static Builder builder() {
        return DaggerUserResourceComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Every UserResourceView request inside this graph resolves to the object passed here.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view);

        Builder appComponent(AppComponent appComponent);

        UserResourceComponent build();
    }
}
