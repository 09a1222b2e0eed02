/*
 * Injects ArticleGroupCoverFragment from ArticleGroupCoverModule and AppComponent, with a
 * FileSaveView bound in the graph, the same view type CoverBrowserComponent binds.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.ArticleGroupCoverModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = ArticleGroupCoverModule.class, dependencies = AppComponent.class)
public interface ArticleGroupCoverComponent {
    /**
     * Call only after build() has had both the view and the AppComponent set.
     */
    void inject(com.quavevex.reading.mvp.ui.articleGroup.fragment.ArticleGroupCoverFragment target);

    static Builder builder() {
        return DaggerArticleGroupCoverComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.FileSaveContract.FileSaveView view);

        /**
         * Missing this makes build() throw IllegalStateException.
         */
        Builder appComponent(AppComponent appComponent);

        ArticleGroupCoverComponent build();
    }
}
