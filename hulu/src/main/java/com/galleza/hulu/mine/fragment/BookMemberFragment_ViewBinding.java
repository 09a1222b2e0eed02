/*
 * Binds BookMemberFragment's three annotated view fields to views found in the given source view,
 * and clears them again on unbind. Each lookup throws if the view is missing or has the wrong
 * type. unbind may run only once, because a second call finds target null and throws.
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

public class BookMemberFragment_ViewBinding implements Unbinder {
    private BookMemberFragment target;

    @UiThread
    public BookMemberFragment_ViewBinding(BookMemberFragment target, View source) {
        this.target = target;

        // The quoted field name is used only in the exception message when the view is absent or
        // not a ZhTextView.
        target.tvMemberPayBook = Utils.findRequiredViewAsType(source, R.id.tv_member_pay_book, "field 'tvMemberPayBook'", ZhTextView.class);
        target.tvMemberPayCollection = Utils.findRequiredViewAsType(source, R.id.tv_member_pay_collection, "field 'tvMemberPayCollection'", ZhTextView.class);
        target.rvMemberPay = Utils.findRequiredViewAsType(source, R.id.rv_member_pay, "field 'rvMemberPay'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookMemberFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the IllegalStateException above.
        this.target = null;

        target.tvMemberPayBook = null;
        target.tvMemberPayCollection = null;
        target.rvMemberPay = null;
    }
}
