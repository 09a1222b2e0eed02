/*
 * Sets up Dagger for the main page. It binds MainModel as the main contract's model and builds
 * RxPermissions from the view's activity.
 */
package com.quavevex.reading.di.module;

import com.quavevex.reading.mvp.contract.MainContract;
import com.quavevex.reading.mvp.model.MainModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module(includes = CommonModule.class)
public abstract class MainModule {
    @Binds
    abstract MainContract.MainContractModel bindMainModel(MainModel model);

    @Provides
    static RxPermissions provideRxPermissions(MainContract.MainView view) {
        // Permission requests go through the activity the view reports at injection time.
        return new RxPermissions(view.getActivity());
    }
}
