/*
 * Injects a WebsiteFragment from WebsiteModule and AppComponent, binding the caller's
 * WebsiteContract.WebsiteView so requests for that type resolve to it.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.WebsiteModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = WebsiteModule.class, dependencies = AppComponent.class)
public interface WebsiteComponent {
    void inject(com.quavevex.reading.mvp.ui.main.fragment.WebsiteFragment target);

    static Builder builder() {
        return DaggerWebsiteComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.WebsiteContract.WebsiteView view);

        /**
         * Required before build(); missing it makes build() throw.
         */
        Builder appComponent(AppComponent appComponent);

        WebsiteComponent build();
    }
}
