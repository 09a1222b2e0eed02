/*
 * Wires MagazinePublisherFragment's three bound view fields to views looked up by id in the
 * inflated layout, and clears them again on unbind.
 */
package com.quavevex.reading.mvp.ui.publisher.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.quavevex.reading.R;

public class MagazinePublisherFragment_ViewBinding implements Unbinder {
    private MagazinePublisherFragment target;

    @UiThread
    public MagazinePublisherFragment_ViewBinding(MagazinePublisherFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another class, and
        // the message names the field.
        target.layoutHorizontalResource = Utils.findRequiredViewAsType(source, R.id.layout_horizontal_resource, "field 'layoutHorizontalResource'", FrameLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MagazinePublisherFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields means a second unbind call throws instead of
        // running twice.
        this.target = null;

        target.layoutHorizontalResource = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
