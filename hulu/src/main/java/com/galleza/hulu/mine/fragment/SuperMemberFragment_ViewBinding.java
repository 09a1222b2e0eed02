/*
 * Binds the super-member fragment's two header text views and its payment list from the source
 * layout by id. unbind() nulls those three fields and the stored target, and it throws if called a
 * second time.
 */
package com.galleza.hulu.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.ZhTextView;

public class SuperMemberFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind(). Its null value is what makes a repeated unbind() throw.
     */
    private SuperMemberFragment target;

    @UiThread
    public SuperMemberFragment_ViewBinding(SuperMemberFragment target, View source) {
        this.target = target;

        target.tvMemberPayBook = Utils.findRequiredViewAsType(source, R.id.tv_member_pay_book, "field 'tvMemberPayBook'", ZhTextView.class);
        target.tvMemberPayCollection = Utils.findRequiredViewAsType(source, R.id.tv_member_pay_collection, "field 'tvMemberPayCollection'", ZhTextView.class);
        target.rvMemberPay = Utils.findRequiredViewAsType(source, R.id.rv_member_pay, "field 'rvMemberPay'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperMemberFragment target = this.target;
        // A cleared binding cannot be cleared again, so a second call fails instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvMemberPayBook = null;
        target.tvMemberPayCollection = null;
        target.rvMemberPay = null;
    }
}
