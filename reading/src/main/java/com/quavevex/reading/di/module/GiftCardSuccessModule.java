/*
 * Sets up Dagger for the gift-card success page. It binds the contract model to GiftCardModel and
 * gives the page one loading tip dialog.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the GiftCardSuccessComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class GiftCardSuccessModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.GiftCardContract.GiftCardContractModel bindGiftCardModel(com.quavevex.reading.mvp.model.GiftCardModel model);

    @Provides
    static com.qmuiteam.qmui.widget.dialog.QMUITipDialog provideQMUITipDialog0(android.app.Application application, com.quavevex.reading.mvp.contract.GiftCardContract.GiftCardView view) {
        // The view is cast to Fragment and its activity is required, so the view must be an
        // attached Fragment when injection runs.
        return new com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder(((androidx.fragment.app.Fragment) view).requireActivity()).setIconType(com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("正在加载").create();
    }
}
