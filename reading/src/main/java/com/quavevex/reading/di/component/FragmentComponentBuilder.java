/*
 * Dagger component that injects MagazineStoreFragment using FragmentBuilderModule, AppComponent
 * and a MagazineStoreView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.FragmentBuilderModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = FragmentBuilderModule.class, dependencies = AppComponent.class)
public interface FragmentComponentBuilder {
    void inject(com.quavevex.reading.mvp.ui.magazine.fragment.MagazineStoreFragment target);

    static Builder builder() {
        return DaggerFragmentComponentBuilder.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.MagazineStoreContract.MagazineStoreView view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Each call produces a new component, and that instance holds the single view that was
         * given to view(...).
         */
        FragmentComponentBuilder build();
    }
}
