/*
 * Serves two targets, a magazine catalog dialog and a horizontal resource fragment, from one
 * ResourceModule graph on top of AppComponent. Its builder binds two different view types, so a
 * caller must supply both before build() succeeds.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.ResourceModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = ResourceModule.class, dependencies = AppComponent.class)
public interface ResourceComponent {
    void inject(com.quavevex.reading.mvp.ui.magazine.dialog.DialogMagazineCatalog target);
    void inject(com.quavevex.reading.mvp.ui.publisher.fragment.child.ResourceHorizontalFragment target);

    static Builder builder() {
        return DaggerResourceComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Overloaded with the next method; Java picks the overload by argument type, so each view
         * interface gets its own binding.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.MagazineContract.ResourceView view);

        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.PublisherResourceContract.PublisherResourceView view);

        Builder appComponent(AppComponent appComponent);

        ResourceComponent build();
    }
}
