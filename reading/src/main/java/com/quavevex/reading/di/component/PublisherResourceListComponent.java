/*
 * Supplies a PublisherResourceListFragment's injected fields from PublisherResourceListModule and
 * AppComponent; it binds the same PublisherResourceView type as the column-article component, but
 * through a different module.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.PublisherResourceListModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = PublisherResourceListModule.class, dependencies = AppComponent.class)
public interface PublisherResourceListComponent {
    void inject(com.quavevex.reading.mvp.ui.publisher.fragment.child.PublisherResourceListFragment target);

    static Builder builder() {
        return DaggerPublisherResourceListComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.PublisherResourceContract.PublisherResourceView view);

        /**
         * Required: Dagger's build() throws IllegalStateException if this dependency was never
         * set.
         */
        Builder appComponent(AppComponent appComponent);

        PublisherResourceListComponent build();
    }
}
