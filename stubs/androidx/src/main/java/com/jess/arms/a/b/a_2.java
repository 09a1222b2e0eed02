package com.jess.arms.a.b;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Stand-in for MVPArms' AppModule (obfuscated name as its callers use it): builds the app's Gson,
 * letting the configuration adjust the builder first.
 */
public final class a_2 {
    private a_2() {
    }

    static Gson provideGson(Application application, a_3 configuration) {
        GsonBuilder builder = new GsonBuilder();
        if (configuration != null) {
            configuration.a(application, builder);
        }
        return builder.create();
    }

    /** Adjusts the Gson builder (GsonConfiguration). */
    public interface a_3 {
        void a(Context context, GsonBuilder builder);
    }
}
