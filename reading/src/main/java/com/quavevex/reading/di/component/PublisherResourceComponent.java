/*
 * Assembles a Dagger graph from PublisherResourceModule and the bindings AppComponent exposes,
 * then fills the injected fields of a ColumnArticleFragment; callers chain builder(), view(...),
 * appComponent(...), build() and finally inject(target).
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.PublisherResourceModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = PublisherResourceModule.class, dependencies = AppComponent.class)
public interface PublisherResourceComponent {
    void inject(com.quavevex.reading.mvp.ui.publisher.fragment.child.ColumnArticleFragment target);

    static Builder builder() {
        return DaggerPublisherResourceComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Binds the caller's view into the graph so bindings in the module can request it.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.PublisherResourceContract.PublisherResourceView view);

        Builder appComponent(AppComponent appComponent);

        PublisherResourceComponent build();
    }
}
