/*
 * Wires the settings page. Its Model contract resolves to UserSettingModel, and the view gets a
 * city picker, a loading tip dialog, a permission requester and a date picker. Three of these
 * providers cast the view, so it must be a Fragment, and the date picker also needs it to
 * implement DatePickerDialog.OnDateSetListener.
 */
package com.quavevex.reading.di.module;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * What the UserSettingComponent gives its pages: the model of their presenter and the parts they take ready-made.
 */
@Module(includes = CommonModule.class)
public abstract class UserSettingModule {
    @Binds
    abstract com.quavevex.reading.mvp.contract.UserSettingContract.Model bindUserSettingModel(com.quavevex.reading.mvp.model.UserSettingModel model);

    @Provides
    static com.lljjcoder.style.cityjd.JDCityPicker provideJDCityPicker0(android.app.Application application, com.quavevex.reading.mvp.contract.UserSettingContract.View view) {
        // The picker is created with no arguments, and nothing here sets it up further.
        return new com.lljjcoder.style.cityjd.JDCityPicker();
    }

    @Provides
    static com.qmuiteam.qmui.widget.dialog.QMUITipDialog provideQMUITipDialog1(android.app.Application application, com.quavevex.reading.mvp.contract.UserSettingContract.View view) {
        // requireActivity throws if the Fragment is not attached yet, so injection has to happen
        // while the view has a host activity.
        return new com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder(((androidx.fragment.app.Fragment) view).requireActivity()).setIconType(com.qmuiteam.qmui.widget.dialog.QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("正在加载").create();
    }

    @Provides
    static com.tbruyelle.rxpermissions2.RxPermissions provideRxPermissions2(android.app.Application application, com.quavevex.reading.mvp.contract.UserSettingContract.View view) {
        // The permission requester is bound to this Fragment, so its requests run in the
        // Fragment's context.
        return new com.tbruyelle.rxpermissions2.RxPermissions((androidx.fragment.app.Fragment) view);
    }

    @Provides
    static com.wdullaer.materialdatetimepicker.date.DatePickerDialog provideDatePickerDialog3(android.app.Application application, com.quavevex.reading.mvp.contract.UserSettingContract.View view) {
        // The view itself is passed as the date-set listener, so a picked date comes back to it.
        // The cast throws ClassCastException at injection if the view does not implement
        // OnDateSetListener. No date is passed to newInstance.
        return com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance((com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener) view);
    }
}
