/*
 * Builds the graph for WechatServiceOfficialAccountFragment from
 * WechatServiceOfficialAccountModule and AppComponent; the bound view is a
 * FileSaveContract.FileSaveView, the same type the task and user components bind.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.WechatServiceOfficialAccountModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = WechatServiceOfficialAccountModule.class, dependencies = AppComponent.class)
public interface WechatServiceOfficialAccountComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.WechatServiceOfficialAccountFragment target);

    static Builder builder() {
        return DaggerWechatServiceOfficialAccountComponent.builder();
    }

    @Component.Builder
    interface Builder {
        /**
         * Bound by instance; any FileSaveView request in this graph gets this object.
         */
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.FileSaveContract.FileSaveView view);

        Builder appComponent(AppComponent appComponent);

        WechatServiceOfficialAccountComponent build();
    }
}
