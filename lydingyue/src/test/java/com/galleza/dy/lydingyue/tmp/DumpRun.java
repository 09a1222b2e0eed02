package com.galleza.dy.lydingyue.tmp;

import android.view.View;
import android.view.ViewGroup;

import com.galleza.runner.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DumpRun {
    @Test
    public void run() {
        Screens s = new Screens(false).launch();
        s.run(System.getProperty("script", ""));
        dump(s.top().getWindow().getDecorView(), "");
        android.view.View e = s.top().findViewById(com.galleza.dy.lydingyue.R.id.edit_search);
        if (e != null) System.out.println("REQ " + e.requestFocus() + " focusable=" + e.isFocusable() + " fitm=" + e.isFocusableInTouchMode() + " shown=" + e.isShown() + " layout=" + e.isLaidOut() + " touch=" + e.isInTouchMode() + " now=" + s.top().getCurrentFocus() + " isF=" + e.isFocused() + " rootIsDecor=" + (e.getRootView() == s.top().getWindow().getDecorView()) + " decorFind=" + s.top().getWindow().getDecorView().findFocus() + " peek=" + s.top().getWindow().peekDecorView());
        System.out.println("FOCUS " + s.top().getCurrentFocus() + " active=" + ((android.view.inputmethod.InputMethodManager) s.top().getSystemService("input_method")).isActive());
    }

    static void dump(View v, String indent) {
        String id = v.getId() > 0 ? safeName(v) : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }

    static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "#" + v.getId();
        }
    }
}
