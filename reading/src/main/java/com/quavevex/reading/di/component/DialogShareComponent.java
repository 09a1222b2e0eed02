/*
 * Injects DialogShareArticle from DialogShareModule and AppComponent, binding a ShareView, as
 * ArticleMenuComponent and DialogComponentBuilder also do.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.DialogShareModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = DialogShareModule.class, dependencies = AppComponent.class)
public interface DialogShareComponent {
    /**
     * Fills the dialog's injected members after build().
     */
    void inject(com.quavevex.reading.mvp.ui.reader.dialog.DialogShareArticle target);

    static Builder builder() {
        return DaggerDialogShareComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Dagger rejects null here; build() throws IllegalStateException if this is skipped.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.ShareContract.ShareView view);

        Builder appComponent(AppComponent appComponent);

        DialogShareComponent build();
    }
}
