/*
 * Supplies the publisher column resource page. PublisherResourceModel backs the contract model,
 * and a divider and an adapter are both bound under the name "Resource". CommonModule adds the
 * shared database, cache and share API.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the ColumnResourceComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class ColumnResourceModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.PublisherResourceContract.PublisherResourceContractModel bindPublisherResourceModel(com.quavevex.reading.mvp.model.PublisherResourceModel model);

    @Provides
    @javax.inject.Named("Resource")
    static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideItemDecorationResource0(android.app.Application application, com.quavevex.reading.mvp.contract.PublisherResourceContract.PublisherResourceView view) {
        return new androidx.recyclerview.widget.DividerItemDecoration(application, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
    }

    @Provides
    @javax.inject.Named("Resource")
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapterResource1(android.app.Application application, com.quavevex.reading.mvp.contract.PublisherResourceContract.PublisherResourceView view) {
        // The adapter is bound under the same name and starts with an empty list.
        return new com.quavevex.reading.mvp.ui.publisher.adapter.PublisherColumnResourceAdapter(new java.util.ArrayList<>());
    }
}
