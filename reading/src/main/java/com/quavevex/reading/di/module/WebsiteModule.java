package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the WebsiteComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class WebsiteModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.WebsiteContract.MainWebsiteContractModel bindMainWebsiteModel(com.quavevex.reading.mvp.model.MainWebsiteModel model);

    @Provides
    static com.quavevex.reading.app.adapter.FragmentTabAdapter provideFragmentTabAdapter0(android.app.Application application, com.quavevex.reading.mvp.contract.WebsiteContract.WebsiteView view) {
        return new com.quavevex.reading.app.adapter.FragmentTabAdapter(((androidx.fragment.app.Fragment) view).getChildFragmentManager());
    }
}
