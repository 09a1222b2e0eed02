package com.galleza.hulu.common;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import android.content.pm.ApplicationInfo;
import java.io.File;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.PushService;
import com.galleza.hulu.common.weex.HLLoadingWeexModule;
import com.galleza.hulu.common.weex.component.JustifyText;
import com.galleza.hulu.main.ui.MainActivity;
import com.galleza.hulu.main.wxmodule.HomeModal;
import com.taobao.weex.WXSDKEngine;
import android.app.Application;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.galleza.hulu.app.AppComponent;
import com.liulishuo.filedownloader.FileDownloader;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * hulu's Application: sets up image loading, the HTTP client (every call carries the session
 * token of {@link UserManager}), the logger and the local database, and answers the screen
 * measures the views ask for.
 */
public class HuluApp extends Application {
    private static HuluApp instance;
    private static String deviceId;

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Fresco's SoLoader starts from the native library directory; where the system names none
        // (a JVM test environment), one under the data directory is named for it.
        // Without native libraries the images are pooled in Java memory and decoded by Java code.
        ApplicationInfo info = getApplicationInfo();
        if (info.nativeLibraryDir == null) {
            info.nativeLibraryDir = new File(info.dataDir == null ? getFilesDir().getParent() : info.dataDir, "lib").getPath();
            Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                    .experiment().setNativeCodeDisabled(true)
                    .build());
        } else {
            Fresco.initialize(this);
        }
        Logger.addLogAdapter(new AndroidLogAdapter());
        OkGo.getInstance().init(this).setOkHttpClient(new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .build());
        appComponent = AppComponent.init(this);
        // the audio downloads run through FileDownloader
        FileDownloader.setup(this);
        // LeanCloud (push and IM): the installation itself is registered by MainActivity.
        AVOSCloud.initialize(this, LEANCLOUD_APP_ID, LEANCLOUD_APP_KEY);
        PushService.setDefaultPushCallback(this, MainActivity.class);
        // The native modules and components the Weex pages call.
        WXSDKEngine.registerModule("HomeModal", HomeModal.class);
        WXSDKEngine.registerModule("HLLoadingWeexModule", HLLoadingWeexModule.class);
        WXSDKEngine.registerComponent("JustifyText", JustifyText.class);
    }

    /** The LeanCloud application of hulu (the stand-in accepts any). */
    public static final String LEANCLOUD_APP_ID = "hulu-app-id";
    public static final String LEANCLOUD_APP_KEY = "hulu-app-key";

    public static HuluApp getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /** The status bar's height in pixels, or 0 where the system names none. */
    public static int getStatusBarHeight() {
        Resources resources = instance.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth() {
        return instance.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getPhoneWidth() {
        return getScreenWidth();
    }

    /** The device's Android id, or an id made once per process where it has none. */
    public static synchronized String getAndroidId() {
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            }
        }
        return deviceId;
    }

    /** Adds the session token to each call while a user is logged in. */
    private static final class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String token = UserManager.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
                request = request.newBuilder().header("token", token).build();
            }
            return chain.proceed(request);
        }
    }
}
