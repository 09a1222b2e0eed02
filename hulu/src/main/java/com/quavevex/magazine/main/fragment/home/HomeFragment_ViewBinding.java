/*
 * Binds HomeFragment's tab layout and view pager from the inflated root and routes toolbar
 * left-image clicks to `target.onViewClicked`. `unbind()` reverses this once; a second call throws
 * `IllegalStateException`.
 */
package com.quavevex.magazine.main.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * This is the only clickable view; it has no fragment field, so this reference alone lets
     * `unbind()` detach its listener.
     */
    private View viewToolbarLeftImage;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        // Either lookup throws if its id is missing from `source` or is not the expected type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

        view = Utils.findRequiredView(source, R.id.toolbar_left_image, "method 'onViewClicked'");
        viewToolbarLeftImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        // Removing the listener releases the anonymous listener's captured `target` reference.
        viewToolbarLeftImage.setOnClickListener(null);
        viewToolbarLeftImage = null;
    }
}
