/*
 * Sets up Dagger for the order detail page. UserOrderModel backs the order contract. The page gets
 * two list adapters, one for cards and one for goods, chosen by @Named.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the OrderInfoComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class OrderInfoModule {
    /**
     * Requests for the order contract receive the injected UserOrderModel.
     */
    @Binds
    abstract com.quavevex.reading.mvp.contract.OrderContract.UserOrderContract bindUserOrderModel(com.quavevex.reading.mvp.model.UserOrderModel model);

    @Provides
    @javax.inject.Named("Card")
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapterCard0(android.app.Application application, com.quavevex.reading.mvp.contract.OrderContract.UserOrderView view) {
        // A field marked @Named("Card") receives an OrderCardListAdapter whose backing list starts
        // empty.
        return new com.quavevex.reading.mvp.ui.user.adapter.OrderCardListAdapter(new java.util.ArrayList<>());
    }

    @Provides
    @javax.inject.Named("Goods")
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapterGoods1(android.app.Application application, com.quavevex.reading.mvp.contract.OrderContract.UserOrderView view) {
        // A field marked @Named("Goods") receives an OrderGoodsListAdapter. It is a separate
        // object from the card adapter, so the two lists hold their own rows.
        return new com.quavevex.reading.mvp.ui.user.adapter.OrderGoodsListAdapter(new java.util.ArrayList<>());
    }
}
