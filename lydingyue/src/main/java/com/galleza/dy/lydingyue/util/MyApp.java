/*
 * Sets up app-wide services once per process when the application starts, and exposes the instance
 * and a lazily opened database session through static accessors. onCreate runs the parent setup
 * first and then wires the push agent to the two handler fields. It records the instance and then
 * initializes the image loader, IM module, chat app key, account manager and the keys for three
 * social-login platforms, in that order. getDaoSession depends on application having been stored
 * by onCreate.
 */
package com.galleza.dy.lydingyue.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.chat.EMChat;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.galleza.dy.lydingyue.AccountManager;
import com.galleza.dy.lydingyue.engine.ImModule;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.socialize.PlatformConfig;

import java.util.Iterator;
import java.util.List;

import org.geometerplus.ReaderApp;

public class MyApp extends ReaderApp {
    /**
     * Assigned in onCreate, so getInstance and getDaoSession see null until that runs.
     */
    private static MyApp application = null;
    public static MyApp appInstance;
    /**
     * Cached after the first successful getDaoSession call and reused by every later call.
     */
    private static dy.greendao.DaoSession daoSession = null;  //数据库

    public static MyApp getInstance() {
        return application;
    }
    public static boolean isDebug = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // The handler fields passed below are field initializers, which run during construction,
        // before onCreate, so they are already non-null here.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        mPushAgent.setMessageHandler(messageHandler);
        application = this;

        ImageLoaderConfiguration config = new ImageLoaderConfiguration
                .Builder(MyApp.this) // may be generated via static ImageLoaderConfiguration.createDefault(Context) method
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);

        ImModule.getInstance().init(this);

        String appKey = UserManager.getInstance(this).getAppKey();
        EMChat.getInstance().setAppkey(appKey);

        AccountManager.getInstance().init(this);
        /**
         * 在具体使用uapp的环境对象中设置SSO对应的信息
         * 使用平台：微信平台
         * 新浪微博
         * qq空间
         */
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_WEIBO_APP_KEY", "YOUR_SINA_WEIBO_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        // 多进程推送判断
        int pid = android.os.Process.myPid();
        // Null comes back when no running process matches this pid, which the check below guards
        // against.
        String processName = getProcessName(pid);
        if (processName != null) {
            boolean defaultProcess = processName.equalsIgnoreCase("com.galleza.dy.lydingyue");
            if (defaultProcess) {

            } else {

            }
        }
    }

    /**
     * Walks the running processes and returns the name of the one whose pid matches. If the label
     * lookup for a matching entry throws, for example because its process name is not an installed
     * package name, the catch swallows it before processName is set, the loop moves on and the
     * method ends with null.
     */
    private String getProcessName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = this.getPackageManager();

        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try
            {
                if (info.pid == pID) {
                    CharSequence c = pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    /**
     * Both handlers are built with this application as their context.
     */
    UmengMessageHandler messageHandler = new CustomMessageHandler(this);
    UmengNotificationClickHandler notificationClickHandler = new NotificationClickHandler(this);


    /**
     * On the first call after onCreate, opens the writable "articleSeat-db" database and keeps one
     * session from it. Before onCreate it returns null without caching anything, so a later call
     * can still open it.
     */
    public static dy.greendao.DaoSession getDaoSession() {
        if (daoSession == null && null != application) {
            dy.greendao.DaoMaster.DevOpenHelper helper = new
                    dy.greendao.DaoMaster.DevOpenHelper(application, "articleSeat-db", null);
            SQLiteDatabase db = helper.getWritableDatabase();
            dy.greendao.DaoMaster daoMaster = new dy.greendao.DaoMaster(db);
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

}
