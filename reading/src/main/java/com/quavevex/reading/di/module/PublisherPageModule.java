package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the PublisherPageComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class PublisherPageModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.PublisherContract.PublisherContractModel bindPublisherModel(com.quavevex.reading.mvp.model.PublisherModel model);
}
