/*
 * Binds the sentence like fragment's list and pull-to-refresh views. The constructor finds each
 * required view by id in the source layout and assigns it to the target. unbind() clears those
 * fields, and it is only allowed once.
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

/**
 * 我喜欢的句子fragment 视图控件绑定
 */
public class MyLikeSentenceFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. Once set to null, it marks that the bindings have been cleared.
     */
    private MyLikeSentenceFragment target;

    @UiThread
    public MyLikeSentenceFragment_ViewBinding(MyLikeSentenceFragment target, View source) {
        this.target = target;

        target.rvMyLike = Utils.findRequiredViewAsType(source, R.id.rv_my_like, "field 'rvMyLike'", RecyclerView.class);
        target.srlMyLike = Utils.findRequiredViewAsType(source, R.id.srl_my_like, "field 'srlMyLike'", MySwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLikeSentenceFragment target = this.target;
        // Calling unbind() again throws, instead of silently clearing an already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvMyLike = null;
        target.srlMyLike = null;
    }
}
