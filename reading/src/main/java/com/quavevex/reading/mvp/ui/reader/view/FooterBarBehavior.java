/*
 * Moves the attached view down by exactly as far as the AppBarLayout has moved up, as a
 * CoordinatorLayout behavior. layoutDependsOn selects AppBarLayout siblings, and CoordinatorLayout
 * then calls onDependentViewChanged whenever one of them moves.
 */
package com.quavevex.reading.mvp.ui.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 底部栏随 AppBarLayout 的偏移上下平移
 */
public class FooterBarBehavior extends CoordinatorLayout.Behavior<View> {

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent,
        View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child,
        View dependency) {
        if (child.getVisibility() == View.VISIBLE) {
            // An app bar whose top is -40 px gives a translation of 40 px; a child that is not
            // visible keeps its last translation.
            child.setTranslationY(Math.abs(dependency.getTop()));
        }
        // Returning true tells CoordinatorLayout the child was changed.
        return true;
    }

    public FooterBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
