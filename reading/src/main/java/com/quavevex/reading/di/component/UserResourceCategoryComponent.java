/*
 * Builds the graph for a SubscribeResourceCategoryFragment from UserResourceCategoryModule and
 * AppComponent, binding a UserSubscribeResourceContract.View; the item-category component shares
 * that view type but uses another module.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.UserResourceCategoryModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = UserResourceCategoryModule.class, dependencies = AppComponent.class)
public interface UserResourceCategoryComponent {
    /**
     * Fills the fragment's injected members after build().
     */
    void inject(com.quavevex.reading.mvp.ui.user.fragment.SubscribeResourceCategoryFragment target);

    static Builder builder() {
        return DaggerUserResourceCategoryComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserSubscribeResourceContract.View view);

        Builder appComponent(AppComponent appComponent);

        UserResourceCategoryComponent build();
    }
}
