/*
 * Attaches DailyMainFragment's fields and click handler to views found under a source view. The
 * constructor looks up the required views, stores them in the target's fields, and sets debounced
 * listeners on the two toolbar views that forward to target.onClick. unbind reverses this by
 * clearing the fields and listeners, and may run only once per binding.
 */
package com.quavevex.magazine.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;

public class DailyMainFragment_ViewBinding implements Unbinder {
    private DailyMainFragment target;

    private View viewToolbarRightView;
    private View viewToolbarLeftImage;

    @UiThread
    public DailyMainFragment_ViewBinding(final DailyMainFragment target, View source) {
        this.target = target;

        // The lookup fails if the id is missing or is of another type; the quoted text names the
        // field in that error.
        target.toolbarRightText = Utils.findRequiredViewAsType(source, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
        target.fragmentContain = Utils.findRequiredViewAsType(source, R.id.fragment_contain, "field 'fragmentContain'", FrameLayout.class);
        View view;
        // The clickable views are kept in this binding's fields so unbind can remove their
        // listeners later.
        view = Utils.findRequiredView(source, R.id.toolbar_left_image, "method 'onClick'");
        viewToolbarLeftImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_right_view, "method 'onClick'");
        viewToolbarRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call hit the check above and throw.
        this.target = null;

        target.toolbarRightText = null;
        target.fragmentContain = null;

        // Removing the listeners drops the anonymous listeners' references to the fragment.
        viewToolbarLeftImage.setOnClickListener(null);
        viewToolbarLeftImage = null;
        viewToolbarRightView.setOnClickListener(null);
        viewToolbarRightView = null;
    }
}
