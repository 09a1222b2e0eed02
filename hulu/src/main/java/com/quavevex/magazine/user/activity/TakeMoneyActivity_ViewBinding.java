/*
 * Fills the activity's four `@BindView` fields by id under a root view and routes clicks on the
 * withdraw button to `onViewClicked`. `unbind` nulls the fields and detaches the click listener.
 * The button view is also kept in this object so the listener can be removed after the activity's
 * field is cleared.
 */
package com.quavevex.magazine.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class TakeMoneyActivity_ViewBinding implements Unbinder {
    private TakeMoneyActivity target;

    /**
     * Held separately from `target.btnTakeMoney`, which `unbind` nulls before the listener is
     * removed.
     */
    private View btnTakeMoneyView;

    @UiThread
    public TakeMoneyActivity_ViewBinding(TakeMoneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TakeMoneyActivity_ViewBinding(final TakeMoneyActivity target, View source) {
        this.target = target;

        target.tvIncomeBalance = Utils.findRequiredViewAsType(source, R.id.tv_income_balance, "field 'tvIncomeBalance'", TextView.class);
        target.edtTakeMoney = Utils.findRequiredViewAsType(source, R.id.edt_take_money, "field 'edtTakeMoney'", EditText.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
        View view;
        // One lookup serves both the field and the click binding, so a missing button fails with a
        // message naming both.
        view = Utils.findRequiredView(source, R.id.btn_take_money, "field 'btnTakeMoney' and method 'onViewClicked'");
        target.btnTakeMoney = Utils.castView(view, R.id.btn_take_money, "field 'btnTakeMoney'", TextView.class);
        btnTakeMoneyView = view;
        // The debouncing listener drops rapid repeat clicks, adding to the disabling done in
        // `submitWithdraw`.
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
        TakeMoneyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling `target` first makes a second `unbind` throw instead of running again.
        this.target = null;

        target.tvIncomeBalance = null;
        target.edtTakeMoney = null;
        target.swipeRefreshLayout = null;
        target.btnTakeMoney = null;

        // Detaching the listener stops the button from calling `onViewClicked` on the unbound
        // activity.
        btnTakeMoneyView.setOnClickListener(null);
        btnTakeMoneyView = null;
    }
}
