package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/**
 * Stand-in for the Huawei app update client: there is no AppGallery here, so a check always finds
 * no update (status 3, "no upgrade info").
 */
public final class AppUpdateClient {
    public static final int STATUS_NO_UPGRADE_INFO = 3;

    AppUpdateClient() {
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent result = new Intent()
                .putExtra("status", STATUS_NO_UPGRADE_INFO)
                .putExtra("failcause", 0)
                .putExtra("failreason", "no upgrade info");
        callBack.onUpdateInfo(result);
    }

    /** Nothing is shown: no update can have been found. */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
    }
}
