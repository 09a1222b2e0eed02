/*
 * Builds the dependency graph for ResourceHistoryFragment from UserResourceHistoryModule and
 * AppComponent, binding a UserResourceView instance into it.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.UserResourceHistoryModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = UserResourceHistoryModule.class, dependencies = AppComponent.class)
public interface UserResourceHistoryComponent {
    /**
     * Injects the fragment's marked members; call only on a component already built with view and
     * appComponent.
     */
    void inject(com.quavevex.reading.mvp.ui.user.fragment.ResourceHistoryFragment target);

    static Builder builder() {
        return DaggerUserResourceHistoryComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view);

        Builder appComponent(AppComponent appComponent);

        UserResourceHistoryComponent build();
    }
}
