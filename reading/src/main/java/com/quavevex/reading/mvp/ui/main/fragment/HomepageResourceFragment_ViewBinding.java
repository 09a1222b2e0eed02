/*
 * Binds the swipe layout and the recycler view for the home resource list: the constructor finds
 * both ids in the source view and stores them in the fragment's fields, and it throws if either is
 * missing or has the wrong type. unbind clears those fields and works only once; a second call
 * throws, since the target has already been set to null.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class HomepageResourceFragment_ViewBinding implements Unbinder {
  private HomepageResourceFragment target;

  @UiThread
  public HomepageResourceFragment_ViewBinding(HomepageResourceFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageResourceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
