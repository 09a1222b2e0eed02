/*
 * Dagger graph for MagazineRankFragment, combining MagazineRankModule with AppComponent and a
 * ResourceListView from MagazineRankContract.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.MagazineRankModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = MagazineRankModule.class, dependencies = AppComponent.class)
public interface MagazineRankComponent {
    void inject(com.quavevex.reading.mvp.ui.magazine.fragment.MagazineRankFragment target);

    static Builder builder() {
        return DaggerMagazineRankComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * view and appComponent may be set in either order. build() checks that both were given
         * before it creates the component.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.MagazineRankContract.ResourceListView view);

        Builder appComponent(AppComponent appComponent);

        MagazineRankComponent build();
    }
}
