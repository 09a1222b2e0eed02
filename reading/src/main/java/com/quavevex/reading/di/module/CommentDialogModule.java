/*
 * Builds the comment dialog's parts. ResourceCommentModel serves as the CommentContract model, and
 * each injection gets a vertical divider and a resource-comment adapter. CommonModule supplies the
 * database, cache and share API.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the CommentDialogComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class CommentDialogModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.CommentContract.ResourceCommentModel bindResourceCommentModel(com.quavevex.reading.mvp.model.ResourceCommentModel model);

    @Provides
    static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideItemDecoration0(android.app.Application application, com.quavevex.reading.mvp.contract.CommentContract.CommentView view) {
        return new androidx.recyclerview.widget.DividerItemDecoration(application, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
    }

    @Provides
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapter1(android.app.Application application, com.quavevex.reading.mvp.contract.CommentContract.CommentView view) {
        // The adapter starts with an empty list, and because the provider is unscoped every
        // injection point gets its own adapter.
        return new com.quavevex.reading.mvp.ui.articleGroup.adapter.ResourceCommentAdapter(new java.util.ArrayList<>());
    }
}
