/*
 * Sets up Dagger for the magazine ranking page. It binds the ranking contract's model to
 * ModuleResourceListModel and gives the page a popup and a MagazineRankAdapter.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the MagazineRankComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class MagazineRankModule {
    /**
     * The interface model is answered with the injected ModuleResourceListModel.
     */
    @Binds
    abstract com.quavevex.reading.mvp.contract.MagazineRankContract.ModuleResourceListContractModel bindModuleResourceListModel(com.quavevex.reading.mvp.model.ModuleResourceListModel model);

    @Provides
    static com.qmuiteam.qmui.widget.popup.QMUIPopup provideQMUIPopup0(android.app.Application application, com.quavevex.reading.mvp.contract.MagazineRankContract.ResourceListView view) {
        // With WRAP_CONTENT width and height, the popup sizes itself to its content. Building it
        // requires the view to be a Fragment attached to an activity at injection time.
        return new com.qmuiteam.qmui.widget.popup.QMUIPopup(((androidx.fragment.app.Fragment) view).requireActivity(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Provides
    static com.quavevex.reading.app.adapter.SupportQuickAdapter provideSupportQuickAdapter1(android.app.Application application, com.quavevex.reading.mvp.contract.MagazineRankContract.ResourceListView view) {
        // Requests for the base SupportQuickAdapter receive a MagazineRankAdapter that starts
        // empty.
        return new com.quavevex.reading.mvp.ui.magazine.adapter.MagazineRankAdapter(new java.util.ArrayList<>());
    }
}
