package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the UserBrowserComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class UserBrowserModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.BrowserContract.BrowserContractModel bindBrowserModel(com.quavevex.reading.mvp.model.BrowserModel model);
}
