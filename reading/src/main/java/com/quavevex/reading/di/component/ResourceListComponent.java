/*
 * Supplies a ModuleResourceListFragment with dependencies drawn from ResourceListModule and
 * AppComponent, binding a MagazineRankContract.ResourceListView instance into the graph.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.ResourceListModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = ResourceListModule.class, dependencies = AppComponent.class)
public interface ResourceListComponent {
    /**
     * Populates the fragment's injected members; the component must already be built with a view
     * and appComponent.
     */
    void inject(com.quavevex.reading.mvp.ui.main.fragment.ModuleResourceListFragment target);

    static Builder builder() {
        return DaggerResourceListComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.MagazineRankContract.ResourceListView view);

        Builder appComponent(AppComponent appComponent);

        ResourceListComponent build();
    }
}
