package com.quavevex.reading.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.quavevex.reading.mvp.model.entity.common.Advertisement;
import com.quavevex.reading.mvp.model.entity.common.DownloadFile;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import io.reactivex.Observable;

/**
 * 闪屏页: the opening ad, the permissions the program needs, then the main screen.
 */
public interface SplashContract {

    interface SplashView extends IView {
        /** Shows the cached opening ad; a tap on it opens appUrl. */
        void showAdvertisement(String coverPath, String appUrl);

        void showSkipButton();

        void onPermissionGranted();

        void onPermissionDenied();

        /** The countdown ended while a permission is still missing. */
        void onPermissionMissing();

        /** Opens the main screen, with the link to route to there (null for none). */
        void navigateToMain(String link);

        RxPermissions getRxPermissions();
    }

    interface Model extends IModel {
        Observable<Advertisement> getAdvertisement();

        Observable<SimpleUser> getUser(String userId);

        Observable<DownloadFile> downloadFile(String name, String url, File dir);
    }
}
