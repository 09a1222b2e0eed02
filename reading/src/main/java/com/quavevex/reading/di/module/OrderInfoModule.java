package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the OrderInfoComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class OrderInfoModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.OrderContract.UserOrderContract bindUserOrderModel(com.quavevex.reading.mvp.model.UserOrderModel model);
}
