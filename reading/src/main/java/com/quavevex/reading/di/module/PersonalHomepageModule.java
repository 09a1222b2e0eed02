/*
 * Sets up Dagger for the personal homepage, which shows a magazine list and a resource list. For
 * each list the module supplies a divider decoration and an adapter, told apart by "Magazine" and
 * "Resource" qualifiers. Both use UserResourceModel as the contract model.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the PersonalHomepageComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class PersonalHomepageModule {
    /**
     * Requests for the user-resource contract receive the injected UserResourceModel.
     */
    @Binds
    abstract com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceModel bindUserResourceModel(com.quavevex.reading.mvp.model.UserResourceModel model);

    @Provides
    @javax.inject.Named("Magazine")
    static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideItemDecorationMagazine0(android.app.Application application, com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view) {
        // Divider for the magazine list. It draws a line under each row of the vertical list.
        return new androidx.recyclerview.widget.DividerItemDecoration(application, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
    }

    @Provides
    @javax.inject.Named("Resource")
    static androidx.recyclerview.widget.RecyclerView.ItemDecoration provideItemDecorationResource1(android.app.Application application, com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view) {
        // Divider for the resource list. It is built the same way but as a separate object from
        // the magazine divider.
        return new androidx.recyclerview.widget.DividerItemDecoration(application, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
    }

    @Provides
    @javax.inject.Named("Magazine")
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapterMagazine2(android.app.Application application, com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view) {
        // A request marked @Named("Magazine") gets a UserMagazineAdapter starting with an empty
        // list.
        return new com.quavevex.reading.mvp.ui.user.adapter.UserMagazineAdapter(new java.util.ArrayList<>());
    }

    @Provides
    @javax.inject.Named("Resource")
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapterResource3(android.app.Application application, com.quavevex.reading.mvp.contract.UserResourceContract.UserResourceView view) {
        // A request marked @Named("Resource") gets a UserResourceAdapter. It is a separate object
        // from the magazine adapter, so the two lists never share rows.
        return new com.quavevex.reading.mvp.ui.user.adapter.UserResourceAdapter(new java.util.ArrayList<>());
    }
}
