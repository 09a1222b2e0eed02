/*
 * Injects DialogCommonShare from DialogBuilderModule and AppComponent, binding a ShareView, as
 * ArticleMenuComponent and DialogShareComponent also do.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.DialogBuilderModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = DialogBuilderModule.class, dependencies = AppComponent.class)
public interface DialogComponentBuilder {
    /**
     * Fills the dialog's injected members after build().
     */
    void inject(com.quavevex.reading.mvp.ui.user.dialog.DialogCommonShare target);

    static Builder builder() {
        return DaggerDialogComponentBuilder.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Dagger rejects null here; build() throws IllegalStateException if this is skipped.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.ShareContract.ShareView view);

        Builder appComponent(AppComponent appComponent);

        DialogComponentBuilder build();
    }
}
