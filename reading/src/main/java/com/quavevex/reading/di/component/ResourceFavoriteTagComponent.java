/*
 * Injects a ResourceFavoriteTagFragment from ResourceFavoriteTagModule and AppComponent; it binds
 * UserResourceView, the same view type used by the favorite-category component, but each component
 * holds its own instance.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.ResourceFavoriteTagModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = ResourceFavoriteTagModule.class, dependencies = AppComponent.class)
public interface ResourceFavoriteTagComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.ResourceFavoriteTagFragment target);

    /**
     * Each call starts a new builder, so every built component is a separate graph.
     */
    static Builder builder() {
        return DaggerResourceFavoriteTagComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view);

        Builder appComponent(AppComponent appComponent);

        ResourceFavoriteTagComponent build();
    }
}
