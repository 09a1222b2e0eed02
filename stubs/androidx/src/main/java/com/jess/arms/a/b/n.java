package com.jess.arms.a.b;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;

import java.io.File;

import io.rx_cache2.internal.l;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Stand-in for MVPArms' GlobalConfigModule (obfuscated name as its callers use it): the options
 * the ConfigModules set through the builder (a_2), and the objects built from them.
 */
public final class n {
    private final HttpUrl baseUrl;
    private final BaseImageLoaderStrategy loaderStrategy;
    private final GlobalHttpHandler handler;
    private final ResponseErrorListener errorListener;
    private final RequestInterceptor.Level printHttpLogLevel;
    private final com.jess.arms.a.b.a_2.a_3 gsonConfiguration;
    private final f.a_2 okhttpConfiguration;
    private final f.b_2 retrofitConfiguration;
    private final f.c_2 rxCacheConfiguration;

    private n(a_2 builder) {
        this.baseUrl = builder.baseUrl;
        this.loaderStrategy = builder.loaderStrategy;
        this.handler = builder.handler;
        this.errorListener = builder.errorListener;
        this.printHttpLogLevel = builder.printHttpLogLevel;
        this.gsonConfiguration = builder.gsonConfiguration;
        this.okhttpConfiguration = builder.okhttpConfiguration;
        this.retrofitConfiguration = builder.retrofitConfiguration;
        this.rxCacheConfiguration = builder.rxCacheConfiguration;
    }

    public BaseImageLoaderStrategy getLoaderStrategy() {
        return loaderStrategy;
    }

    public ResponseErrorListener getResponseErrorListener() {
        return errorListener == null ? ResponseErrorListener.EMPTY : errorListener;
    }

    /**
     * This is always a fixed "arms" folder under the internal cache directory, and the builder
     * offers no way to choose another; the library's GlobalConfigModule builder accepts a
     * cacheFile option.
     */
    public File getCacheFile(Application application) {
        File file = new File(application.getCacheDir(), "arms");
        file.mkdirs();
        return file;
    }

    public Gson buildGson(Application application) {
        return com.jess.arms.a.b.a_2.provideGson(application, gsonConfiguration);
    }

    public OkHttpClient buildClient(Application application) {
        return f.provideClient(application, okhttpConfiguration, handler,
                printHttpLogLevel == null ? RequestInterceptor.Level.ALL : printHttpLogLevel);
    }

    public Retrofit buildRetrofit(Application application, OkHttpClient client, Gson gson) {
        if (baseUrl == null) {
            throw new IllegalStateException("No base URL: set one with the builder's a(String)");
        }
        return f.provideRetrofit(application, retrofitConfiguration, client, baseUrl, gson);
    }

    public l buildRxCache(Application application, Gson gson) {
        File directory = new File(getCacheFile(application), "RxCache");
        directory.mkdirs();
        return f.provideRxCache(application, rxCacheConfiguration, directory, gson);
    }

    /** The builder the ConfigModules fill (GlobalConfigModule.Builder). */
    public static final class a_2 {
        private HttpUrl baseUrl;
        private BaseImageLoaderStrategy loaderStrategy;
        private GlobalHttpHandler handler;
        private ResponseErrorListener errorListener;
        private RequestInterceptor.Level printHttpLogLevel;
        private com.jess.arms.a.b.a_2.a_3 gsonConfiguration;
        private f.a_2 okhttpConfiguration;
        private f.b_2 retrofitConfiguration;
        private f.c_2 rxCacheConfiguration;

        /** The base URL of the Retrofit services. */
        public a_2 a(String baseUrl) {
            this.baseUrl = HttpUrl.get(baseUrl);
            return this;
        }

        /** How ImageLoader loads pictures. */
        public a_2 a(BaseImageLoaderStrategy loaderStrategy) {
            this.loaderStrategy = loaderStrategy;
            return this;
        }

        /** Sees every request before it is sent and every response before it is parsed. */
        public a_2 a(GlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        /** Is told of every error that reaches an ErrorHandleSubscriber. */
        public a_2 a(ResponseErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        /** How much of each request and response is logged. */
        public a_2 a(RequestInterceptor.Level level) {
            this.printHttpLogLevel = level;
            return this;
        }

        public a_2 a(com.jess.arms.a.b.a_2.a_3 gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public a_2 a(f.b_2 retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public a_2 a(f.a_2 okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public a_2 a(f.c_2 rxCacheConfiguration) {
            this.rxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        public n build() {
            return new n(this);
        }
    }
}
