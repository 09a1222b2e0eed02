/*
 * Binds views from an inflated layout to a HomeFragment's fields and sends clicks on three of them
 * to the fragment's onClick, using ButterKnife helpers that throw when a required id is missing.
 * The constructor does all the binding and unbind reverses it. The three clickable views are also
 * kept in this object's own fields, so unbind can still detach their listeners after it has nulled
 * the fragment's fields. unbind may run only once per binding.
 */
package com.galleza.hulu.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.ZhTextView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check in unbind uses this to detect a second call.
   */
  private HomeFragment target;

  private View rlHomeMusicView;

  private View btnHomeMusicCloseView;

  private View logoHomeView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tvHomeMusicTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_music_title, "field 'tvHomeMusicTitle'", ZhTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_home_music, "field 'rlHomeMusic' and method 'onClick'");
    target.rlHomeMusic = Utils.castView(view, R.id.rl_home_music, "field 'rlHomeMusic'", RelativeLayout.class);
    rlHomeMusicView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_main_home, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvMainHome = Utils.findRequiredViewAsType(source, R.id.rv_main_home, "field 'rvMainHome'", RecyclerView.class);
    target.btnHomeDiary = Utils.findRequiredView(source, R.id.btn_home_diary, "field 'btnHomeDiary'");
    // The close button gets only a listener and no fragment field, so btnHomeMusicCloseView is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.btn_home_music_close, "method 'onClick'");
    btnHomeMusicCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logo_home, "method 'onClick'");
    logoHomeView = view;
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
    HomeFragment target = this.target;
    // A second unbind throws here instead of failing later on the view fields, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHomeMusicTitle = null;
    target.rlHomeMusic = null;
    target.swipeRefreshLayout = null;
    target.rvMainHome = null;
    target.btnHomeDiary = null;

    // Each listener is removed because the anonymous listeners capture target and would keep the
    // fragment reachable from its views.
    rlHomeMusicView.setOnClickListener(null);
    rlHomeMusicView = null;
    btnHomeMusicCloseView.setOnClickListener(null);
    btnHomeMusicCloseView = null;
    logoHomeView.setOnClickListener(null);
    logoHomeView = null;
  }
}
