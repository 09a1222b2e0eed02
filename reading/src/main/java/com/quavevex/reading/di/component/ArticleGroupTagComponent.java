/*
 * Injects TagArticleFragment from ArticleGroupTagModule and AppComponent, binding a
 * GroupArticleView, as CoverArticleComponent and EditorArticleComponent also do.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.ArticleGroupTagModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = ArticleGroupTagModule.class, dependencies = AppComponent.class)
public interface ArticleGroupTagComponent {
    /**
     * Fills the fragment's injected members from this graph.
     */
    void inject(com.quavevex.reading.mvp.ui.articleGroup.fragment.TagArticleFragment target);

    static Builder builder() {
        return DaggerArticleGroupTagComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Dagger rejects null here; build() throws IllegalStateException if this is skipped.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.GroupArticleContract.GroupArticleView view);

        Builder appComponent(AppComponent appComponent);

        ArticleGroupTagComponent build();
    }
}
