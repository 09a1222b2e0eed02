/*
 * Dagger graph that injects WebsiteResourceFragment from MainWebsiteModule, AppComponent and a
 * WebsiteView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.MainWebsiteModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = MainWebsiteModule.class, dependencies = AppComponent.class)
public interface MainWebsiteComponent {
    void inject(com.quavevex.reading.mvp.ui.main.fragment.WebsiteResourceFragment target);

    static Builder builder() {
        // Delegates to the builder of DaggerMainWebsiteComponent, which Dagger generates from this
        // interface and its module.
        return DaggerMainWebsiteComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.WebsiteContract.WebsiteView view);

        Builder appComponent(AppComponent appComponent);

        MainWebsiteComponent build();
    }
}
