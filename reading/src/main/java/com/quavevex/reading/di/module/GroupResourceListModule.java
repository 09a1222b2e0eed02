/*
 * Sets up Dagger for a group's resource list, which can be shown as a grid or as a list. Each
 * layout manager and adapter has a "Grid" or a "List" variant, and an injection site picks one
 * with the matching @Named qualifier. A divider decoration is also supplied unqualified.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the GroupResourceListComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class GroupResourceListModule {
    /**
     * The group-article contract's model is backed by GroupArticleModel.
     */
    @Binds
    abstract com.quavevex.reading.mvp.contract.GroupArticleContract.Model bindGroupArticleModel(com.quavevex.reading.mvp.model.GroupArticleModel model);

    @Provides
    static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideItemDecoration0(android.app.Application application, com.quavevex.reading.mvp.contract.GroupArticleContract.GroupArticleView view) {
        return new androidx.recyclerview.widget.DividerItemDecoration(application, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
    }

    @Provides
    @javax.inject.Named("Grid")
    static androidx.recyclerview.widget.RecyclerView.LayoutManager provideLayoutManagerGrid1(android.app.Application application, com.quavevex.reading.mvp.contract.GroupArticleContract.GroupArticleView view) {
        // Three equal columns. With no span lookup set, every item takes one cell, so six items
        // fill two rows.
        return new androidx.recyclerview.widget.GridLayoutManager(application, 3);
    }

    @Provides
    @javax.inject.Named("List")
    static androidx.recyclerview.widget.RecyclerView.LayoutManager provideLayoutManagerList2(android.app.Application application, com.quavevex.reading.mvp.contract.GroupArticleContract.GroupArticleView view) {
        // The "List" variant shows one item per row in a vertical, non-reversed layout.
        return new androidx.recyclerview.widget.LinearLayoutManager(application);
    }

    @Provides
    @javax.inject.Named("Grid")
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapterGrid3(android.app.Application application, com.quavevex.reading.mvp.contract.GroupArticleContract.GroupArticleView view) {
        // Meant to be paired with the "Grid" layout manager. A field marked @Named("Grid")
        // receives a ResourceGridAdapter whose backing list starts empty.
        return new com.quavevex.reading.mvp.ui.main.adapter.ResourceGridAdapter(new java.util.ArrayList<>());
    }

    @Provides
    @javax.inject.Named("List")
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapterList4(android.app.Application application, com.quavevex.reading.mvp.contract.GroupArticleContract.GroupArticleView view) {
        // A request for a SupportQuickAdapter marked @Named("List") gets a ResourceListAdapter. A
        // request without a qualifier does not match this binding.
        return new com.quavevex.reading.mvp.ui.main.adapter.ResourceListAdapter(new java.util.ArrayList<>());
    }
}
