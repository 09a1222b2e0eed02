/*
 * Connects PayActivity's price, info and instruction text views and its three clickable views to
 * the layout. Clicks on the WeChat icon, the Alipay icon and the submit button all go to
 * PayActivity.onClick, which tells them apart by view ID. The constructor finds each view by ID,
 * assigns the field and installs a listener. It keeps each clickable view so that unbind can
 * detach its listener before dropping every reference.
 */
package com.galleza.hulu.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.ZhTextView;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Held only so that unbind can remove the listeners set in the constructor.
   */
  private View wechatView;
  private View alipayView;
  private View submitView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", ZhTextView.class);
    target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_pay_info, "field 'tvPayInfo'", ZhTextView.class);
    target.tvPayInstruction = Utils.findRequiredViewAsType(source, R.id.tv_pay_instruction, "field 'tvPayInstruction'", ZhTextView.class);
    // findRequiredView throws when the ID is missing, and castView then checks the type. The
    // description string names both the field and the method, so the error message points at
    // either use.
    view = Utils.findRequiredView(source, R.id.iv_pay_wechat, "field 'ivPayWechat' and method 'onClick'");
    target.ivPayWechat = Utils.castView(view, R.id.iv_pay_wechat, "field 'ivPayWechat'", ImageView.class);
    wechatView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, which damps double taps on these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_alpay, "field 'ivPayAlpay' and method 'onClick'");
    target.ivPayAlpay = Utils.castView(view, R.id.iv_pay_alpay, "field 'ivPayAlpay'", ImageView.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_pay_submit, "field 'rbPaySubmit' and method 'onClick'");
    target.rbPaySubmit = Utils.castView(view, R.id.rb_pay_submit, "field 'rbPaySubmit'", RoundButton.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // Clearing target first makes a repeat call throw instead of touching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayPrice = null;
    target.tvPayInfo = null;
    target.tvPayInstruction = null;
    target.ivPayWechat = null;
    target.ivPayAlpay = null;
    target.rbPaySubmit = null;

    // Removing the listeners stops clicks from reaching an activity whose view fields are now
    // null.
    wechatView.setOnClickListener(null);
    wechatView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
