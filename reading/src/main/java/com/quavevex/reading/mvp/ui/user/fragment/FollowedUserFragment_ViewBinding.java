/*
 * Binds the toolbar title, refresh layout and recycler view of FollowedUserFragment from its
 * inflated layout, and clears them in unbind. The constructor fails when any required id is
 * missing or has another view type. unbind may run only once, because target is nulled on the
 * first call and a second call throws IllegalStateException. All three fields are cleared
 * together, so none stays bound to the old view.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.R;

public class FollowedUserFragment_ViewBinding implements Unbinder {
  private FollowedUserFragment target;

  @UiThread
  public FollowedUserFragment_ViewBinding(FollowedUserFragment target, View source) {
    this.target = target;

    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SupportRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowedUserFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
