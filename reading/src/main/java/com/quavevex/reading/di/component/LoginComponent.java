/*
 * Dagger component shared by three login screens, PhoneValidateFragment, LoginFragment and
 * PhoneLoginFragment, each drawing on LoginModule, AppComponent and a LoginView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.LoginModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {
    /**
     * The three inject overloads are picked by the argument's static type. One built component
     * binds one LoginView, so any fragments injected from the same instance share that view.
     */
    void inject(com.quavevex.reading.mvp.ui.login.fragment.PhoneValidateFragment target);
    void inject(com.quavevex.reading.mvp.ui.login.fragment.LoginFragment target);
    void inject(com.quavevex.reading.mvp.ui.login.fragment.PhoneLoginFragment target);

    static Builder builder() {
        return DaggerLoginComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.LoginContract.LoginView view);

        Builder appComponent(AppComponent appComponent);

        LoginComponent build();
    }
}
