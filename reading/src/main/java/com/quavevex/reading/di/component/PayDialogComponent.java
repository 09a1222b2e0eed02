/*
 * Wires the dialog DialogPay from PayDialogModule, AppComponent and a DialogPayContract.PayView.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.PayDialogModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = PayDialogModule.class, dependencies = AppComponent.class)
public interface PayDialogComponent {
    void inject(com.quavevex.reading.mvp.ui.user.dialog.DialogPay target);

    static Builder builder() {
        return DaggerPayDialogComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.DialogPayContract.PayView view);

        Builder appComponent(AppComponent appComponent);

        PayDialogComponent build();
    }
}
