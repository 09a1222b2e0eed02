package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the ReaderComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class ReaderModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.ReaderContract.Model bindReaderModel(com.quavevex.reading.mvp.model.ReaderModel model);
}
