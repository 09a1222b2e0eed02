/*
 * Connects GiftCardStoreFragment to its layout. It assigns the list and refresh views and sends
 * clicks on the toolbar's right button to onClick. unbind sets those fields to null and removes
 * the listener, and a second call throws.
 */
package com.quavevex.reading.mvp.ui.giftCard;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.reading.R;

public class GiftCardStoreFragment_ViewBinding implements Unbinder {
  private GiftCardStoreFragment target;

  /**
   * The right button has no field on the fragment, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View viewToolbarRight;

  @UiThread
  public GiftCardStoreFragment_ViewBinding(final GiftCardStoreFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    // Bound only for its click. A layout without this id makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.btn_toolbar_right, "method 'onClick'");
    viewToolbarRight = view;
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
    GiftCardStoreFragment target = this.target;
    // A null target means the bindings were already cleared, so a repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
  }
}
