/*
 * Injects a ResultPublisherFragment using PublisherSearchModule plus AppComponent's exports, with
 * the caller's SearchResultView bound as an instance.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.PublisherSearchModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = PublisherSearchModule.class, dependencies = AppComponent.class)
public interface PublisherSearchComponent {
    /**
     * Fills the fragment's injected members from this graph; each call reuses the same component
     * and its bound view.
     */
    void inject(com.quavevex.reading.mvp.ui.search.fragment.ResultPublisherFragment target);

    static Builder builder() {
        return DaggerPublisherSearchComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.SearchResultContract.SearchResultView view);

        Builder appComponent(AppComponent appComponent);

        PublisherSearchComponent build();
    }
}
