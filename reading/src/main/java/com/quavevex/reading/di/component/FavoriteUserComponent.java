/*
 * Dagger graph for FavoriteUserListFragment: FavoriteUserModule plus the bindings AppComponent
 * exposes, with a UserFollowView supplied when the component is built.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.FavoriteUserModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = FavoriteUserModule.class, dependencies = AppComponent.class)
public interface FavoriteUserComponent {
    void inject(com.quavevex.reading.mvp.ui.articleGroup.fragment.FavoriteUserListFragment target);

    static Builder builder() {
        return DaggerFavoriteUserComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * The view is bound under exactly the UserFollowView type, so only bindings that request
         * that type receive it. Dagger rejects a null argument here.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserFollowContract.UserFollowView view);

        Builder appComponent(AppComponent appComponent);

        FavoriteUserComponent build();
    }
}
