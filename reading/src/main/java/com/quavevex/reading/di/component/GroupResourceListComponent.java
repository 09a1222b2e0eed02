/*
 * Injection component for GroupResourceListFragment, using GroupResourceListModule, AppComponent
 * and a GroupArticleView, the same view type FragmentComponent binds.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.GroupResourceListModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = GroupResourceListModule.class, dependencies = AppComponent.class)
public interface GroupResourceListComponent {
    void inject(com.quavevex.reading.mvp.ui.articleGroup.fragment.GroupResourceListFragment target);

    static Builder builder() {
        return DaggerGroupResourceListComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Bound view instance. Passing null fails at this call, because Dagger checks bound
         * instances for null unless the parameter is marked nullable.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.GroupArticleContract.GroupArticleView view);

        Builder appComponent(AppComponent appComponent);

        GroupResourceListComponent build();
    }
}
