/*
 * Supplies ResourceFavoriteFragment with dependencies from UserResourceFavoriteModule and
 * AppComponent, binding a caller-provided UserResourceView; builder(), view(...),
 * appComponent(...) and build() must run before inject().
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.UserResourceFavoriteModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = UserResourceFavoriteModule.class, dependencies = AppComponent.class)
public interface UserResourceFavoriteComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.ResourceFavoriteFragment target);

    static Builder builder() {
        return DaggerUserResourceFavoriteComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view);

        /**
         * Mandatory; build() throws IllegalStateException when it was not set.
         */
        Builder appComponent(AppComponent appComponent);

        UserResourceFavoriteComponent build();
    }
}
