package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the PointsInviteComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class PointsInviteModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.UserCenterContract.UserCenterModel bindUserCenterModel(com.quavevex.reading.mvp.model.UserCenterModel model);
}
