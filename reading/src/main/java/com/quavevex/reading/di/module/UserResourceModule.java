/*
 * Wires a resource page laid out as a grid. The resource model resolves to UserResourceModel, and
 * the view gets a divider, a three-column grid manager and a UserMagazineAdapter. Together these
 * set up its RecyclerView.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the UserResourceComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class UserResourceModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceModel bindUserResourceModel(com.quavevex.reading.mvp.model.UserResourceModel model);

    @Provides
    static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideItemDecoration0(android.app.Application application, com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view) {
        // The divider is drawn with the application theme's list divider and is oriented for a
        // vertically scrolling list.
        return new androidx.recyclerview.widget.DividerItemDecoration(application, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
    }

    @Provides
    static androidx.recyclerview.widget.RecyclerView.LayoutManager provideLayoutManager1(android.app.Application application, com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view) {
        // The span count of 3 puts three items on each row, so, for example, seven items fill rows
        // of 3, 3 and 1. A manager may belong to only one RecyclerView, and this unscoped provider
        // makes a new one each time.
        return new androidx.recyclerview.widget.GridLayoutManager(application, 3);
    }

    @Provides
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapter2(android.app.Application application, com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view) {
        // Callers receive a UserMagazineAdapter through SupportQuickAdapter, beginning with an
        // empty list.
        return new com.quavevex.reading.mvp.ui.user.adapter.UserMagazineAdapter(new java.util.ArrayList<>());
    }
}
