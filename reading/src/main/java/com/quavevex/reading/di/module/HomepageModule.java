package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the HomepageComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class HomepageModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.HomepageContract.HomepageModel bindMainHomepageModel(com.quavevex.reading.mvp.model.MainHomepageModel model);

    @Provides
    static androidx.recyclerview.widget.GridLayoutManager provideGridLayoutManager0(android.app.Application application, com.quavevex.reading.mvp.contract.HomepageContract.HomepageView view) {
        return new androidx.recyclerview.widget.GridLayoutManager(application, 2);
    }

    @Provides
    static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideItemDecoration1(android.app.Application application, com.quavevex.reading.mvp.contract.HomepageContract.HomepageView view) {
        return new androidx.recyclerview.widget.DividerItemDecoration(application, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
    }

    @Provides
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapter2(android.app.Application application, com.quavevex.reading.mvp.contract.HomepageContract.HomepageView view) {
        return new com.quavevex.reading.mvp.ui.main.adapter.HomepageAdapter(new java.util.ArrayList<>());
    }
}
