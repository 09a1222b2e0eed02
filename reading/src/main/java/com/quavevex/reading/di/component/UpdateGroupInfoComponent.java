/*
 * Injects an UpdateGroupInfoFragment from UpdateGroupInfoModule and AppComponent, binding a
 * UserArticleGroupView; UpdateGroupNameComponent binds the same view type through its own module.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.UpdateGroupInfoModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = UpdateGroupInfoModule.class, dependencies = AppComponent.class)
public interface UpdateGroupInfoComponent {
    void inject(com.quavevex.reading.mvp.ui.articleGroup.fragment.UpdateGroupInfoFragment target);

    static Builder builder() {
        return DaggerUpdateGroupInfoComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Bound as an instance, so no module has to construct the view.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.ArticleGroupContract.UserArticleGroupView view);

        Builder appComponent(AppComponent appComponent);

        UpdateGroupInfoComponent build();
    }
}
