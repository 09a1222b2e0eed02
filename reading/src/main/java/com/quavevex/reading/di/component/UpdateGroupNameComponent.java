/*
 * Builds the graph for an UpdateGroupNameFragment from UpdateGroupNameModule and AppComponent,
 * with a caller-supplied ArticleGroupContract.UserArticleGroupView bound into it.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.UpdateGroupNameModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = UpdateGroupNameModule.class, dependencies = AppComponent.class)
public interface UpdateGroupNameComponent {
    /**
     * Fills the fragment's injected members; the component must have been built with the view and
     * appComponent first.
     */
    void inject(com.quavevex.reading.mvp.ui.articleGroup.fragment.UpdateGroupNameFragment target);

    static Builder builder() {
        return DaggerUpdateGroupNameComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.ArticleGroupContract.UserArticleGroupView view);

        Builder appComponent(AppComponent appComponent);

        UpdateGroupNameComponent build();
    }
}
