package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the BookComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class BookModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.MagazineContract.ResourceContractModel bindResourceModel(com.quavevex.reading.mvp.model.ResourceModel model);

    @Provides
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapter0(android.app.Application application, com.quavevex.reading.mvp.contract.MagazineContract.ResourceView view) {
        return new com.quavevex.reading.mvp.ui.main.adapter.ArticleAdapter(new java.util.ArrayList<>());
    }
}
