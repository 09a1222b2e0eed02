/*
 * Declares the MVP pair for the main screen. The view supplies the RxPermissions used for runtime
 * permissions and is told whether they were granted. It also shows the user agreement, an app
 * update taken from the server's AppUpdate or from the HUAWEI update SDK's ApkUpgradeInfo, and a
 * popup ad.
 */
package com.quavevex.reading.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.base.BaseJson;
import com.quavevex.reading.mvp.model.entity.common.Advertisement;
import com.quavevex.reading.mvp.model.entity.common.AppUpdate;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * 主界面: permissions, the agreement on the first launch, updates and the popup ad.
 */
public interface MainContract {

    /**
     * Unlike most views in this package, every method here is abstract, so an implementer must
     * provide all of them.
     */
    interface MainView extends IView {
        /** The first launch shows the user agreement. */
        void showUserAgreement();

        void onPermissionGranted();

        void onPermissionDenied();

        FragmentActivity getActivity();

        RxPermissions getRxPermissions();

        void showAppUpdate(AppUpdate update);

        void showHuaweiUpdate(boolean isForce, ApkUpgradeInfo info);

        void showPopupAd(Advertisement advertisement);
    }

    interface MainContractModel extends IModel {
        Observable<BaseJson> request(String url);

        Observable<BaseJson<SimpleUser>> fetchUser(String userId);

        Observable<AppUpdate> fetchAppUpdate();

        Observable<Advertisement> fetchAdvertisement();
    }
}
