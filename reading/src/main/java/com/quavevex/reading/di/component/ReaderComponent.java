/*
 * Provides a ReaderFragment's dependencies from ReaderModule and AppComponent, binding a
 * ReaderContract.View instance so bindings in ReaderModule can request it.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.ReaderModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = ReaderModule.class, dependencies = AppComponent.class)
public interface ReaderComponent {
    void inject(com.quavevex.reading.mvp.ui.reader.fragment.ReaderFragment target);

    static Builder builder() {
        return DaggerReaderComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.ReaderContract.View view);

        /**
         * Exposes AppComponent's provision methods to this graph; must be set before build().
         */
        Builder appComponent(AppComponent appComponent);

        ReaderComponent build();
    }
}
