/*
 * Builds the magazine store page. MagazineStoreModel serves as its contract model, and the page
 * gets two grid layout managers, a banner slider adapter and two list adapters. Every same-typed
 * pair is told apart only by @Named, so each injection site must use the matching name string.
 * CommonModule adds the shared bindings.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the FragmentComponentBuilder gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class FragmentBuilderModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.MagazineStoreContract.Model bindMagazineStoreModel(com.quavevex.reading.mvp.model.MagazineStoreModel model);

    @Provides
    @javax.inject.Named("LayoutManager")
    static androidx.recyclerview.widget.GridLayoutManager provideGridLayoutManagerLayoutManager0(android.app.Application application, com.quavevex.reading.mvp.contract.MagazineStoreContract.MagazineStoreView view) {
        // Three columns per row. "LayoutManager" and "ModuleLayoutManager" get separate instances
        // because one manager cannot drive two RecyclerViews.
        return new androidx.recyclerview.widget.GridLayoutManager(application, 3);
    }

    @Provides
    @javax.inject.Named("ModuleLayoutManager")
    static androidx.recyclerview.widget.GridLayoutManager provideGridLayoutManagerModuleLayoutManager1(android.app.Application application, com.quavevex.reading.mvp.contract.MagazineStoreContract.MagazineStoreView view) {
        return new androidx.recyclerview.widget.GridLayoutManager(application, 3);
    }

    /**
     * Unlike the other adapters here, BannerAdapter is built with no list argument.
     */
    @Provides
    @javax.inject.Named("SliderAdapter")
    static com.quavevex.reading.app.adapter.BannerAdapter provideBannerAdapterSliderAdapter2(android.app.Application application, com.quavevex.reading.mvp.contract.MagazineStoreContract.MagazineStoreView view) {
        return new com.quavevex.reading.app.adapter.BannerAdapter();
    }

    /**
     * Bound under "Adapter"; an unnamed SupportQuickAdapter request finds no binding in this
     * module.
     */
    @Provides
    @javax.inject.Named("Adapter")
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapterAdapter3(android.app.Application application, com.quavevex.reading.mvp.contract.MagazineStoreContract.MagazineStoreView view) {
        return new com.quavevex.reading.mvp.ui.magazine.adapter.MagazineStoreAdapter(new java.util.ArrayList<>());
    }

    /**
     * The second list adapter is bound under "ModuleAdapter" and starts with its own empty list.
     */
    @Provides
    @javax.inject.Named("ModuleAdapter")
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapterModuleAdapter4(android.app.Application application, com.quavevex.reading.mvp.contract.MagazineStoreContract.MagazineStoreView view) {
        return new com.quavevex.reading.mvp.ui.magazine.adapter.MagazineModuleAdapterType(new java.util.ArrayList<>());
    }
}
