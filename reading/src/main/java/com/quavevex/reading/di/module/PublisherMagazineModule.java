/*
 * Supplies the publisher magazine page with PublisherResourceModel as its model contract, plus a
 * grid adapter and its divider, both under the qualifier "ResourceGrid".
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the PublisherMagazineComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class PublisherMagazineModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.PublisherResourceContract.PublisherResourceContractModel bindPublisherResourceModel(com.quavevex.reading.mvp.model.PublisherResourceModel model);

    @Provides
    @javax.inject.Named("ResourceGrid")
    static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideItemDecorationResourceGrid0(android.app.Application application, com.quavevex.reading.mvp.contract.PublisherResourceContract.PublisherResourceView view) {
        return new androidx.recyclerview.widget.DividerItemDecoration(application, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
    }

    /**
     * Also under "ResourceGrid"; the return type is SupportQuickAdapter, so the page receives a
     * PublisherResourceGridAdapter through that type, starting with no items.
     */
    @Provides
    @javax.inject.Named("ResourceGrid")
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapterResourceGrid1(android.app.Application application, com.quavevex.reading.mvp.contract.PublisherResourceContract.PublisherResourceView view) {
        return new com.quavevex.reading.mvp.ui.publisher.adapter.PublisherResourceGridAdapter(new java.util.ArrayList<>());
    }
}
