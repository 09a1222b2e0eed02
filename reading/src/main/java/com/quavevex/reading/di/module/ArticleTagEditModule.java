/*
 * Builds the article tag editing page's parts. UserArticleTagEditModel serves as the contract
 * model, and the page also gets a Flexbox layout manager for the tags, a loading dialog and a
 * tag-edit adapter. Every provider is unscoped, and the shared bindings come from CommonModule.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the ArticleTagEditComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class ArticleTagEditModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.UserArticleTagEditContract.UserArticleTagEditModel bindUserArticleTagEditModel(com.quavevex.reading.mvp.model.UserArticleTagEditModel model);

    @Provides
    static com.google.android.flexbox.FlexboxLayoutManager provideFlexboxLayoutManager0(android.app.Application application, com.quavevex.reading.mvp.contract.UserArticleTagEditContract.UserArticleTagEditView view) {
        // The single-argument FlexboxLayoutManager lays items in rows that wrap, so tags flow onto
        // a new line when a row is full.
        return new com.google.android.flexbox.FlexboxLayoutManager(application);
    }

    @Provides
    static com.qmuiteam.qmui.widget.dialog.QMUITipDialog provideQMUITipDialog1(android.app.Application application, com.quavevex.reading.mvp.contract.UserArticleTagEditContract.UserArticleTagEditView view) {
        // The view is cast to Fragment and asked for its activity, so it must be an attached
        // Fragment or construction throws.
        return new com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder(((androidx.fragment.app.Fragment) view).requireActivity()).setIconType(com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("正在加载").create();
    }

    @Provides
    static com.quavevex.reading.mvp.ui.articleGroup.adapter.TagEditListAdapter provideTagEditListAdapter2(android.app.Application application, com.quavevex.reading.mvp.contract.UserArticleTagEditContract.UserArticleTagEditView view) {
        // The adapter is typed concretely and begins with an empty list.
        return new com.quavevex.reading.mvp.ui.articleGroup.adapter.TagEditListAdapter(new java.util.ArrayList<>());
    }
}
