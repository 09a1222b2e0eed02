/*
 * Builds the injection graph for UserMemberCardInfoFragment out of MemberCardInfoModule,
 * AppComponent and a UserCardBagView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.MemberCardInfoModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = MemberCardInfoModule.class, dependencies = AppComponent.class)
public interface MemberCardInfoComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.UserMemberCardInfoFragment target);

    static Builder builder() {
        return DaggerMemberCardInfoComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * The view is bound as UserCardContract.UserCardBagView, so a binding that asks for a
         * different view type will not be satisfied by it.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserCardContract.UserCardBagView view);

        Builder appComponent(AppComponent appComponent);

        MemberCardInfoComponent build();
    }
}
