/*
 * Finds the ViewPager2 by id for PictureBrowserFragment.viewPager2 and throws if it is missing or
 * of another class. unbind nulls that field, and a second unbind throws because the first one
 * clears target.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

/**
 * ButterKnife implement generation
 */
public class PictureBrowserFragment_ViewBinding implements Unbinder {

    private PictureBrowserFragment target;

    @UiThread
    public PictureBrowserFragment_ViewBinding(PictureBrowserFragment target, View source) {
        this.target = target;

        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager2, "field 'viewPager2'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureBrowserFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.viewPager2 = null;
    }

}
