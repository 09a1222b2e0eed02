package com.quavevex.reading.di.module;

import android.app.Application;

import com.google.gson.Gson;
import com.quavevex.reading.app.MyRoomDatabase;
import com.umeng.socialize.UMShareAPI;
import com.zchu.rxcache.g;

import java.io.File;

import dagger.Module;
import dagger.Provides;

/**
 * What every page's models take beside the repository: the program's database, the cache of
 * answers (kept in the application's cache directory) and the share API.
 */
@Module
public abstract class CommonModule {

    @Provides
    static MyRoomDatabase provideDatabase(Application application) {
        return MyRoomDatabase.getInstance(application);
    }

    @Provides
    static g provideCacheManager(File cacheFile, Gson gson) {
        return new g.Builder().diskDir(new File(cacheFile, "rxcache")).gson(gson).build();
    }

    @Provides
    static UMShareAPI provideShareApi(Application application) {
        return UMShareAPI.get(application);
    }
}
