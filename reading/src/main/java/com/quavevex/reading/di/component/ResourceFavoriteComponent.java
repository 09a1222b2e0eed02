/*
 * Builds the graph for a ResourceFavoriteCategoryFragment from ResourceFavoriteModule and
 * AppComponent, binding a UserResourceView supplied by the caller; build() must follow the view
 * and appComponent setters, and inject() follows build().
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.ResourceFavoriteModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = ResourceFavoriteModule.class, dependencies = AppComponent.class)
public interface ResourceFavoriteComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.ResourceFavoriteCategoryFragment target);

    static Builder builder() {
        return DaggerResourceFavoriteComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Bound by instance, so the graph hands out exactly the object passed here.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view);

        Builder appComponent(AppComponent appComponent);

        ResourceFavoriteComponent build();
    }
}
