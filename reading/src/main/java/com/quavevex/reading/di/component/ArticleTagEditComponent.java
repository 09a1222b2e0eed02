/*
 * Injects TagEditDialog from ArticleTagEditModule and AppComponent, with its
 * UserArticleTagEditView bound into the graph for the module's providers.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.ArticleTagEditModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = ArticleTagEditModule.class, dependencies = AppComponent.class)
public interface ArticleTagEditComponent {
    /**
     * Fills the dialog's injected members after build().
     */
    void inject(com.quavevex.reading.mvp.ui.articleGroup.dialog.TagEditDialog target);

    static Builder builder() {
        return DaggerArticleTagEditComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Dagger rejects null here; build() throws IllegalStateException if this is skipped.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserArticleTagEditContract.UserArticleTagEditView view);

        Builder appComponent(AppComponent appComponent);

        ArticleTagEditComponent build();
    }
}
