/*
 * Builds the dependency graph for HistoryFragment from HistoryModule, AppComponent and a
 * UserResourceView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.HistoryModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = HistoryModule.class, dependencies = AppComponent.class)
public interface HistoryComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.HistoryFragment target);

    static Builder builder() {
        return DaggerHistoryComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view);

        /**
         * This setter is required. If the dependency component is never set, build() throws
         * IllegalStateException instead of producing a partial graph.
         */
        Builder appComponent(AppComponent appComponent);

        HistoryComponent build();
    }
}
