/*
 * Assigns the fragment's tab layout and view pager fields from the views with ids tl_search_result
 * and vp_search_result under the given root; a view that is missing or of another type fails at
 * bind time.
 */
package com.galleza.hulu.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;

public class ResultFragment_ViewBinding implements Unbinder {
    private ResultFragment target;

    @UiThread
    public ResultFragment_ViewBinding(ResultFragment target, View source) {
        this.target = target;

        target.tlSearchResult = Utils.findRequiredViewAsType(source, R.id.tl_search_result, "field 'tlSearchResult'", SlidingTabLayout.class);
        target.vpSearchResult = Utils.findRequiredViewAsType(source, R.id.vp_search_result, "field 'vpSearchResult'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a second unbind hits the check above and throws.
        this.target = null;

        target.tlSearchResult = null;
        target.vpSearchResult = null;
    }
}
