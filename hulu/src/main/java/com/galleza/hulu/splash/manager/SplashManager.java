package com.galleza.hulu.splash.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.galleza.hulu.common.HuluApp;
import com.galleza.hulu.common.okgo.ApiUrls;
import com.galleza.hulu.common.okgo.HLResponseConverter;
import com.galleza.hulu.entity.ad.SplashAd;
import com.galleza.hulu.entity.common.HLResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The splash screen's ad. Each start shows the ad that an earlier start fetched, once its picture
 * is on the device; {@link #loadSplashAd()} fetches the current one and its picture for the next
 * start. With no ad (or the server saying none) the splash shows no cover.
 */
public final class SplashManager {
    private static final String PREFS = "hulu_splash";
    private static final String KEY_AD = "ad";

    private SplashManager() {
    }

    /** The ad kept from an earlier start whose picture is on the device, or null. */
    public static SplashAd getSplashAd() {
        String json = prefs().getString(KEY_AD, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        SplashAd ad = JSON.parseObject(json, SplashAd.class);
        if (ad == null || TextUtils.isEmpty(ad.getCoverPath()) || !new File(Uri.parse(ad.getCoverPath()).getPath()).exists()) {
            return null;
        }
        return ad;
    }

    /** Fetches the current ad and its picture in the background and keeps them for the next start. */
    public static void loadSplashAd() {
        OkGo.<HLResponse<SplashAd>>get(ApiUrls.SPLASH_AD)
                .converter(new HLResponseConverter<HLResponse<SplashAd>>() {
                })
                .adapt(new ObservableBody<HLResponse<SplashAd>>())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<HLResponse<SplashAd>>() {
                    @Override
                    public void accept(HLResponse<SplashAd> response) throws Exception {
                        keep(response.result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // the kept ad stays for the next start
                    }
                });
    }

    private static void keep(SplashAd ad) throws Exception {
        if (ad == null || TextUtils.isEmpty(ad.getCoverImage())) {
            prefs().edit().remove(KEY_AD).apply();
            return;
        }
        File file = new File(HuluApp.getInstance().getFilesDir(), "splash_" + Math.abs(ad.getCoverImage().hashCode()));
        if (!file.exists()) {
            Request request = new Request.Builder().url(ad.getCoverImage()).build();
            try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                File part = new File(file.getPath() + ".part");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                if (!part.renameTo(file)) {
                    return;
                }
            }
        }
        ad.setCoverPath(Uri.fromFile(file).toString());
        prefs().edit().putString(KEY_AD, JSON.toJSONString(ad)).apply();
    }

    private static SharedPreferences prefs() {
        return HuluApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
