/*
 * Dagger component for PublisherFragment that combines PublisherPageModule, AppComponent and a
 * PublisherContract.PublisherContractView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.PublisherPageModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = PublisherPageModule.class, dependencies = AppComponent.class)
public interface PublisherPageComponent {
    void inject(com.quavevex.reading.mvp.ui.publisher.fragment.PublisherFragment target);

    static Builder builder() {
        return DaggerPublisherPageComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.PublisherContract.PublisherContractView view);

        /**
         * Must be set before build(). Without it, the generated builder throws
         * IllegalStateException instead of building the component.
         */
        Builder appComponent(AppComponent appComponent);

        PublisherPageComponent build();
    }
}
