/*
 * Builds the injection graph for FollowedUserFragment from FollowedUserModule, AppComponent and a
 * UserFollowView instance, the same view type FavoriteUserComponent binds.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.FollowedUserModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = FollowedUserModule.class, dependencies = AppComponent.class)
public interface FollowedUserComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.FollowedUserFragment target);

    static Builder builder() {
        return DaggerFollowedUserComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserFollowContract.UserFollowView view);

        Builder appComponent(AppComponent appComponent);

        FollowedUserComponent build();
    }
}
