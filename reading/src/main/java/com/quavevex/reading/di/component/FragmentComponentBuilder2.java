/*
 * Dagger component that injects ModuleMagazineFragment from FragmentBuilder2Module, AppComponent
 * and a MagazineListView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.FragmentBuilder2Module;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = FragmentBuilder2Module.class, dependencies = AppComponent.class)
public interface FragmentComponentBuilder2 {
    void inject(com.quavevex.reading.mvp.ui.magazine.fragment.ModuleMagazineFragment target);

    static Builder builder() {
        return DaggerFragmentComponentBuilder2.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Binds the given MagazineListView into the graph. Providers in the module can then take
         * it as a parameter without constructing it themselves.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.MagazineListContract.MagazineListView view);

        Builder appComponent(AppComponent appComponent);

        FragmentComponentBuilder2 build();
    }
}
