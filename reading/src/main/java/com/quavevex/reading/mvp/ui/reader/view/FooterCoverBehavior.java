/*
 * Translates the attached view down as its AppBarLayout sibling moves up, scaled by 3.55, through
 * CoordinatorLayout's dependency callbacks: layoutDependsOn selects the app bar and
 * onDependentViewChanged runs on each of its moves.
 */
package com.quavevex.reading.mvp.ui.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 底部背景随 AppBarLayout 的偏移按 3.55 倍平移
 */
public class FooterCoverBehavior extends CoordinatorLayout.Behavior<View> {

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent,
        View child,
        View dependency) {
        return dependency instanceof AppBarLayout;
    }


    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
        View dependency) {
        if (child.getVisibility() == View.VISIBLE) {
            // Example: an app bar top of -40 px gives 40 * 3.55 = 142 px. This only runs while the
            // child is visible, so a hidden child keeps its previous offset.
            child.setTranslationY(Math.abs(dependency.getTop()) * 3.55f);
        }
        // true reports that the child was changed.
        return true;
    }

    public FooterCoverBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
