/*
 * Supplies BuyGiftCardSuccessFragment's injected members from GiftCardSuccessModule, AppComponent
 * and a bound GiftCardView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.GiftCardSuccessModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = GiftCardSuccessModule.class, dependencies = AppComponent.class)
public interface GiftCardSuccessComponent {
    void inject(com.quavevex.reading.mvp.ui.giftCard.BuyGiftCardSuccessFragment target);

    static Builder builder() {
        return DaggerGiftCardSuccessComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.GiftCardContract.GiftCardView view);

        /**
         * Must be set before build(). AppComponent's provision methods are the only route by which
         * app-wide objects reach this graph.
         */
        Builder appComponent(AppComponent appComponent);

        GiftCardSuccessComponent build();
    }
}
