/*
 * Gives the bookmark sharing page two models, one for bookmarks and one for file saving, plus a
 * loading tip dialog, a ShareImagePagerAdapter and an RxPermissions instance. The dialog and
 * RxPermissions are built from the bound view cast to a Fragment, so this module works only when
 * that view is a Fragment.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the ShareBookmarkComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class ShareBookmarkModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.ReaderBookmarkContract.ReaderBookmarkContractModel bindReaderBookmarkModel(com.quavevex.reading.mvp.model.ReaderBookmarkModel model);

    @Binds
    abstract com.quavevex.reading.mvp.contract.FileSaveContract.FileSaveContractModel bindFileSaveModel(com.quavevex.reading.mvp.model.FileSaveModel model);

    /**
     * requireActivity throws IllegalStateException if the fragment has no activity when the dialog
     * is provided, so injection must happen after the fragment is attached; the dialog shows a
     * loading icon with the fixed tip text.
     */
    @Provides
    static com.qmuiteam.qmui.widget.dialog.QMUITipDialog provideQMUITipDialog0(android.app.Application application, com.quavevex.reading.mvp.contract.ReaderBookmarkContract.ReaderBookmarkContractView view) {
        return new com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder(((androidx.fragment.app.Fragment) view).requireActivity()).setIconType(com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("正在加载").create();
    }

    @Provides
    static com.quavevex.reading.mvp.ui.reader.adapter.ShareImagePagerAdapter provideShareImagePagerAdapter1(android.app.Application application, com.quavevex.reading.mvp.contract.ReaderBookmarkContract.ReaderBookmarkContractView view) {
        return new com.quavevex.reading.mvp.ui.reader.adapter.ShareImagePagerAdapter();
    }

    @Provides
    static com.tbruyelle.rxpermissions2.RxPermissions provideRxPermissions2(android.app.Application application, com.quavevex.reading.mvp.contract.ReaderBookmarkContract.ReaderBookmarkContractView view) {
        return new com.tbruyelle.rxpermissions2.RxPermissions((androidx.fragment.app.Fragment) view);
    }
}
