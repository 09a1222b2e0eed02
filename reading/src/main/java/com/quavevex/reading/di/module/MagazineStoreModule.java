/*
 * Sets up Dagger for the magazine store page, which holds two lists named "Hot" and "More". For
 * each list the module supplies a divider decoration, a two-column grid manager and a category
 * adapter, all told apart by @Named qualifiers. The two sets share their types and settings, but
 * every provider builds a new object, so the lists never share one. A LayoutManager attached to a
 * second RecyclerView throws IllegalArgumentException, and a shared adapter would show the same
 * rows in both lists.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the MagazineStoreComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class MagazineStoreModule {
    /**
     * The store contract's model is backed by MagazineStoreModel.
     */
    @Binds
    abstract com.quavevex.reading.mvp.contract.MagazineStoreContract.Model bindMagazineStoreModel(com.quavevex.reading.mvp.model.MagazineStoreModel model);

    @Provides
    @javax.inject.Named("Hot")
    static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideItemDecorationHot0(android.app.Application application, com.quavevex.reading.mvp.contract.MagazineStoreContract.MagazineStoreView view) {
        // Divider for the "Hot" list. It draws a line below each row, using the application
        // theme's divider drawable.
        return new androidx.recyclerview.widget.DividerItemDecoration(application, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
    }

    @Provides
    @javax.inject.Named("More")
    static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideItemDecorationMore1(android.app.Application application, com.quavevex.reading.mvp.contract.MagazineStoreContract.MagazineStoreView view) {
        // Divider for the "More" list. It is built the same way but is a separate object from the
        // "Hot" divider.
        return new androidx.recyclerview.widget.DividerItemDecoration(application, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
    }

    @Provides
    @javax.inject.Named("Hot")
    static androidx.recyclerview.widget.RecyclerView.LayoutManager provideLayoutManagerHot2(android.app.Application application, com.quavevex.reading.mvp.contract.MagazineStoreContract.MagazineStoreView view) {
        // Two columns for the "Hot" list. With no span lookup, each item takes one cell, so four
        // items fill two rows.
        return new androidx.recyclerview.widget.GridLayoutManager(application, 2);
    }

    @Provides
    @javax.inject.Named("More")
    static androidx.recyclerview.widget.RecyclerView.LayoutManager provideLayoutManagerMore3(android.app.Application application, com.quavevex.reading.mvp.contract.MagazineStoreContract.MagazineStoreView view) {
        // Two columns for the "More" list. It must be a distinct instance from the "Hot" manager
        // because each RecyclerView needs its own.
        return new androidx.recyclerview.widget.GridLayoutManager(application, 2);
    }

    @Provides
    @javax.inject.Named("Hot")
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapterHot4(android.app.Application application, com.quavevex.reading.mvp.contract.MagazineStoreContract.MagazineStoreView view) {
        // "Hot" list adapter. It is a MagazineCategoryAdapter starting with an empty list.
        return new com.quavevex.reading.mvp.ui.magazine.adapter.MagazineCategoryAdapter(new java.util.ArrayList<>());
    }

    @Provides
    @javax.inject.Named("More")
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapterMore5(android.app.Application application, com.quavevex.reading.mvp.contract.MagazineStoreContract.MagazineStoreView view) {
        // The "More" list gets its own MagazineCategoryAdapter, so the rows of the two lists are
        // kept apart.
        return new com.quavevex.reading.mvp.ui.magazine.adapter.MagazineCategoryAdapter(new java.util.ArrayList<>());
    }
}
