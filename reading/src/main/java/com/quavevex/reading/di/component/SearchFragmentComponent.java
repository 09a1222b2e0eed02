/*
 * Creates the dependency graph for a SearchFragment from SearchFragmentModule and AppComponent,
 * with the caller's SearchContract.SearchView bound as an instance.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.SearchFragmentModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = SearchFragmentModule.class, dependencies = AppComponent.class)
public interface SearchFragmentComponent {
    void inject(com.quavevex.reading.mvp.ui.search.fragment.SearchFragment target);

    static Builder builder() {
        return DaggerSearchFragmentComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Bound as given; Dagger rejects a null argument here because the parameter is not marked
         * nullable.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.SearchContract.SearchView view);

        Builder appComponent(AppComponent appComponent);

        SearchFragmentComponent build();
    }
}
