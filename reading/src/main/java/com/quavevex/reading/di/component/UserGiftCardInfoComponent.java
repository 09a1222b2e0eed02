/*
 * Injects a UserGiftCardInfoFragment using UserGiftCardInfoModule and AppComponent, binding the
 * UserCardContract.UserCardBagView the caller passes in.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.UserGiftCardInfoModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = UserGiftCardInfoModule.class, dependencies = AppComponent.class)
public interface UserGiftCardInfoComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.UserGiftCardInfoFragment target);

    static Builder builder() {
        return DaggerUserGiftCardInfoComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Same view type the card-bag component binds; each built component keeps its own
         * instance.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserCardContract.UserCardBagView view);

        Builder appComponent(AppComponent appComponent);

        UserGiftCardInfoComponent build();
    }
}
