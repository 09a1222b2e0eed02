/*
 * Binds MyLikeArticleFragment's list and refresh-layout fields to views in the source view, and
 * nulls them on unbind. A missing view, or one of the wrong type, makes the constructor throw. A
 * second unbind throws because target is already cleared.
 */
package com.galleza.hulu.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class MyLikeArticleFragment_ViewBinding implements Unbinder {
    private MyLikeArticleFragment target;

    @UiThread
    public MyLikeArticleFragment_ViewBinding(MyLikeArticleFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view is not of the requested class; the
        // quoted name appears only in that message.
        target.rvMyLike = Utils.findRequiredViewAsType(source, R.id.rv_my_like, "field 'rvMyLike'", RecyclerView.class);
        target.srlMyLike = Utils.findRequiredViewAsType(source, R.id.srl_my_like, "field 'srlMyLike'", MySwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLikeArticleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields are cleared is what makes a repeated unbind fail at the
        // check above.
        this.target = null;
        target.rvMyLike = null;
        target.srlMyLike = null;
    }
}
