/*
 * Dagger component for GiftCardStoreFragment that combines GiftCardStoreModule, AppComponent and a
 * GiftCardView instance.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.GiftCardStoreModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = GiftCardStoreModule.class, dependencies = AppComponent.class)
public interface GiftCardStoreComponent {
    void inject(com.quavevex.reading.mvp.ui.giftCard.GiftCardStoreFragment target);

    static Builder builder() {
        return DaggerGiftCardStoreComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * The other gift card components bind the same GiftCardView type, but each component's
         * graph holds only the instance passed here.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.GiftCardContract.GiftCardView view);

        Builder appComponent(AppComponent appComponent);

        GiftCardStoreComponent build();
    }
}
