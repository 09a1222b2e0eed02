/*
 * Injects EditorArticleFragment from EditorArticleModule and AppComponent, binding a
 * GroupArticleView, as ArticleGroupTagComponent and CoverArticleComponent also do.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.EditorArticleModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = EditorArticleModule.class, dependencies = AppComponent.class)
public interface EditorArticleComponent {
    /**
     * Fills the fragment's injected members after build().
     */
    void inject(com.quavevex.reading.mvp.ui.articleGroup.fragment.EditorArticleFragment target);

    static Builder builder() {
        return DaggerEditorArticleComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Dagger rejects null here; build() throws IllegalStateException if this is skipped.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.GroupArticleContract.GroupArticleView view);

        Builder appComponent(AppComponent appComponent);

        EditorArticleComponent build();
    }
}
