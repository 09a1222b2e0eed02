/*
 * Wires GiftCardInfoFragment's dependencies from GiftCardInfoModule, AppComponent and a
 * GiftCardView given to the builder.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.GiftCardInfoModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = GiftCardInfoModule.class, dependencies = AppComponent.class)
public interface GiftCardInfoComponent {
    void inject(com.quavevex.reading.mvp.ui.giftCard.GiftCardInfoFragment target);

    static Builder builder() {
        // Static shortcut to the generated builder. Usage is
        // builder().view(v).appComponent(app).build().inject(fragment), and the two setters may be
        // called in either order before build().
        return DaggerGiftCardInfoComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.GiftCardContract.GiftCardView view);

        Builder appComponent(AppComponent appComponent);

        GiftCardInfoComponent build();
    }
}
