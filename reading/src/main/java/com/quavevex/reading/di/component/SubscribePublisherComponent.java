/*
 * Injects a SubscribePublisherListFragment from SubscribePublisherModule and AppComponent, with a
 * caller-supplied UserResourceView bound into the graph; set the view and appComponent, call
 * build(), then inject().
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.SubscribePublisherModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = SubscribePublisherModule.class, dependencies = AppComponent.class)
public interface SubscribePublisherComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.SubscribePublisherListFragment target);

    static Builder builder() {
        return DaggerSubscribePublisherComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * The instance passed here is what any UserResourceView request in this graph receives.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view);

        Builder appComponent(AppComponent appComponent);

        SubscribePublisherComponent build();
    }
}
