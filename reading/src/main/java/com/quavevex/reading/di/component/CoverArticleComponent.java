/*
 * Injects CoverArticleFragment from CoverArticleModule and AppComponent, binding a
 * GroupArticleView, as ArticleGroupTagComponent and EditorArticleComponent also do.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.CoverArticleModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = CoverArticleModule.class, dependencies = AppComponent.class)
public interface CoverArticleComponent {
    /**
     * Fills the fragment's injected members after build().
     */
    void inject(com.quavevex.reading.mvp.ui.articleGroup.fragment.CoverArticleFragment target);

    static Builder builder() {
        return DaggerCoverArticleComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Dagger rejects null here; build() throws IllegalStateException if this is skipped.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.GroupArticleContract.GroupArticleView view);

        Builder appComponent(AppComponent appComponent);

        CoverArticleComponent build();
    }
}
