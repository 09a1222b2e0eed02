/*
 * Binds the three view fields of `PublisherContainerFragment`. The constructor finds each view by
 * id in the inflated `source` view and assigns it to the fragment field. `unbind` nulls those
 * fields and its own target reference.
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

public class PublisherContainerFragment_ViewBinding implements Unbinder {
    private PublisherContainerFragment target;

    @UiThread
    public PublisherContainerFragment_ViewBinding(PublisherContainerFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view is not of the given class, and the
        // quoted field name goes into the error.
        target.layoutHorizontalResource = Utils.findRequiredViewAsType(source, R.id.layout_horizontal_resource, "field 'layoutHorizontalResource'", FrameLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PublisherContainerFragment target = this.target;
        // A second `unbind` finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutHorizontalResource = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
