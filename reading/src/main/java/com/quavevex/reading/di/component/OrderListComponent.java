/*
 * Dagger component that injects OrderListFragment from OrderListModule, AppComponent and a
 * UserOrderView, the same view type OrderInfoComponent binds.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.OrderListModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = OrderListModule.class, dependencies = AppComponent.class)
public interface OrderListComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.OrderListFragment target);

    static Builder builder() {
        return DaggerOrderListComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.OrderContract.UserOrderView view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if view or appComponent was never set; otherwise it returns
         * a new component holding both.
         */
        OrderListComponent build();
    }
}
