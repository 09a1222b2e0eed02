package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the MainWebsiteComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class MainWebsiteModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.WebsiteContract.MainWebsiteContractModel bindMainWebsiteModel(com.quavevex.reading.mvp.model.MainWebsiteModel model);

    @Provides
    static com.quavevex.reading.mvp.ui.main.adapter.WebsitePublisherAdapter provideWebsitePublisherAdapter0(android.app.Application application, com.quavevex.reading.mvp.contract.WebsiteContract.WebsiteView view) {
        return new com.quavevex.reading.mvp.ui.main.adapter.WebsitePublisherAdapter(new java.util.ArrayList<>());
    }
}
