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
}
