/*
 * Component that injects MagazineCategoryFragment using MagazineStoreModule, AppComponent and a
 * MagazineStoreView, the same view type FragmentComponentBuilder binds for MagazineStoreFragment.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.MagazineStoreModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = MagazineStoreModule.class, dependencies = AppComponent.class)
public interface MagazineStoreComponent {
    void inject(com.quavevex.reading.mvp.ui.magazine.fragment.MagazineCategoryFragment target);

    static Builder builder() {
        return DaggerMagazineStoreComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.MagazineStoreContract.MagazineStoreView view);

        Builder appComponent(AppComponent appComponent);

        MagazineStoreComponent build();
    }
}
