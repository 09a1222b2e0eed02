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

    /**
     * Two columns: the rows of template 32 and 320 (MainHomepagePresenter alternates them) stand
     * in pairs, every other row takes the whole width.
     */
    @Provides
    static androidx.recyclerview.widget.GridLayoutManager provideGridLayoutManager0(android.app.Application application,
            com.quavevex.reading.mvp.contract.HomepageContract.HomepageView view,
            com.quavevex.reading.app.adapter.SupportQuickAdapter adapter) {
        androidx.recyclerview.widget.GridLayoutManager manager = new androidx.recyclerview.widget.GridLayoutManager(application, 2);
        manager.setSpanSizeLookup(new androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                return type == 32 || type == 320 ? 1 : 2;
            }
        });
        return manager;
    }

    @Provides
    static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideItemDecoration1(android.app.Application application, com.quavevex.reading.mvp.contract.HomepageContract.HomepageView view) {
        return new androidx.recyclerview.widget.DividerItemDecoration(application, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
    }

    /** One adapter per page, the one the layout manager's span lookup asks. */
    @com.jess.arms.a.c.b_2
    @Provides
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapter2(android.app.Application application, com.quavevex.reading.mvp.contract.HomepageContract.HomepageView view) {
        return new com.quavevex.reading.mvp.ui.main.adapter.HomepageAdapter(new java.util.ArrayList<>());
    }
}
