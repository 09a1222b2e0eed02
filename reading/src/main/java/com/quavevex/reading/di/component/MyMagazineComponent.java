/*
 * Supplies MyMagazineFragment's dependencies from MyMagazineModule, AppComponent and a
 * UserResourceView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.MyMagazineModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = MyMagazineModule.class, dependencies = AppComponent.class)
public interface MyMagazineComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.MyMagazineFragment target);

    static Builder builder() {
        return DaggerMyMagazineComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * The history, favorites, group-add and personal page components also bind the
         * UserResourceView type, but each graph keeps its own instance.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view);

        Builder appComponent(AppComponent appComponent);

        MyMagazineComponent build();
    }
}
