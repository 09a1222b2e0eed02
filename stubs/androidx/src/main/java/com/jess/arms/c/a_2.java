package com.jess.arms.c;

import android.content.Context;
import android.widget.Toast;

import com.jess.arms.b.d;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;

/**
 * Stand-in for MVPArms' ArmsUtils (obfuscated name as its callers use it).
 */
public final class a_2 {
    private a_2() {
    }

    /** Shows a short toast (makeText). */
    public static void d(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The AppComponent of the application the context belongs to (obtainAppComponentFromContext). */
    public static AppComponent d(Context context) {
        if (!(context.getApplicationContext() instanceof App)) {
            throw new IllegalStateException("The application does not extend com.jess.arms.base.e");
        }
        return ((App) context.getApplicationContext()).getAppComponent();
    }

    /** Closes the app: finishes every open activity (exitApp). */
    public static void b() {
        d.getAppManager().appExit();
    }
}
