package me.majiajie.pagerbottomtabstrip.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for PagerBottomTabStrip (obfuscated name as its callers use it): one tab of a PageNavigationView. The navigation checks and
 * unchecks it, and tells it when it is tapped again while checked.
 */
public abstract class a_2 extends FrameLayout {
    public a_2(Context context) {
        super(context);
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public a_2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the tab as selected or not. */
    public abstract void setChecked(boolean checked);

    public abstract String getTitle();

    /** The selected tab was tapped again. */
    public void onRepeat() {
    }
}
