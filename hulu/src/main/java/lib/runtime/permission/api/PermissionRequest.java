/*
 * A builder collects an activity, a request code and permission names; request checks each
 * permission and either calls the activity's matching method at once or asks the system for only
 * the missing ones. The activity must pass its onRequestPermissionsResult to the static method
 * here, which turns the results into one granted or denied answer and dispatches it the same way,
 * by reflection over the activity's own declared no-argument methods.
 */
package lib.runtime.permission.api;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: {@code PermissionRequest.with(activity).requestCode(1).permissions(...).request()}
 * asks for the missing ones; the activity's method marked {@link PermissionGranted} or
 * {@link PermissionDenied} with the request code is called with the answer (at once when all are
 * granted already).
 */
public final class PermissionRequest {
    private final Activity activity;
    private int requestCode;
    /**
     * Defaults to empty, so a request with no permissions calls the granted method at once.
     */
    private String[] permissions = new String[0];

    private PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequest with(Activity activity) {
        return new PermissionRequest(activity);
    }

    public PermissionRequest requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequest permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            call(activity, PermissionGranted.class, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    /** Hands the system's answer to the activity's marked method. */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // An empty result array counts as denied; otherwise a single refused entry, say one of
        // three, makes the whole request denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        call(activity, granted ? PermissionGranted.class : PermissionDenied.class, requestCode);
    }

    private static void call(Object target, Class<? extends Annotation> marker, int requestCode) {
        // Only methods declared on the activity's own class are searched, not inherited ones;
        // every method whose marker carries the matching code is invoked with no arguments, and a
        // reflection failure is rethrown as an IllegalStateException.
        for (Method method : target.getClass().getDeclaredMethods()) {
            Annotation annotation = method.getAnnotation(marker);
            int code = annotation instanceof PermissionGranted ? ((PermissionGranted) annotation).requestCode()
                    : annotation instanceof PermissionDenied ? ((PermissionDenied) annotation).requestCode() : -1;
            if (annotation != null && code == requestCode) {
                try {
                    method.setAccessible(true);
                    method.invoke(target);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
