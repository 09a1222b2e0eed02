package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the SearchResultFragmentComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class SearchResultFragmentModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.SearchResultContract.SearchModel bindSearchResultModel(com.quavevex.reading.mvp.model.SearchResultModel model);
}
