/*
 * Dagger component for MemberCenterFragment, combining MemberModule, AppComponent and a
 * UserContract.ContractView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.MemberModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = MemberModule.class, dependencies = AppComponent.class)
public interface MemberComponent {
    /**
     * Injects the fragment's members. It is called on a built component, so view and appComponent
     * have already been checked as set by then.
     */
    void inject(com.quavevex.reading.mvp.ui.user.fragment.MemberCenterFragment target);

    static Builder builder() {
        return DaggerMemberComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserContract.ContractView view);

        Builder appComponent(AppComponent appComponent);

        MemberComponent build();
    }
}
