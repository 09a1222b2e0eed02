package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the PersonalHomepageComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class PersonalHomepageModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceModel bindUserResourceModel(com.quavevex.reading.mvp.model.UserResourceModel model);
}
