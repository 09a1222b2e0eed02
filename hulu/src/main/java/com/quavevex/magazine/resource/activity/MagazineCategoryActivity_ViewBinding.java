/*
 * Binds MagazineCategoryActivity's recycler view and refresh layout from a root view and sends
 * clicks on the toolbar's right image to onViewClicked(). unbind nulls both fields, detaches the
 * listener and throws if called a second time.
 */
package com.quavevex.magazine.resource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class MagazineCategoryActivity_ViewBinding implements Unbinder {
  private MagazineCategoryActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for this view.
   */
  private View toolbarRightImageView;

  @UiThread
  public MagazineCategoryActivity_ViewBinding(MagazineCategoryActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagazineCategoryActivity_ViewBinding(final MagazineCategoryActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.toolbar_right_image, "method 'onViewClicked'");
    toolbarRightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineCategoryActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    toolbarRightImageView.setOnClickListener(null);
    toolbarRightImageView = null;

  }
}
