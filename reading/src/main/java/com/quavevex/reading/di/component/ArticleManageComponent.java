/*
 * Injects ArticleManageDialog from ArticleManageModule and AppComponent, with the dialog's
 * ArticleManageView bound into the graph for the module to use.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.ArticleManageModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = ArticleManageModule.class, dependencies = AppComponent.class)
public interface ArticleManageComponent {
    /**
     * Fills the dialog's injected members after build().
     */
    void inject(com.quavevex.reading.mvp.ui.articleGroup.dialog.ArticleManageDialog target);

    static Builder builder() {
        return DaggerArticleManageComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Dagger rejects null here; build() throws IllegalStateException if this is skipped.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.GroupArticleManageContract.ArticleManageView view);

        Builder appComponent(AppComponent appComponent);

        ArticleManageComponent build();
    }
}
