/*
 * Dagger module for the splash page that binds the splash model contract to SplashModel and
 * includes CommonModule's bindings.
 */
package com.quavevex.reading.di.module;

import com.quavevex.reading.mvp.contract.SplashContract;
import com.quavevex.reading.mvp.model.SplashModel;

import dagger.Binds;
import dagger.Module;

@Module(includes = CommonModule.class)
public abstract class SplashModule {
    @Binds
    abstract SplashContract.Model bindSplashModel(SplashModel model);
}
