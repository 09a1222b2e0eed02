/*
 * Supplies a SubscribeResourceItemCategoryFragment's dependencies from
 * SubscribeResourceItemCategoryModule and AppComponent, binding a
 * UserSubscribeResourceContract.View, the same view type as UserResourceCategoryComponent but with
 * a different module.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.SubscribeResourceItemCategoryModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = SubscribeResourceItemCategoryModule.class, dependencies = AppComponent.class)
public interface SubscribeResourceItemCategoryComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.SubscribeResourceItemCategoryFragment target);

    static Builder builder() {
        return DaggerSubscribeResourceItemCategoryComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserSubscribeResourceContract.View view);

        /**
         * Required before build(); gives this graph access to what AppComponent exposes.
         */
        Builder appComponent(AppComponent appComponent);

        SubscribeResourceItemCategoryComponent build();
    }
}
