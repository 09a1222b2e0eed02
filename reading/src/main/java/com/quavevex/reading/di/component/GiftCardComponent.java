/*
 * One Dagger graph type serves two fragments, GiftCodeFragment and UserGiftCardListFragment, both
 * fed from GiftCardModule, AppComponent and a single GiftCardView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.GiftCardModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = GiftCardModule.class, dependencies = AppComponent.class)
public interface GiftCardComponent {
    /**
     * The overload is chosen by the argument's static type. A component built for one fragment
     * still binds only the one view passed to its builder.
     */
    void inject(com.quavevex.reading.mvp.ui.user.fragment.GiftCodeFragment target);
    void inject(com.quavevex.reading.mvp.ui.giftCard.UserGiftCardListFragment target);

    static Builder builder() {
        return DaggerGiftCardComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.GiftCardContract.GiftCardView view);

        Builder appComponent(AppComponent appComponent);

        GiftCardComponent build();
    }
}
