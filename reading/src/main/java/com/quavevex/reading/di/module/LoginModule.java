package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the LoginComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class LoginModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.LoginContract.Model bindLoginModel(com.quavevex.reading.mvp.model.LoginModel model);

    @Provides
    static com.tbruyelle.rxpermissions2.RxPermissions provideRxPermissions0(android.app.Application application, com.quavevex.reading.mvp.contract.LoginContract.LoginView view) {
        return new com.tbruyelle.rxpermissions2.RxPermissions((androidx.fragment.app.Fragment) view);
    }
}
