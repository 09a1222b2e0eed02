/*
 * Injects a SearchResultFragment using SearchResultFragmentModule and AppComponent, binding a
 * SearchResultView; callers go builder(), view(...), appComponent(...), build(), then
 * inject(fragment).
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.SearchResultFragmentModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = SearchResultFragmentModule.class, dependencies = AppComponent.class)
public interface SearchResultFragmentComponent {
    /**
     * Only this one target type is accepted; injecting another class needs its own inject method
     * here.
     */
    void inject(com.quavevex.reading.mvp.ui.search.fragment.SearchResultFragment target);

    static Builder builder() {
        return DaggerSearchResultFragmentComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.SearchResultContract.SearchResultView view);

        Builder appComponent(AppComponent appComponent);

        SearchResultFragmentComponent build();
    }
}
