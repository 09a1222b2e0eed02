package com.galleza.dy.lydingyue.host;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The host has no input method: Robolectric's always answers that none is active. A device's is
 * active while a text field of the window in front has the focus (it serves that field), which
 * the program asks before it takes what was typed; so does this one.
 */
@Implements(value = InputMethodManager.class)
public class ShadowInputMethodManagerServing extends ShadowInputMethodManager {

    @Implementation
    @Override
    protected boolean isActive() {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (windows.get(i).isShown()) {
                // the window in front
                View focused = windows.get(i).findFocus();
                return focused != null && focused.onCheckIsTextEditor();
            }
        }
        return false;
    }

    private static List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(instance));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
