package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the MainCardComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class MainCardModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.MainCardContract.Model bindMainCardModel(com.quavevex.reading.mvp.model.MainCardModel model);

    @Provides
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapter0(android.app.Application application, com.quavevex.reading.mvp.contract.MainCardContract.MainCardView view) {
        return new com.quavevex.reading.mvp.ui.main.adapter.MainCardAdapter(new java.util.ArrayList<>());
    }
}
