/*
 * Binds MallFragment's pager and tab strip to required views, and routes clicks on v_mall_search
 * to onViewClicked through a debouncing listener. The search view is kept in a field so that
 * unbind can remove its listener. unbind clears both bound fields and the target, so it can run
 * only once.
 */
package com.galleza.hulu.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;

public class MallFragment_ViewBinding implements Unbinder {
    private MallFragment target;

    private View mallSearchView;

    @UiThread
    public MallFragment_ViewBinding(final MallFragment target, View source) {
        this.target = target;

        View view;
        target.vpMall = Utils.findRequiredViewAsType(source, R.id.vp_mall, "field 'vpMall'", ViewPager.class);
        target.tlMallMain = Utils.findRequiredViewAsType(source, R.id.tl_mall_main, "field 'tlMallMain'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.v_mall_search, "method 'onViewClicked'");
        mallSearchView = view;
        // Butter Knife's debouncing listener drops clicks that arrive before the next frame after
        // a handled click, so a double tap opens the search screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MallFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpMall = null;
        target.tlMallMain = null;

        // Removing the listener drops the view's reference to the fragment through the anonymous
        // class.
        mallSearchView.setOnClickListener(null);
        mallSearchView = null;
    }
}
