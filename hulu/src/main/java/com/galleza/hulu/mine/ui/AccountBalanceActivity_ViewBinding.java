/*
 * Finds the balance amount text and the balance RecyclerView of an AccountBalanceActivity and
 * assigns them to its fields. No listeners are set, so unbind only clears the fields.
 */
package com.galleza.hulu.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.ZhTextView;

/** Binds the views of a AccountBalanceActivity and routes its clicks; written in the manner of ButterKnife 8.8.1. */
public class AccountBalanceActivity_ViewBinding implements Unbinder {
  private AccountBalanceActivity target;

  @UiThread
  public AccountBalanceActivity_ViewBinding(AccountBalanceActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBalanceActivity_ViewBinding(final AccountBalanceActivity target, View source) {
    this.target = target;

    target.tvAccountBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_account_balance_amount, "field 'tvAccountBalanceAmount'", ZhTextView.class);
    target.rvAccountBalance = Utils.findRequiredViewAsType(source, R.id.rv_account_balance, "field 'rvAccountBalance'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBalanceActivity target = this.target;
    // target doubles as a bound flag: once it is cleared, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountBalanceAmount = null;
    target.rvAccountBalance = null;
  }
}
