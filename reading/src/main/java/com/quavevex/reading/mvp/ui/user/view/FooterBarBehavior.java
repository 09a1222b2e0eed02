/*
 * Moves a footer view in step with an AppBarLayout inside a CoordinatorLayout. Whenever the bar
 * moves, the footer's vertical shift is worked out from how far the bar has scrolled, measured
 * against twice the footer's own height.
 */
package com.quavevex.reading.mvp.ui.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Des : 底部处理
 */
public class FooterBarBehavior extends CoordinatorLayout.Behavior<View> {
    public FooterBarBehavior(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
        //返回dependency是否符合条件，如果符合条件，返回true（表明将对dependency视图进行监听，
        //当其状态发生改变时，就会回调下面的方法）。
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (child.getVisibility() == View.VISIBLE) {
            int off = child.getHeight();
            int timeOff = 2;
            int btn = off * timeOff;
            // Example: a footer 50 px high with the bar top at -30 gives diff 30 - 100 = -70, so
            // the footer is shifted down 70 px. Once the bar has scrolled past 100 px, diff is
            // positive and the last translation is kept. Hidden footers are skipped.
            int diff = Math.abs(dependency.getTop()) - btn;

            //这个dependency就是我们上面依赖的AppBarLayout
            if (diff <= 0) {
                child.setTranslationY(-diff);
            }
        }
        return true;
    }
}
