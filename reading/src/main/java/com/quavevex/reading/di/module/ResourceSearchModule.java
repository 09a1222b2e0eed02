/*
 * Wires the resource search result page like the publisher search page: SearchResultModel backs
 * the model, and the page gets a vertical divider, a vertical linear layout manager and a
 * SearchResourceAdapter.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the ResourceSearchComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class ResourceSearchModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.SearchResultContract.SearchModel bindSearchResultModel(com.quavevex.reading.mvp.model.SearchResultModel model);

    /**
     * The divider is drawn below each row of the vertical list; its drawable comes from the
     * Application context's theme.
     */
    @Provides
    static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideItemDecoration0(android.app.Application application, com.quavevex.reading.mvp.contract.SearchResultContract.SearchResultView view) {
        return new androidx.recyclerview.widget.DividerItemDecoration(application, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
    }

    /**
     * A new manager per injection.
     */
    @Provides
    static androidx.recyclerview.widget.RecyclerView.LayoutManager provideLayoutManager1(android.app.Application application, com.quavevex.reading.mvp.contract.SearchResultContract.SearchResultView view) {
        return new androidx.recyclerview.widget.LinearLayoutManager(application);
    }

    /**
     * The result adapter starts with an empty list, so the page shows nothing until results are
     * added.
     */
    @Provides
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapter2(android.app.Application application, com.quavevex.reading.mvp.contract.SearchResultContract.SearchResultView view) {
        return new com.quavevex.reading.mvp.ui.search.adapter.SearchResourceAdapter(new java.util.ArrayList<>());
    }
}
