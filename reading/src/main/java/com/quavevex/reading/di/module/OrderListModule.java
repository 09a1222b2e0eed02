/*
 * Sets up Dagger for the order list page. It binds UserOrderModel, supplies a divider decoration,
 * and serves the order adapter under the "Order" qualifier.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the OrderListComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class OrderListModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.OrderContract.UserOrderContract bindUserOrderModel(com.quavevex.reading.mvp.model.UserOrderModel model);

    @Provides
    static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideItemDecoration0(android.app.Application application, com.quavevex.reading.mvp.contract.OrderContract.UserOrderView view) {
        // The decoration draws a line below each row of the vertical order list, using the
        // application theme's divider drawable.
        return new androidx.recyclerview.widget.DividerItemDecoration(application, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
    }

    @Provides
    @javax.inject.Named("Order")
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapterOrder1(android.app.Application application, com.quavevex.reading.mvp.contract.OrderContract.UserOrderView view) {
        return new com.quavevex.reading.mvp.ui.user.adapter.OrderListAdapter(new java.util.ArrayList<>());
    }
}
