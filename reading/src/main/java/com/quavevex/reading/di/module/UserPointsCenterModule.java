package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the UserPointsCenterComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class UserPointsCenterModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.UserPointsCenterContract.UserPointsModel bindUserPointsModel(com.quavevex.reading.mvp.model.UserPointsModel model);
}
