/*
 * Injects CommentArticleDialog from CommentArticleDialogModule and AppComponent, with its
 * UserArticleCommentView bound into the graph for the module's providers.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.CommentArticleDialogModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = CommentArticleDialogModule.class, dependencies = AppComponent.class)
public interface CommentArticleDialogComponent {
    /**
     * Fills the dialog's injected members after build().
     */
    void inject(com.quavevex.reading.mvp.ui.articleGroup.dialog.CommentArticleDialog target);

    static Builder builder() {
        return DaggerCommentArticleDialogComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Dagger rejects null here; build() throws IllegalStateException if this is skipped.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserArticleCommentContract.UserArticleCommentView view);

        Builder appComponent(AppComponent appComponent);

        CommentArticleDialogComponent build();
    }
}
