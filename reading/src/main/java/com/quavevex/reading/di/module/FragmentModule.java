package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the FragmentComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class FragmentModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.GroupArticleContract.Model bindGroupArticleModel(com.quavevex.reading.mvp.model.GroupArticleModel model);

    @Provides
    static com.quavevex.reading.mvp.ui.main.view.ModuleView provideModuleView0(android.app.Application application, com.quavevex.reading.mvp.contract.GroupArticleContract.GroupArticleView view) {
        return new com.quavevex.reading.mvp.ui.main.view.ModuleView(((androidx.fragment.app.Fragment) view).requireActivity());
    }
}
