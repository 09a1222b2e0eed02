/*
 * Binds five view fields of MineAccountActivity. Clicks from the recharge button and the two
 * record rows all go to the activity's single onClick, which tells them apart by view id. The
 * record rows are not stored on the activity; only this binding keeps them, so that unbind can
 * detach their listeners. All lookups are required, so a layout missing any of these ids fails
 * during construction. unbind nulls the fields, removes all three listeners and may run only once.
 */
package com.galleza.hulu.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.galleza.hulu.lib.view.textview.ZhTextView;

public class MineAccountActivity_ViewBinding implements Unbinder {
  private MineAccountActivity target;

  /**
   * These three views are kept only so that unbind can clear their click listeners.
   */
  private View viewBtnAccountRecharge;
  private View viewItemRechargeRecord;
  private View viewItemConsumeRecord;

  @UiThread
  public MineAccountActivity_ViewBinding(MineAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAccountActivity_ViewBinding(final MineAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvAccountHcoinBalance = Utils.findRequiredViewAsType(source, R.id.tv_account_hcoin_balance, "field 'tvAccountHcoinBalance'", BhTextView.class);
    target.itemStore = Utils.findRequiredViewAsType(source, R.id.item_account_store_income, "field 'itemStore'", LinearLayout.class);
    target.ivStoreCover = Utils.findRequiredViewAsType(source, R.id.iv_account_store_cover, "field 'ivStoreCover'", SimpleDraweeView.class);
    target.tvAccountStoreIncome = Utils.findRequiredViewAsType(source, R.id.tv_account_store_income, "field 'tvAccountStoreIncome'", ZhTextView.class);
    // This view is both a field and a click source, so its description names both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.btn_account_recharge, "field 'btnAccountRecharge' and method 'onClick'");
    target.btnAccountRecharge = Utils.castView(view, R.id.btn_account_recharge, "field 'btnAccountRecharge'", RoundButton.class);
    viewBtnAccountRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, so that onClick can branch on v.getId().
        target.onClick(v);
      }
    });
    // This view is bound only for its click; no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.item_account_recharge_record, "method 'onClick'");
    viewItemRechargeRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_account_consume_record, "method 'onClick'");
    viewItemConsumeRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAccountActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountHcoinBalance = null;
    target.itemStore = null;
    target.ivStoreCover = null;
    target.tvAccountStoreIncome = null;
    target.btnAccountRecharge = null;

    // Detaching each listener drops its reference to the activity.
    viewBtnAccountRecharge.setOnClickListener(null);
    viewBtnAccountRecharge = null;
    viewItemRechargeRecord.setOnClickListener(null);
    viewItemRechargeRecord = null;
    viewItemConsumeRecord.setOnClickListener(null);
    viewItemConsumeRecord = null;
  }
}
