/*
 * Finds the login screen's views under a root view, stores them in the activity's fields and
 * attaches click listeners that all call the activity's onViewClicked. The constructor does all of
 * this at once. unbind undoes it by clearing those fields and listeners. It can run only once,
 * because a second call finds target already null and throws. The views held here are kept only so
 * that unbind can detach their listeners.
 */
package com.galleza.hulu.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.net.AccountApi;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.HLResponse;
import com.galleza.hulu.entity.login.LoginMsg;
import com.galleza.hulu.login.helper.ActivityTracker;
import com.galleza.hulu.login.helper.PhoneTextWatcher;
import com.galleza.hulu.main.ui.MainActivity;
import com.galleza.hulu.util.ToastUtils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yi2580.roundview.EnabledTextView;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.Map;

/** Binds the views of a HuLuLoginActivity and routes its clicks; generated in the manner of ButterKnife 8.8.1. */
public class HuLuLoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as already released.
   */
  private HuLuLoginActivity target;

  /**
   * Each of these holds a clickable view so that unbind can remove its listener. The close and
   * forgot-password views have no field in the activity, so these are the only references to them
   * here.
   */
  private View viewBtnClose;
  private View viewTvLoginSubmit;
  private View viewTvLoginRegister;
  private View viewTvLoginForgetPwd;
  private View viewTvLoginQq;
  private View viewTvLoginWechat;

  @UiThread
  public HuLuLoginActivity_ViewBinding(HuLuLoginActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuLuLoginActivity_ViewBinding(final HuLuLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.tilLoginPhone = Utils.findRequiredViewAsType(source, R.id.til_login_phone, "field 'tilLoginPhone'", TextInputLayout.class);
    target.tilLoginPwd = Utils.findRequiredViewAsType(source, R.id.til_login_pwd, "field 'tilLoginPwd'", TextInputLayout.class);
    // The view is looked up once, then cast into the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.tv_login_submit, "field 'tvLoginSubmit' and method 'onViewClicked'");
    target.tvLoginSubmit = Utils.castView(view, R.id.tv_login_submit, "field 'tvLoginSubmit'", EnabledTextView.class);
    viewTvLoginSubmit = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until its
    // posted re-enable runs on the main thread, so a double tap leads to one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six views call the same method with the clicked view, so onViewClicked has to tell
        // them apart from that view.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister' and method 'onViewClicked'");
    target.tvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvLoginRegister'", TextView.class);
    viewTvLoginRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_qq, "field 'tvLoginQq' and method 'onViewClicked'");
    target.tvLoginQq = Utils.castView(view, R.id.tv_login_qq, "field 'tvLoginQq'", TextView.class);
    viewTvLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_wechat, "field 'tvLoginWechat' and method 'onViewClicked'");
    target.tvLoginWechat = Utils.castView(view, R.id.tv_login_wechat, "field 'tvLoginWechat'", TextView.class);
    viewTvLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; the root has no click handling.
    target.rootLogin = Utils.findRequiredViewAsType(source, R.id.root_login, "field 'rootLogin'", CoordinatorLayout.class);
    // Bound as a listener only; the close button is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "method 'onViewClicked'");
    viewTvLoginForgetPwd = view;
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
    HuLuLoginActivity target = this.target;
    // A second unbind fails here instead of reaching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    // Set to null so the activity keeps no views after unbinding.
    target.tilLoginPhone = null;
    target.tilLoginPwd = null;
    target.tvLoginSubmit = null;
    target.tvLoginRegister = null;
    target.tvLoginQq = null;
    target.tvLoginWechat = null;
    target.rootLogin = null;
    // Removed because each anonymous listener holds the activity.
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewTvLoginSubmit.setOnClickListener(null);
    viewTvLoginSubmit = null;
    viewTvLoginRegister.setOnClickListener(null);
    viewTvLoginRegister = null;
    viewTvLoginForgetPwd.setOnClickListener(null);
    viewTvLoginForgetPwd = null;
    viewTvLoginQq.setOnClickListener(null);
    viewTvLoginQq = null;
    viewTvLoginWechat.setOnClickListener(null);
    viewTvLoginWechat = null;
  }
}
