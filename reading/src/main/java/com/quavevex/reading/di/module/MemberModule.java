package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the MemberComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class MemberModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.UserContract.UserMemberCenterContract bindUserMemberCenterModel(com.quavevex.reading.mvp.model.UserMemberCenterModel model);
}
