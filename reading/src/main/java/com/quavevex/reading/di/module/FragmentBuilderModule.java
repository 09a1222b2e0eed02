package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the FragmentComponentBuilder gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class FragmentBuilderModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.MagazineStoreContract.Model bindMagazineStoreModel(com.quavevex.reading.mvp.model.MagazineStoreModel model);
}
