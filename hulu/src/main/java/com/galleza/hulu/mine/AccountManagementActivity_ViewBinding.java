/*
 * Connects the account-management screen's layout to the fields of AccountManagementActivity. It
 * sends the taps on seven account rows to the activity's single onClick method. The constructor
 * looks up every view by id, stores it in the activity, keeps the raw clickable views and attaches
 * debouncing listeners to them. unbind reverses this exactly once. It nulls the activity's view
 * fields and detaches each listener, so the views stop pointing back at the activity.
 */
package com.galleza.hulu.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.lib.view.textview.ZhTextView;

/** Binds the views of a AccountManagementActivity and routes its clicks; written in the manner of ButterKnife 8.8.1. */
public class AccountManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. A null here is how unbind detects that it
   * has already run.
   */
  private AccountManagementActivity target;

  /**
   * The clickable row views are kept here, apart from the activity's fields, so unbind can still
   * reach them to remove their listeners after those fields are nulled.
   */
  private View viewRlAccountUser;
  private View viewRlAccountWechat;
  private View viewRlAccountQq;
  private View viewRlAccountSina;
  private View viewRlAccountEmail;
  private View viewRlAccountPwd;
  private View viewRlAccountPhone;

  @UiThread
  public AccountManagementActivity_ViewBinding(AccountManagementActivity target) {
    // Searches the window's decor view. The activity's content view must already be set, or every
    // required lookup below fails and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManagementActivity_ViewBinding(final AccountManagementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted field name in the
    // message, if the id is missing or the view is not of the given class. The layout and these
    // fields must change together.
    target.srlAccountUser = Utils.findRequiredViewAsType(source, R.id.srl_account_user, "field 'srlAccountUser'", MySwipeRefreshLayout.class);
    target.sdvAccountUserHead = Utils.findRequiredViewAsType(source, R.id.sdv_account_user_head, "field 'sdvAccountUserHead'", SimpleDraweeView.class);
    target.tvAccountUserName = Utils.findRequiredViewAsType(source, R.id.tv_account_user_name, "field 'tvAccountUserName'", ZhTextView.class);
    target.tvAccountWechat = Utils.findRequiredViewAsType(source, R.id.tv_account_wechat, "field 'tvAccountWechat'", ZhTextView.class);
    // A row that is both a field and a click target is looked up once. It is then cast into the
    // field, kept in a local copy and given a listener. This avoids looking up the same id twice.
    view = Utils.findRequiredView(source, R.id.rl_account_wechat, "field 'rlAccountWechat' and method 'onClick'");
    target.rlAccountWechat = Utils.castView(view, R.id.rl_account_wechat, "field 'rlAccountWechat'", RelativeLayout.class);
    viewRlAccountWechat = view;
    // Debounces rapid repeat taps. All seven rows call the same target.onClick, so the activity
    // must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccountQq = Utils.findRequiredViewAsType(source, R.id.tv_account_qq, "field 'tvAccountQq'", ZhTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_account_qq, "field 'rlAccountQq' and method 'onClick'");
    target.rlAccountQq = Utils.castView(view, R.id.rl_account_qq, "field 'rlAccountQq'", RelativeLayout.class);
    viewRlAccountQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccountSina = Utils.findRequiredViewAsType(source, R.id.tv_account_sina, "field 'tvAccountSina'", ZhTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_account_sina, "field 'rlAccountSina' and method 'onClick'");
    target.rlAccountSina = Utils.castView(view, R.id.rl_account_sina, "field 'rlAccountSina'", RelativeLayout.class);
    viewRlAccountSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccountEmail = Utils.findRequiredViewAsType(source, R.id.tv_account_email, "field 'tvAccountEmail'", ZhTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_account_email, "field 'rlAccountEmail' and method 'onClick'");
    target.rlAccountEmail = Utils.castView(view, R.id.rl_account_email, "field 'rlAccountEmail'", RelativeLayout.class);
    viewRlAccountEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccountPwd = Utils.findRequiredViewAsType(source, R.id.tv_account_pwd, "field 'tvAccountPwd'", ZhTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_account_pwd, "field 'rlAccountPwd' and method 'onClick'");
    target.rlAccountPwd = Utils.castView(view, R.id.rl_account_pwd, "field 'rlAccountPwd'", RelativeLayout.class);
    viewRlAccountPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The user row is bound after the password row. Each lookup is independent, so this order has
    // no effect.
    view = Utils.findRequiredView(source, R.id.rl_account_user, "field 'rlAccountUser' and method 'onClick'");
    target.rlAccountUser = Utils.castView(view, R.id.rl_account_user, "field 'rlAccountUser'", RelativeLayout.class);
    viewRlAccountUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'tvAccountPhone'", ZhTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_account_phone, "field 'rlAccountPhone' and method 'onClick'");
    target.rlAccountPhone = Utils.castView(view, R.id.rl_account_phone, "field 'rlAccountPhone'", RelativeLayout.class);
    viewRlAccountPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManagementActivity target = this.target;
    // A second unbind, or an unbind without a prior bind, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards, any code in the activity that still reads these fields gets null.
    target.srlAccountUser = null;
    target.sdvAccountUserHead = null;
    target.tvAccountUserName = null;
    target.tvAccountWechat = null;
    target.rlAccountWechat = null;
    target.tvAccountQq = null;
    target.rlAccountQq = null;
    target.tvAccountSina = null;
    target.rlAccountSina = null;
    target.tvAccountEmail = null;
    target.rlAccountEmail = null;
    target.tvAccountPwd = null;
    target.rlAccountPwd = null;
    target.rlAccountUser = null;
    target.tvAccountPhone = null;
    target.rlAccountPhone = null;

    // Removing the listener drops the anonymous listener, which holds the final target reference.
    // Without this, the views would keep the activity reachable.
    viewRlAccountUser.setOnClickListener(null);
    viewRlAccountUser = null;
    viewRlAccountWechat.setOnClickListener(null);
    viewRlAccountWechat = null;
    viewRlAccountQq.setOnClickListener(null);
    viewRlAccountQq = null;
    viewRlAccountSina.setOnClickListener(null);
    viewRlAccountSina = null;
    viewRlAccountEmail.setOnClickListener(null);
    viewRlAccountEmail = null;
    viewRlAccountPwd.setOnClickListener(null);
    viewRlAccountPwd = null;
    viewRlAccountPhone.setOnClickListener(null);
    viewRlAccountPhone = null;
  }
}
