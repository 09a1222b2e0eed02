/*
 * Injects an UpdatedResourceFragment using UpdatedResourceModule and AppComponent, binding a
 * UserResourceView instance; callers chain builder(), view(...), appComponent(...) and build()
 * before inject().
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.UpdatedResourceModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = UpdatedResourceModule.class, dependencies = AppComponent.class)
public interface UpdatedResourceComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.UpdatedResourceFragment target);

    static Builder builder() {
        return DaggerUpdatedResourceComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view);

        /**
         * Omitting this makes build() throw IllegalStateException, since the graph depends on
         * AppComponent.
         */
        Builder appComponent(AppComponent appComponent);

        UpdatedResourceComponent build();
    }
}
