/*
 * Serves two targets, UserAccountMergeFragment and PhoneMergeFragment, from one
 * UserAccountMergeModule graph over AppComponent; both injections draw on the same graph,
 * including the one UserAccountMergeView bound in the builder.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.UserAccountMergeModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = UserAccountMergeModule.class, dependencies = AppComponent.class)
public interface UserAccountMergeComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.UserAccountMergeFragment target);
    /**
     * Overloaded inject: Java selects this one by the argument's static type.
     */
    void inject(com.quavevex.reading.mvp.ui.login.fragment.PhoneMergeFragment target);

    static Builder builder() {
        return DaggerUserAccountMergeComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserAccountMergeContract.UserAccountMergeView view);

        Builder appComponent(AppComponent appComponent);

        UserAccountMergeComponent build();
    }
}
