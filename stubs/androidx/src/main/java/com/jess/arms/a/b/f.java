package com.jess.arms.a.b;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.log.RequestInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import io.rx_cache2.internal.l;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for MVPArms' ClientModule (obfuscated name as its callers use it): builds the OkHttp
 * client, Retrofit and RxCache of the app, each adjustable by a configuration.
 */
public final class f {
    private static final int TIME_OUT = 10;

    private f() {
    }

    static OkHttpClient provideClient(Application application, a_2 configuration, GlobalHttpHandler handler,
                                      RequestInterceptor.Level level) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .addNetworkInterceptor(new RequestInterceptor(handler, level));
        if (configuration != null) {
            configuration.a(application, builder);
        }
        return builder.build();
    }

    static Retrofit provideRetrofit(Application application, b_2 configuration, OkHttpClient client, HttpUrl baseUrl, Gson gson) {
        // Retrofit tries converter factories in the order they were added, so the Gson converter
        // added here comes before any that the configuration adds; MVPArms runs the configuration
        // before adding its RxJava2 and Gson factories.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson));
        if (configuration != null) {
            configuration.a(application, builder);
        }
        return builder.build();
    }

    static l provideRxCache(Application application, c_2 configuration, File cacheDirectory, Gson gson) {
        l.a_2 builder = new l.a_2();
        l rxCache = configuration == null ? null : configuration.a(application, builder);
        return rxCache != null ? rxCache : builder.persistence(cacheDirectory, gson);
    }

    /** Adjusts the OkHttp client builder (OkhttpConfiguration). */
    public interface a_2 {
        void a(Context context, OkHttpClient.Builder builder);
    }

    /** Adjusts the Retrofit builder (RetrofitConfiguration). */
    public interface b_2 {
        void a(Context context, Retrofit.Builder builder);
    }

    /** Adjusts the RxCache builder, or builds the RxCache itself (RxCacheConfiguration). */
    public interface c_2 {
        l a(Context context, l.a_2 builder);
    }
}
