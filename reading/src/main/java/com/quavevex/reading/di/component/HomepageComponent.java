/*
 * Dagger component that injects HomepageResourceFragment with bindings from HomepageModule,
 * AppComponent and a HomepageView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.HomepageModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = HomepageModule.class, dependencies = AppComponent.class)
public interface HomepageComponent {
    void inject(com.quavevex.reading.mvp.ui.main.fragment.HomepageResourceFragment target);

    static Builder builder() {
        return DaggerHomepageComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.HomepageContract.HomepageView view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Returns a fresh component on each call, bound to the HomepageView and AppComponent set
         * on this builder.
         */
        HomepageComponent build();
    }
}
