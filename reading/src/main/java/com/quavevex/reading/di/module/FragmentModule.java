/*
 * Supplies the main content page. GroupArticleModel backs the contract model, and @Named "Article"
 * and "Resource" pairs give it a divider and an adapter for each of two lists, plus a ModuleView.
 * Every provider is unscoped, so each injection site gets new objects. CommonModule adds the
 * database, cache and share API.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the FragmentComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class FragmentModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.GroupArticleContract.Model bindGroupArticleModel(com.quavevex.reading.mvp.model.GroupArticleModel model);

    @Provides
    @javax.inject.Named("Article")
    static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideItemDecorationArticle0(android.app.Application application, com.quavevex.reading.mvp.contract.GroupArticleContract.GroupArticleView view) {
        return new androidx.recyclerview.widget.DividerItemDecoration(application, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
    }

    @Provides
    @javax.inject.Named("Resource")
    static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideItemDecorationResource1(android.app.Application application, com.quavevex.reading.mvp.contract.GroupArticleContract.GroupArticleView view) {
        return new androidx.recyclerview.widget.DividerItemDecoration(application, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
    }

    @Provides
    @javax.inject.Named("Article")
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapterArticle2(android.app.Application application, com.quavevex.reading.mvp.contract.GroupArticleContract.GroupArticleView view) {
        return new com.quavevex.reading.mvp.ui.main.adapter.ArticleAdapter(new java.util.ArrayList<>());
    }

    /**
     * "Resource" maps to the list-style ResourceAdapter here, where CoverArticleModule maps the
     * same name to a grid adapter.
     */
    @Provides
    @javax.inject.Named("Resource")
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapterResource3(android.app.Application application, com.quavevex.reading.mvp.contract.GroupArticleContract.GroupArticleView view) {
        return new com.quavevex.reading.mvp.ui.main.adapter.ResourceAdapter(new java.util.ArrayList<>());
    }

    @Provides
    static com.quavevex.reading.mvp.ui.main.view.ModuleView provideModuleView4(android.app.Application application, com.quavevex.reading.mvp.contract.GroupArticleContract.GroupArticleView view) {
        // The view is built with the fragment's host activity as its context, so the injected view
        // must be a Fragment already attached to an activity; otherwise the cast or
        // requireActivity throws.
        return new com.quavevex.reading.mvp.ui.main.view.ModuleView(((androidx.fragment.app.Fragment) view).requireActivity());
    }
}
