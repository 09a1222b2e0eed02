/*
 * Serves four settings screens, the phone, data, name and main setting fragments, from one
 * UserSettingModule graph over AppComponent. A built component carries the single
 * UserSettingContract.View passed to its builder, so every target injected through it shares that
 * view.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.UserSettingModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = UserSettingModule.class, dependencies = AppComponent.class)
public interface UserSettingComponent {
    /**
     * Overloads differ only in target type; Java picks one by the argument's static type.
     */
    void inject(com.quavevex.reading.mvp.ui.user.fragment.UserSettingPhoneFragment target);
    void inject(com.quavevex.reading.mvp.ui.user.fragment.UserSettingDataFragment target);
    void inject(com.quavevex.reading.mvp.ui.user.fragment.UserSettingNameFragment target);
    void inject(com.quavevex.reading.mvp.ui.user.fragment.UserSettingFragment target);

    static Builder builder() {
        return DaggerUserSettingComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserSettingContract.View view);

        Builder appComponent(AppComponent appComponent);

        UserSettingComponent build();
    }
}
