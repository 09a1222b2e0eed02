/*
 * Injects a UserCardBagFragment from UserCardBagModule and AppComponent, binding a
 * UserCardBagView; UserGiftCardInfoComponent binds the same view type through a different module.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.UserCardBagModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = UserCardBagModule.class, dependencies = AppComponent.class)
public interface UserCardBagComponent {
    /**
     * Populates injected members only after build() has succeeded.
     */
    void inject(com.quavevex.reading.mvp.ui.user.fragment.UserCardBagFragment target);

    static Builder builder() {
        return DaggerUserCardBagComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserCardContract.UserCardBagView view);

        Builder appComponent(AppComponent appComponent);

        UserCardBagComponent build();
    }
}
