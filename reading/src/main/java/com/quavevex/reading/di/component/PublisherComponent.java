/*
 * Dagger component that injects PublisherListFragment from PublisherModule, AppComponent and a
 * PublisherContract.View2.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.PublisherModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = PublisherModule.class, dependencies = AppComponent.class)
public interface PublisherComponent {
    void inject(com.quavevex.reading.mvp.ui.publisher.fragment.PublisherListFragment target);

    static Builder builder() {
        return DaggerPublisherComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * The view is bound under View2. PublisherPageComponent binds PublisherContractView from
         * the same contract, so the two bindings are not interchangeable.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.PublisherContract.View2 view);

        Builder appComponent(AppComponent appComponent);

        PublisherComponent build();
    }
}
