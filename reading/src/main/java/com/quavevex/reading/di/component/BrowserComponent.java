/*
 * Injects BrowserFragment from BrowserModule and AppComponent, with its BrowserView bound into the
 * graph for the module's providers.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.BrowserModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = BrowserModule.class, dependencies = AppComponent.class)
public interface BrowserComponent {
    /**
     * Fills the fragment's injected members after build().
     */
    void inject(com.quavevex.reading.mvp.ui.main.fragment.BrowserFragment target);

    static Builder builder() {
        return DaggerBrowserComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Dagger rejects null here; build() throws IllegalStateException if this is skipped.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.BrowserContract.BrowserView view);

        Builder appComponent(AppComponent appComponent);

        BrowserComponent build();
    }
}
