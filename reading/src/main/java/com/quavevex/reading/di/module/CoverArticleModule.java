package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the CoverArticleComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class CoverArticleModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.GroupArticleContract.Model bindGroupArticleModel(com.quavevex.reading.mvp.model.GroupArticleModel model);
}
