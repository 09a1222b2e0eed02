/*
 * Injects a ResultResourceFragment from ResourceSearchModule plus AppComponent; it binds
 * SearchResultView, the view type also bound by the publisher-search and search-result components,
 * each through its own module.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.ResourceSearchModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = ResourceSearchModule.class, dependencies = AppComponent.class)
public interface ResourceSearchComponent {
    void inject(com.quavevex.reading.mvp.ui.search.fragment.ResultResourceFragment target);

    static Builder builder() {
        return DaggerResourceSearchComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.SearchResultContract.SearchResultView view);

        /**
         * Mandatory dependency; omitting it makes build() throw IllegalStateException.
         */
        Builder appComponent(AppComponent appComponent);

        ResourceSearchComponent build();
    }
}
