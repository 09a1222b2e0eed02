/*
 * Injects CommentResourceDialog from CommentModule and AppComponent, binding a CommentView, the
 * same view type CommentDialogComponent binds.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.CommentModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = CommentModule.class, dependencies = AppComponent.class)
public interface CommentComponent {
    /**
     * Fills the dialog's injected members after build().
     */
    void inject(com.quavevex.reading.mvp.ui.articleGroup.dialog.CommentResourceDialog target);

    static Builder builder() {
        return DaggerCommentComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Dagger rejects null here; build() throws IllegalStateException if this is skipped.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.CommentContract.CommentView view);

        Builder appComponent(AppComponent appComponent);

        CommentComponent build();
    }
}
