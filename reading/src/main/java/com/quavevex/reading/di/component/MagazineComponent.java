/*
 * Injects MagazineFragment from MagazineModule, AppComponent and a MagazineContract.ResourceView
 * supplied through the builder.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.MagazineModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = MagazineModule.class, dependencies = AppComponent.class)
public interface MagazineComponent {
    void inject(com.quavevex.reading.mvp.ui.magazine.fragment.MagazineFragment target);

    static Builder builder() {
        return DaggerMagazineComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * The ResourceView is bound by its type. MagazineCatalogComponent binds the same view type
         * but pairs it with ResourceModule instead.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.MagazineContract.ResourceView view);

        Builder appComponent(AppComponent appComponent);

        MagazineComponent build();
    }
}
