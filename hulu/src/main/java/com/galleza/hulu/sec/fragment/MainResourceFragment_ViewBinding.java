/*
 * Assigns MainResourceFragment's list and pull-to-refresh fields from the given root view, and
 * unbind clears them again. unbind works only once, then throws, because it nulls target on the
 * first call.
 */
package com.galleza.hulu.sec.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MainResourceFragment_ViewBinding implements Unbinder {
  private MainResourceFragment target;

  @UiThread
  public MainResourceFragment_ViewBinding(MainResourceFragment target, View source) {
    this.target = target;

    // Both ids must exist under source; the fragment's two fields hold views only from this
    // constructor until unbind.
    target.rvMainResource = Utils.findRequiredViewAsType(source, R.id.rv_main_resource, "field 'rvMainResource'", RecyclerView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_main_resource, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainResourceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMainResource = null;
    target.ptrClassicFrameLayout = null;
  }
}
