/*
 * Dagger graph for PersonalHomepageFragment, assembled from PersonalHomepageModule, AppComponent
 * and a UserResourceView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.PersonalHomepageModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = PersonalHomepageModule.class, dependencies = AppComponent.class)
public interface PersonalHomepageComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.PersonalHomepageFragment target);

    static Builder builder() {
        return DaggerPersonalHomepageComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Binding the view by instance lets module providers receive it directly. A null argument
         * is rejected unless the parameter is marked nullable.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view);

        Builder appComponent(AppComponent appComponent);

        PersonalHomepageComponent build();
    }
}
