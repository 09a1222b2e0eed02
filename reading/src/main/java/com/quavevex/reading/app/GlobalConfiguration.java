/*
 * Supplies the framework's global setup through the e interface. One a() method feeds a builder
 * the log level, base URL, image loader, client module, HTTP handler and four configuration
 * callbacks. The other three methods each add one lifecycle implementation to the list they
 * receive. The private static helpers do the Gson, Retrofit, OkHttp and RxCache setup and are
 * called only from those callbacks.
 */
package com.quavevex.reading.app;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.quavevex.arms.http.imageloader.ImageLoader;
import com.jess.arms.a.b.n;
import com.jess.arms.b.e;
import com.jess.arms.http.log.RequestInterceptor;

import io.rx_cache2.internal.l;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.c;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 框架的全局配置
 */
public final class GlobalConfiguration implements e {

    @Override
    public void a(@NonNull final Context context, @NonNull n.a_2 builder) {
        builder.a(RequestInterceptor.Level.NONE);//设置 RequestInterceptor 的打印等级

        // The casts on the first three lambdas give each one a target type, and that type picks
        // which a() overload on the builder receives it.
        builder.a("https://api-search.example")
                .a(new ImageLoader())
                .a(new ClientModule(context))
                .a(new HttpHandler())
                .a((com.jess.arms.a.b.a_2.a_3) (ctx, gsonBuilder) -> {//这里可以自己自定义配置Gson的参数
                    configureGson(ctx, gsonBuilder);
                })
                .a((com.jess.arms.a.b.f.b_2) (ctx, builder1) -> {//这里可以自己自定义配置Retrofit的参数
                    configureRetrofit(ctx, builder1);
                })
                .a((com.jess.arms.a.b.f.a_2) (ctx, builder12) -> {//这里可以自己自定义配置OkHttp的参数
                    configureOkHttp(ctx, builder12);
                })
                .a((con, builder13) -> {//这里可以自己自定义配置RxCache的参数
                    return configureRxCache(con, builder13);
                });
    }

    /**
     * 配置 RxCache
     */
    private static l configureRxCache(Context context, l.a_2 builder) {
        // Calls a(true) on the builder and returns null without building anything from it.
        builder.a(true);
        return null;
    }

    /**
     * 配置 Retrofit
     */
    private static void configureRetrofit(Context context, Retrofit.Builder builder) {

    }

    /**
     * 配置 OkHttp
     */
    private static void configureOkHttp(Context context, okhttp3.OkHttpClient.Builder builder) {
        // The write timeout is set first, and then c.a() and RetrofitUrlManager each receive this
        // same builder instance.
        builder.writeTimeout(10, TimeUnit.SECONDS);

        c.a().a(builder);
        RetrofitUrlManager.getInstance().with(builder);
    }

    /**
     * 配置 Gson
     */
    private static void configureGson(Context context, com.google.gson.GsonBuilder builder) {
        // serializeNulls writes null fields as JSON null instead of dropping them, and
        // enableComplexMapKeySerialization writes maps with non-string keys as arrays of key-value
        // pairs.
        builder
                .serializeNulls()
                .enableComplexMapKeySerialization();
    }

    @Override
    public void a(@NonNull Context context, @NonNull List<com.jess.arms.base.a.e> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl());//Application 的生命周期
    }

    @Override
    public void b(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleCallbacksImpl());//Activity 的生命周期
    }

    @Override
    public void c(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentLifecycleCallbacksImpl());//Fragment 的生命周期
    }
}
