package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the MemberCardInfoComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class MemberCardInfoModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.UserCardContract.UserCardBagModel bindUserCardBagModel(com.quavevex.reading.mvp.model.UserCardBagModel model);
}
