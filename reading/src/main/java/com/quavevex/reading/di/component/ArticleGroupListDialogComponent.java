/*
 * Injects ArticleGroupListDialog from ArticleGroupListDialogModule and AppComponent, binding a
 * UserArticleGroupView, the same view type CreateArticleGroupDialogComponent binds.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.ArticleGroupListDialogModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = ArticleGroupListDialogModule.class, dependencies = AppComponent.class)
public interface ArticleGroupListDialogComponent {
    /**
     * Fills the dialog's injected members; the builder must have both view and AppComponent set
     * first.
     */
    void inject(com.quavevex.reading.mvp.ui.articleGroup.dialog.ArticleGroupListDialog target);

    static Builder builder() {
        return DaggerArticleGroupListDialogComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Dagger rejects a null view here.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserArticleGroupContract.UserArticleGroupView view);

        Builder appComponent(AppComponent appComponent);

        ArticleGroupListDialogComponent build();
    }
}
