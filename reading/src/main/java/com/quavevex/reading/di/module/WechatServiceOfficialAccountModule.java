package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the WechatServiceOfficialAccountComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class WechatServiceOfficialAccountModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.FileSaveContract.FileSaveContractModel bindFileSaveModel(com.quavevex.reading.mvp.model.FileSaveModel model);

    @Provides
    static com.tbruyelle.rxpermissions2.RxPermissions provideRxPermissions0(android.app.Application application, com.quavevex.reading.mvp.contract.FileSaveContract.FileSaveView view) {
        return new com.tbruyelle.rxpermissions2.RxPermissions((androidx.fragment.app.Fragment) view);
    }
}
