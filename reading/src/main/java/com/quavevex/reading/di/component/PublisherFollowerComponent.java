/*
 * Wires PublisherFollowerFragment from PublisherFollowerModule, AppComponent and a
 * PublisherFollowerView instance.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.PublisherFollowerModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = PublisherFollowerModule.class, dependencies = AppComponent.class)
public interface PublisherFollowerComponent {
    void inject(com.quavevex.reading.mvp.ui.publisher.fragment.PublisherFollowerFragment target);

    static Builder builder() {
        return DaggerPublisherFollowerComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.PublisherFollowerContract.PublisherFollowerView view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Each call creates a separate component that holds the view and AppComponent set on this
         * builder. build() throws IllegalStateException if either is unset.
         */
        PublisherFollowerComponent build();
    }
}
