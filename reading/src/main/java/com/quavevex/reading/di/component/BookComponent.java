/*
 * Injects BookFragment from BookModule and AppComponent, binding the fragment as a ResourceView
 * taken from the magazine contract.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.BookModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = BookModule.class, dependencies = AppComponent.class)
public interface BookComponent {
    /**
     * Fills the fragment's injected members after build().
     */
    void inject(com.quavevex.reading.mvp.ui.book.fragment.BookFragment target);

    static Builder builder() {
        return DaggerBookComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Dagger rejects null here; build() throws IllegalStateException if this is skipped.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.MagazineContract.ResourceView view);

        Builder appComponent(AppComponent appComponent);

        BookComponent build();
    }
}
