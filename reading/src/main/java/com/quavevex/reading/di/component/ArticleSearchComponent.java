/*
 * Injects ResultArticleFragment from ArticleSearchModule and AppComponent, with its
 * SearchResultView bound into the graph for the module's providers.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.ArticleSearchModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = ArticleSearchModule.class, dependencies = AppComponent.class)
public interface ArticleSearchComponent {
    /**
     * Fills the fragment's injected members after build().
     */
    void inject(com.quavevex.reading.mvp.ui.search.fragment.ResultArticleFragment target);

    static Builder builder() {
        return DaggerArticleSearchComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Dagger rejects null here; build() throws IllegalStateException if this is skipped.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.SearchResultContract.SearchResultView view);

        Builder appComponent(AppComponent appComponent);

        ArticleSearchComponent build();
    }
}
