package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.ResourceModule;

import dagger.BindsInstance;
import dagger.Component;

/**
 * The magazine catalog dialog's component: ResourceComponent's module for a page that is only a
 * ResourceView (ResourceComponent also asks for the publisher's resource view).
 */
@com.jess.arms.a.c.b_2
@Component(modules = ResourceModule.class, dependencies = AppComponent.class)
public interface MagazineCatalogComponent {
    void inject(com.quavevex.reading.mvp.ui.magazine.dialog.DialogMagazineCatalog target);

    static Builder builder() {
        return DaggerMagazineCatalogComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.MagazineContract.ResourceView view);

        Builder appComponent(AppComponent appComponent);

        MagazineCatalogComponent build();
    }
}
