/*
 * Provides a UserBrowserFragment's dependencies from UserBrowserModule and AppComponent, binding
 * the caller's BrowserContract.BrowserView so requests for that type resolve to it.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.UserBrowserModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = UserBrowserModule.class, dependencies = AppComponent.class)
public interface UserBrowserComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.UserBrowserFragment target);

    static Builder builder() {
        return DaggerUserBrowserComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.BrowserContract.BrowserView view);

        /**
         * Required dependency; build() throws if it is missing.
         */
        Builder appComponent(AppComponent appComponent);

        UserBrowserComponent build();
    }
}
