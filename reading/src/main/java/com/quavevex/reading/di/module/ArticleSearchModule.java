/*
 * Supplies the article search results page. SearchResultModel backs the SearchResultContract
 * model, and each injection gets a new linear layout manager and a search-article adapter.
 * CommonModule adds the database, cache and share API.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the ArticleSearchComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class ArticleSearchModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.SearchResultContract.SearchModel bindSearchResultModel(com.quavevex.reading.mvp.model.SearchResultModel model);

    @Provides
    static androidx.recyclerview.widget.RecyclerView.LayoutManager provideLayoutManager0(android.app.Application application, com.quavevex.reading.mvp.contract.SearchResultContract.SearchResultView view) {
        // A LayoutManager can be attached to only one RecyclerView at a time, and this unscoped
        // method makes a new one for each request.
        return new androidx.recyclerview.widget.LinearLayoutManager(application);
    }

    @Provides
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapter1(android.app.Application application, com.quavevex.reading.mvp.contract.SearchResultContract.SearchResultView view) {
        return new com.quavevex.reading.mvp.ui.search.adapter.SearchArticleAdapter(new java.util.ArrayList<>());
    }
}
