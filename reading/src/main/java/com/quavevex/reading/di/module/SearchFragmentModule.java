package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the SearchFragmentComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class SearchFragmentModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.SearchContract.SearchModel bindSearchModel(com.quavevex.reading.mvp.model.SearchModel model);

    @Provides
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapter0(android.app.Application application, com.quavevex.reading.mvp.contract.SearchContract.SearchView view) {
        return new com.quavevex.reading.mvp.ui.search.adapter.SearchHintAdapter(new java.util.ArrayList<>());
    }
}
