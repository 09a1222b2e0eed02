/*
 * Injects CreateArticleGroupDialog from CreateArticleGroupDialogModule and AppComponent, binding a
 * UserArticleGroupView, as ArticleGroupListDialogComponent also does.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.CreateArticleGroupDialogModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = CreateArticleGroupDialogModule.class, dependencies = AppComponent.class)
public interface CreateArticleGroupDialogComponent {
    /**
     * Fills the dialog's injected members after build().
     */
    void inject(com.quavevex.reading.mvp.ui.articleGroup.dialog.CreateArticleGroupDialog target);

    static Builder builder() {
        return DaggerCreateArticleGroupDialogComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Dagger rejects null here; build() throws IllegalStateException if this is skipped.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserArticleGroupContract.UserArticleGroupView view);

        Builder appComponent(AppComponent appComponent);

        CreateArticleGroupDialogComponent build();
    }
}
