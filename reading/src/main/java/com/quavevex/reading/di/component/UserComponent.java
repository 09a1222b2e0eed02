/*
 * Builds the graph for UserFragment from UserModule and AppComponent, binding a
 * UserContract2.UserView instance supplied through the builder.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.UserModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = UserModule.class, dependencies = AppComponent.class)
public interface UserComponent {
    void inject(com.quavevex.reading.mvp.ui.main.fragment.UserFragment target);

    static Builder builder() {
        return DaggerUserComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * The type is UserContract2's view, not UserContract's, which UserMemberCenterComponent
         * binds instead.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.UserContract2.UserView view);

        Builder appComponent(AppComponent appComponent);

        UserComponent build();
    }
}
