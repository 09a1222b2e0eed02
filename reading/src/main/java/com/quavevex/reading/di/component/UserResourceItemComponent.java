/*
 * Injects ResourceSubscribeResourceItemFragment using UserResourceItemModule plus AppComponent,
 * with the caller's UserResourceView bound as an instance.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.UserResourceItemModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = UserResourceItemModule.class, dependencies = AppComponent.class)
public interface UserResourceItemComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.ResourceSubscribeResourceItemFragment target);

    static Builder builder() {
        // Returns a new builder each time, so separate builds get separate graphs and views.
        return DaggerUserResourceItemComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view);

        Builder appComponent(AppComponent appComponent);

        UserResourceItemComponent build();
    }
}
