/*
 * Gives the resource page two model contracts, MagazineContract's resource model and the publisher
 * resource model, so presenters that use either can be built. It also provides an unqualified
 * DialogMagazineItemAdapter, plus a divider and a PublisherResourceHorizontalAdapter qualified
 * "ResourceHorizontal".
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the ResourceComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class ResourceModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.MagazineContract.ResourceContractModel bindResourceModel(com.quavevex.reading.mvp.model.ResourceModel model);

    @Binds
    abstract com.quavevex.reading.mvp.contract.PublisherResourceContract.PublisherResourceContractModel bindPublisherResourceModel(com.quavevex.reading.mvp.model.PublisherResourceModel model);

    @Provides
    @javax.inject.Named("ResourceHorizontal")
    static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideItemDecorationResourceHorizontal0(android.app.Application application, com.quavevex.reading.mvp.contract.MagazineContract.ResourceView view) {
        return new androidx.recyclerview.widget.DividerItemDecoration(application, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
    }

    /**
     * This unqualified adapter and the "ResourceHorizontal" one below are separate Dagger keys of
     * the same type, so each injection site gets the one its qualifier names.
     */
    @Provides
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapter1(android.app.Application application, com.quavevex.reading.mvp.contract.MagazineContract.ResourceView view) {
        return new com.quavevex.reading.mvp.ui.magazine.adapter.DialogMagazineItemAdapter(new java.util.ArrayList<>());
    }

    /**
     * Each call builds a new adapter with an empty list.
     */
    @Provides
    @javax.inject.Named("ResourceHorizontal")
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapterResourceHorizontal2(android.app.Application application, com.quavevex.reading.mvp.contract.MagazineContract.ResourceView view) {
        return new com.quavevex.reading.mvp.ui.publisher.adapter.PublisherResourceHorizontalAdapter(new java.util.ArrayList<>());
    }
}
