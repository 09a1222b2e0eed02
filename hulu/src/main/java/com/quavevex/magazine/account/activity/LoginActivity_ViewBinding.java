/*
 * Connects LoginActivity's logo and tv_login_wechat fields to its layout and routes clicks on
 * tv_login_wechat, the toolbar's right image and tv_login_other to onViewClicked. The last two are
 * click targets only. Each is held in a field here just so unbind can remove its listener.
 */
package com.quavevex.magazine.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.ruffian.library.widget.RTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Holds the toolbar_right_image view, which has no matching field on the activity.
   */
  private View viewClose;

  private View viewWechat;

  private View viewOther;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // tvLoginLogo is bound to iv_login_logo as an ImageView; the field's name plays no part in the
    // lookup.
    target.tvLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'tvLoginLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_wechat, "field 'tvLoginWechat' and method 'onViewClicked'");
    target.tvLoginWechat = Utils.castView(view, R.id.tv_login_wechat, "field 'tvLoginWechat'", RTextView.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.toolbar_right_image, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_other, "method 'onViewClicked'");
    viewOther = view;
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
    LoginActivity target = this.target;
    // Throws on a second call. Otherwise the activity's two fields and all three listeners are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginLogo = null;
    target.tvLoginWechat = null;

    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewOther.setOnClickListener(null);
    viewOther = null;
  }
}
