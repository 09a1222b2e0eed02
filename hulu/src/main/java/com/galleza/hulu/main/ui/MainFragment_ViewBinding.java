/*
 * Links MainFragment to its views: the constructor finds the bottom bar inside the given root view
 * and stores it in the fragment's bottomBar field. unbind clears that field and drops the fragment
 * reference, so each binding can be cleared once only.
 */
package com.galleza.hulu.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", PageNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a second unbind call fails at the null check above.
    this.target = null;

    target.bottomBar = null;
  }
}
