/*
 * Injection graph for BuyGiftCardFragment, built from GiftCardBuyModule, AppComponent and a
 * GiftCardView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.GiftCardBuyModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = GiftCardBuyModule.class, dependencies = AppComponent.class)
public interface GiftCardBuyComponent {
    /**
     * Populates the fragment's injected members. Dagger resolves members injection by this static
     * parameter type, so only BuyGiftCardFragment's own members and those of its supertypes are
     * filled.
     */
    void inject(com.quavevex.reading.mvp.ui.giftCard.BuyGiftCardFragment target);

    static Builder builder() {
        return DaggerGiftCardBuyComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.GiftCardContract.GiftCardView view);

        Builder appComponent(AppComponent appComponent);

        GiftCardBuyComponent build();
    }
}
