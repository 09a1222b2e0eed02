/*
 * Injects ResourceCommentListDialog from CommentDialogModule and AppComponent, binding a
 * CommentView as CommentComponent does, but through its own module.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.CommentDialogModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = CommentDialogModule.class, dependencies = AppComponent.class)
public interface CommentDialogComponent {
    /**
     * Fills the dialog's injected members after build().
     */
    void inject(com.quavevex.reading.mvp.ui.articleGroup.dialog.ResourceCommentListDialog target);

    static Builder builder() {
        return DaggerCommentDialogComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Dagger rejects null here; build() throws IllegalStateException if this is skipped.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.CommentContract.CommentView view);

        Builder appComponent(AppComponent appComponent);

        CommentDialogComponent build();
    }
}
