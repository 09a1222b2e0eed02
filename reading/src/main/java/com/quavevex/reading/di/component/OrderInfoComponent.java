/*
 * Injection graph for OrderInfoFragment, built from OrderInfoModule, AppComponent and an
 * OrderContract.UserOrderView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.OrderInfoModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = OrderInfoModule.class, dependencies = AppComponent.class)
public interface OrderInfoComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.OrderInfoFragment target);

    static Builder builder() {
        return DaggerOrderInfoComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.OrderContract.UserOrderView view);

        /**
         * This dependency is required. Only the objects AppComponent exposes through provision
         * methods become available to OrderInfoModule's bindings.
         */
        Builder appComponent(AppComponent appComponent);

        OrderInfoComponent build();
    }
}
