/*
 * Supplies MemberBuyFragment's dependencies from UserMemberCenterModule and AppComponent, binding
 * a UserContract.ContractView; the caller sets view and appComponent, calls build(), then
 * inject().
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.UserMemberCenterModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = UserMemberCenterModule.class, dependencies = AppComponent.class)
public interface UserMemberCenterComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.MemberBuyFragment target);

    static Builder builder() {
        return DaggerUserMemberCenterComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserContract.ContractView view);

        /**
         * Without this call, build() throws IllegalStateException.
         */
        Builder appComponent(AppComponent appComponent);

        UserMemberCenterComponent build();
    }
}
