/*
 * One component type serves both MainCardFragment and DiscoverFragment, each receiving
 * dependencies from MainCardModule, AppComponent and a MainCardView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.MainCardModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = MainCardModule.class, dependencies = AppComponent.class)
public interface MainCardComponent {
    /**
     * The overload is resolved by the argument's static type. Both overloads draw on the single
     * MainCardView that this component instance was built with.
     */
    void inject(com.quavevex.reading.mvp.ui.main.fragment.MainCardFragment target);
    void inject(com.quavevex.reading.mvp.ui.main.fragment.DiscoverFragment target);

    static Builder builder() {
        return DaggerMainCardComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.MainCardContract.MainCardView view);

        Builder appComponent(AppComponent appComponent);

        MainCardComponent build();
    }
}
