/*
 * Supplies WechatServiceUserFragment's dependencies from WechatServiceUserModule and AppComponent,
 * binding a FileSaveContract.FileSaveView passed by the caller.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.WechatServiceUserModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = WechatServiceUserModule.class, dependencies = AppComponent.class)
public interface WechatServiceUserComponent {
    /**
     * Fills the fragment's injected members after build().
     */
    void inject(com.quavevex.reading.mvp.ui.user.fragment.WechatServiceUserFragment target);

    static Builder builder() {
        return DaggerWechatServiceUserComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.FileSaveContract.FileSaveView view);

        /**
         * Mandatory; build() throws if AppComponent was never supplied.
         */
        Builder appComponent(AppComponent appComponent);

        WechatServiceUserComponent build();
    }
}
