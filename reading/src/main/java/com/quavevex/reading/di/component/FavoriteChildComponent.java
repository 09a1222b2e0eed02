/*
 * Dagger graph that injects FavoriteChildFragment, combining FavoriteChildModule with the bindings
 * AppComponent exposes and a UserResourceView passed in at build time.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.FavoriteChildModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = FavoriteChildModule.class, dependencies = AppComponent.class)
public interface FavoriteChildComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.FavoriteChildFragment target);

    static Builder builder() {
        // Returns the builder of the Dagger-generated implementation. Callers must set both view
        // and appComponent before build(), which throws IllegalStateException if either was not
        // set.
        return DaggerFavoriteChildComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view);

        Builder appComponent(AppComponent appComponent);

        FavoriteChildComponent build();
    }
}
