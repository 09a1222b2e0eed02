/*
 * One Dagger component type serves both PersonalArticleGroupFragment and
 * PersonalArticleGroupFavoriteFragment, each drawing on PersonalArticleGroupModule, AppComponent
 * and a UserResourceView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.PersonalArticleGroupModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = PersonalArticleGroupModule.class, dependencies = AppComponent.class)
public interface PersonalArticleGroupComponent {
    /**
     * Each overload injects only the members of its declared fragment type and that type's
     * supertypes. Both overloads use the one UserResourceView this instance was built with.
     */
    void inject(com.quavevex.reading.mvp.ui.user.fragment.PersonalArticleGroupFragment target);
    void inject(com.quavevex.reading.mvp.ui.user.fragment.PersonalArticleGroupFavoriteFragment target);

    static Builder builder() {
        return DaggerPersonalArticleGroupComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view);

        Builder appComponent(AppComponent appComponent);

        PersonalArticleGroupComponent build();
    }
}
