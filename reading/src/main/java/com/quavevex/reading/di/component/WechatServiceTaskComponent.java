/*
 * Injects WechatServiceTaskFragment from WechatServiceTaskModule and AppComponent. Its builder
 * binds two view types, a FileSaveView and a UserCenterView, and both must be set along with
 * appComponent before build() succeeds.
 */
package com.quavevex.reading.di.component;

import com.jess.arms.di.component.AppComponent;
import com.quavevex.reading.di.module.WechatServiceTaskModule;

import dagger.BindsInstance;
import dagger.Component;

@com.jess.arms.a.c.b_2
@Component(modules = WechatServiceTaskModule.class, dependencies = AppComponent.class)
public interface WechatServiceTaskComponent {
    void inject(com.quavevex.reading.mvp.ui.user.fragment.WechatServiceTaskFragment target);

    static Builder builder() {
        return DaggerWechatServiceTaskComponent.builder();
    }

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(com.quavevex.reading.mvp.contract.FileSaveContract.FileSaveView view);

        /**
         * Separate setter name and type, so this binding sits beside the file-save view instead of
         * replacing it.
         */
        @BindsInstance
        Builder userCenterView(com.quavevex.reading.mvp.contract.UserCenterContract.UserCenterView view);

        Builder appComponent(AppComponent appComponent);

        WechatServiceTaskComponent build();
    }
}
