/*
 * Injects a DialogWechatShare from ShareDialogModule and AppComponent, binding the caller's
 * ShareContract.ShareView so bindings in the module can request it.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.ShareDialogModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = ShareDialogModule.class, dependencies = AppComponent.class)
public interface ShareDialogComponent {
    void inject(com.quavevex.reading.mvp.ui.user.dialog.DialogWechatShare target);

    static Builder builder() {
        return DaggerShareDialogComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.ShareContract.ShareView view);

        Builder appComponent(AppComponent appComponent);

        /**
         * Throws IllegalStateException if view or appComponent was not set.
         */
        ShareDialogComponent build();
    }
}
