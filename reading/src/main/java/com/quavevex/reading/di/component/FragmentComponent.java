/*
 * Dagger component that injects UserArticleFragment, drawing on FragmentModule, AppComponent and a
 * bound GroupArticleView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.FragmentModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = FragmentModule.class, dependencies = AppComponent.class)
public interface FragmentComponent {
    void inject(com.quavevex.reading.mvp.ui.articleGroup.fragment.UserArticleFragment target);

    static Builder builder() {
        return DaggerFragmentComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.GroupArticleContract.GroupArticleView view);

        /**
         * This setter is required. AppComponent is listed in dependencies, so the generated
         * builder will not build without it.
         */
        Builder appComponent(AppComponent appComponent);

        FragmentComponent build();
    }
}
