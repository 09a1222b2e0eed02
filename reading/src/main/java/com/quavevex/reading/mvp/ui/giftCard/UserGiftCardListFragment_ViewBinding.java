/*
 * Binds UserGiftCardListFragment's refresh layout and list to views in the inflated layout through
 * ButterKnife. Construction looks up both views by id and assigns them to the fragment, and unbind
 * sets the fields back to null.
 */
package com.quavevex.reading.mvp.ui.giftCard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.recyclerview.SupportRecyclerView;
import com.quavevex.reading.R;

public class UserGiftCardListFragment_ViewBinding implements Unbinder {
  private UserGiftCardListFragment target;

  @UiThread
  public UserGiftCardListFragment_ViewBinding(UserGiftCardListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, and the
    // message names the field that failed.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SupportRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGiftCardListFragment target = this.target;
    // The target is nulled before the fields are cleared, so a repeated unbind hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
