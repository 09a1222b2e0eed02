/*
 * Sets up Dagger for the member center page. It binds UserMemberCenterModel and supplies a slider
 * banner adapter and a member list adapter under separate @Named qualifiers.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the MemberComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class MemberModule {
    /**
     * Requests for UserContract.UserMemberCenterContract receive the injected
     * UserMemberCenterModel.
     */
    @Binds
    abstract com.quavevex.reading.mvp.contract.UserContract.UserMemberCenterContract bindUserMemberCenterModel(com.quavevex.reading.mvp.model.UserMemberCenterModel model);

    @Provides
    @javax.inject.Named("SliderAdapter")
    static com.quavevex.reading.app.adapter.BannerAdapter provideBannerAdapterSliderAdapter0(android.app.Application application, com.quavevex.reading.mvp.contract.UserContract.ContractView view) {
        return new com.quavevex.reading.app.adapter.BannerAdapter();
    }

    @Provides
    @javax.inject.Named("Adapter")
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapterAdapter1(android.app.Application application, com.quavevex.reading.mvp.contract.UserContract.ContractView view) {
        return new com.quavevex.reading.mvp.ui.user.adapter.MemberCenterAdapter(new java.util.ArrayList<>());
    }
}
