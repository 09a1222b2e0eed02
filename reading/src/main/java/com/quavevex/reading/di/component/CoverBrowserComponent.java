/*
 * Injects CoverBrowserFragment from CoverBrowserModule and AppComponent, binding a FileSaveView,
 * as ArticleGroupCoverComponent also does.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.CoverBrowserModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = CoverBrowserModule.class, dependencies = AppComponent.class)
public interface CoverBrowserComponent {
    /**
     * Fills the fragment's injected members after build().
     */
    void inject(com.quavevex.reading.mvp.ui.main.fragment.CoverBrowserFragment target);

    static Builder builder() {
        return DaggerCoverBrowserComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Dagger rejects null here; build() throws IllegalStateException if this is skipped.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.FileSaveContract.FileSaveView view);

        Builder appComponent(AppComponent appComponent);

        CoverBrowserComponent build();
    }
}
