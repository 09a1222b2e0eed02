package b.a.a.a;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the PermissionGen-like library under its short names:
 * d.a(activity).a(requestCode).a(permissions...).a() asks for the permissions; when all are
 * granted (at once, or in the activity's onRequestPermissionsResult, which hands the result to
 * d.a(activity, requestCode, permissions, grantResults)) the activity's method marked @e with
 * that request code runs, otherwise its method marked @c.
 */
public final class d {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    private d(Activity activity) {
        this.activity = activity;
    }

    /** with(activity) */
    public static d a(Activity activity) {
        return new d(activity);
    }

    /** addRequestCode(code) */
    public d a(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /** permissions(...) */
    public d a(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** request() */
    public void a() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            invoke(activity, e.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /** onRequestPermissionsResult(activity, requestCode, permissions, grantResults) */
    public static void a(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        invoke(activity, granted ? e.class : c.class, requestCode);
    }

    private static void invoke(Object target, Class<? extends Annotation> marker, int requestCode) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Annotation annotation = method.getAnnotation(marker);
                int code = annotation instanceof e ? ((e) annotation).a() : annotation instanceof c ? ((c) annotation).a() : -1;
                if (annotation == null || code != requestCode) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (IllegalAccessException ex) {
                    throw new IllegalStateException(ex);
                } catch (InvocationTargetException ex) {
                    throw new IllegalStateException(ex.getCause());
                }
                return;
            }
        }
    }
}
