/*
 * Dagger graph for the child PublisherMagazineFragment, using PublisherMagazineModule,
 * AppComponent and a PublisherResourceView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.PublisherMagazineModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = PublisherMagazineModule.class, dependencies = AppComponent.class)
public interface PublisherMagazineComponent {
    /**
     * Injection targets the fragment's static type. If a subclass instance is passed, members
     * declared only on that subclass are left uninjected.
     */
    void inject(com.quavevex.reading.mvp.ui.publisher.fragment.child.PublisherMagazineFragment target);

    static Builder builder() {
        return DaggerPublisherMagazineComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.PublisherResourceContract.PublisherResourceView view);

        Builder appComponent(AppComponent appComponent);

        PublisherMagazineComponent build();
    }
}
