/*
 * Injects DialogArticleMenu from ArticleMenuModule and AppComponent, binding a ShareView, as
 * DialogComponentBuilder and DialogShareComponent also do.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.ArticleMenuModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = ArticleMenuModule.class, dependencies = AppComponent.class)
public interface ArticleMenuComponent {
    /**
     * Fills the menu dialog's injected members.
     */
    void inject(com.quavevex.reading.mvp.ui.reader.dialog.DialogArticleMenu target);

    static Builder builder() {
        return DaggerArticleMenuComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Dagger rejects null here; build() throws IllegalStateException if this is skipped.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.ShareContract.ShareView view);

        Builder appComponent(AppComponent appComponent);

        ArticleMenuComponent build();
    }
}
