/*
 * Binding for DialogPay. The constructor finds each required view by id in the inflated layout,
 * assigns it to the dialog's package-private fields, and routes submit clicks to onClick through a
 * debouncing listener. unbind reverses this once, nulling the fields and detaching the click
 * listener; a second call throws.
 */
package com.quavevex.reading.mvp.ui.user.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class DialogPay_ViewBinding implements Unbinder {
  private DialogPay target;

  private View submitView;

  @UiThread
  public DialogPay_ViewBinding(DialogPay target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPriceSmall = Utils.findRequiredViewAsType(source, R.id.tv_product_price_small, "field 'tvProductPriceSmall'", TextView.class);
    target.tvProductPayType = Utils.findRequiredViewAsType(source, R.id.tv_product_pay_type, "field 'tvProductPayType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    submitView = view;
    // The debouncing listener drops a rapid second tap, so one tap leads to one order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutPayType = Utils.findRequiredViewAsType(source, R.id.layout_pay_type, "field 'layoutPayType'", LinearLayout.class);
    target.btnPayWechat = Utils.findRequiredViewAsType(source, R.id.btn_pay_wechat, "field 'btnPayWechat'", RadioButton.class);
    target.btnPayAli = Utils.findRequiredViewAsType(source, R.id.btn_pay_ali, "field 'btnPayAli'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogPay target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductPrice = null;
    target.tvProductName = null;
    target.tvProductPriceSmall = null;
    target.tvProductPayType = null;
    target.btnSubmit = null;
    target.layoutPayType = null;
    target.btnPayWechat = null;
    target.btnPayAli = null;

    // submitView is kept separately because the dialog's btnSubmit field was already nulled above.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
