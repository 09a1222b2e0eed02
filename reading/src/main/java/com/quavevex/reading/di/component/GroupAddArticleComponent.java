/*
 * Dagger graph for GroupAddArticleFragment, assembled from GroupAddArticleModule, AppComponent and
 * a UserResourceView instance.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.GroupAddArticleModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = GroupAddArticleModule.class, dependencies = AppComponent.class)
public interface GroupAddArticleComponent {
    /**
     * Injects only the members declared on GroupAddArticleFragment and its superclasses. If a
     * subclass instance is passed, members declared only on that subclass stay uninjected.
     */
    void inject(com.quavevex.reading.mvp.ui.articleGroup.fragment.GroupAddArticleFragment target);

    static Builder builder() {
        return DaggerGroupAddArticleComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view);

        Builder appComponent(AppComponent appComponent);

        GroupAddArticleComponent build();
    }
}
