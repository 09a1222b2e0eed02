/*
 * Supplies the article-group list dialog with what it injects. The @Binds line answers every
 * request for the UserArticleGroupContract model with UserArticleGroupModel, and the three
 * unscoped @Provides methods build a new divider, loading dialog and adapter for each injection
 * point. CommonModule adds the database, cache and share API bindings.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the ArticleGroupListDialogComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class ArticleGroupListDialogModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.UserArticleGroupContract.Model bindUserArticleGroupModel(com.quavevex.reading.mvp.model.UserArticleGroupModel model);

    @Provides
    static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideItemDecoration0(android.app.Application application, com.quavevex.reading.mvp.contract.UserArticleGroupContract.UserArticleGroupView view) {
        return new androidx.recyclerview.widget.DividerItemDecoration(application, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
    }

    @Provides
    static com.qmuiteam.qmui.widget.dialog.QMUITipDialog provideQMUITipDialog1(android.app.Application application, com.quavevex.reading.mvp.contract.UserArticleGroupContract.UserArticleGroupView view) {
        // The view must be a Fragment that is already attached to an activity: the cast throws
        // ClassCastException for any other view type, and requireActivity throws
        // IllegalStateException before attachment.
        return new com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder(((androidx.fragment.app.Fragment) view).requireActivity()).setIconType(com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("正在加载").create();
    }

    @Provides
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapter2(android.app.Application application, com.quavevex.reading.mvp.contract.UserArticleGroupContract.UserArticleGroupView view) {
        // The adapter starts with an empty, freshly made list, so no two injections share rows.
        return new com.quavevex.reading.mvp.ui.articleGroup.adapter.ArticleGroupAdapter(new java.util.ArrayList<>());
    }
}
