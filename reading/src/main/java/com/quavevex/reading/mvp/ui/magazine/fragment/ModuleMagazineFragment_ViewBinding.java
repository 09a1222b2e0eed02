/*
 * Assigns the toolbar title, the swipe refresh layout and the recycler view of the inflated module
 * list layout to the fragment's fields, and clears them again in unbind.
 */
package com.quavevex.reading.mvp.ui.magazine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.R;

public class ModuleMagazineFragment_ViewBinding implements Unbinder {
  private ModuleMagazineFragment target;

  /**
   * Each lookup throws if its id is missing under source or its view has another class.
   */
  @UiThread
  public ModuleMagazineFragment_ViewBinding(ModuleMagazineFragment target, View source) {
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind call throws instead of nulling the fields twice.
    ModuleMagazineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
