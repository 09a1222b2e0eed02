/*
 * Wires MediaPublisherFragment's five bound view fields to views found by id in the inflated
 * layout, and nulls them all on unbind.
 */
package com.quavevex.reading.mvp.ui.publisher.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quavevex.reading.R;

public class MediaPublisherFragment_ViewBinding implements Unbinder {
    private MediaPublisherFragment target;

    @UiThread
    public MediaPublisherFragment_ViewBinding(MediaPublisherFragment target, View source) {
        this.target = target;

        // Each typed lookup throws if the id is absent from source or the view has another class,
        // and the message names the field.
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        // vBackground is declared as a plain View, so it is looked up without the type check used
        // for the other four fields.
        target.vBackground = Utils.findRequiredView(source, R.id.v_background, "field 'vBackground'");
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaPublisherFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind call finds it null and throws rather
        // than clearing the fields again.
        this.target = null;

        target.collapsingToolbar = null;
        target.vBackground = null;
        target.ivBackground = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
