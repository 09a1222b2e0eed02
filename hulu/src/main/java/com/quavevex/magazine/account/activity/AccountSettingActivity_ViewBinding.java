/*
 * Connects AccountSettingActivity to its layout. The constructor looks up the three label
 * TextViews into the activity's fields and wires the three row containers to onViewClicked through
 * debouncing listeners. It keeps each row view so unbind can detach its listener. unbind clears
 * the fields and listeners and may run only once.
 */
package com.quavevex.magazine.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  private View userNameView;

  private View bindWechatView;

  private View bindPhoneView;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or has another type; the quoted text names
    // the field in that error.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvBindWechat = Utils.findRequiredViewAsType(source, R.id.tv_bind_wechat, "field 'tvBindWechat'", TextView.class);
    target.tvBindPhone = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user_name, "method 'onViewClicked'");
    userNameView = view;
    // Debouncing drops rapid repeat taps, so one tap opens one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bind_wechat, "method 'onViewClicked'");
    bindWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_bind_phone, "method 'onViewClicked'");
    bindPhoneView = view;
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
    AccountSettingActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvBindWechat = null;
    target.tvBindPhone = null;

    // Listeners are removed before the references are dropped, so the rows no longer call back
    // into the activity.
    userNameView.setOnClickListener(null);
    userNameView = null;
    bindWechatView.setOnClickListener(null);
    bindWechatView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
  }
}
