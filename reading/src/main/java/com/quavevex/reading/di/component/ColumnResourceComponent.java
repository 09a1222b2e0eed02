/*
 * Injects ColumnResourceFragment from ColumnResourceModule and AppComponent, binding the fragment
 * as a PublisherResourceView so the module can hand it to what it builds.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.ColumnResourceModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = ColumnResourceModule.class, dependencies = AppComponent.class)
public interface ColumnResourceComponent {
    /**
     * Fills the fragment's injected members after build().
     */
    void inject(com.quavevex.reading.mvp.ui.publisher.fragment.child.ColumnResourceFragment target);

    static Builder builder() {
        return DaggerColumnResourceComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Dagger rejects null here; build() throws IllegalStateException if this is skipped.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.PublisherResourceContract.PublisherResourceView view);

        Builder appComponent(AppComponent appComponent);

        ColumnResourceComponent build();
    }
}
