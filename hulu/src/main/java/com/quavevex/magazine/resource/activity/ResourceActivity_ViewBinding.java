/*
 * Connects a ResourceActivity to the views it binds. The constructor finds each view by id in the
 * source view, casts it and assigns it to the activity's field. It also registers a debounced
 * click listener on the bottom button that forwards to the activity's onClick. unbind clears the
 * fields and the listener.
 */
package com.quavevex.magazine.resource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;

public class ResourceActivity_ViewBinding implements Unbinder {
  private ResourceActivity target;

  /**
   * Kept so that unbind can still remove the listener from the button after the activity's field
   * has been cleared.
   */
  private View bottomGetResourceView;

  @UiThread
  public ResourceActivity_ViewBinding(ResourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceActivity_ViewBinding(final ResourceActivity target, View source) {
    this.target = target;

    View view;
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", MySwipeRefreshLayout.class);
    // The button is looked up once and used for both the field and the click listener, so one
    // lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.tv_bottom_get_resource, "field 'tvBottomGetResource' and method 'onClick'");
    target.tvBottomGetResource = Utils.castView(view, R.id.tv_bottom_get_resource, "field 'tvBottomGetResource'", TextView.class);
    bottomGetResourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarTitle = null;
    target.recyclerview = null;
    target.swiperefreshlayout = null;
    target.tvBottomGetResource = null;
    target.layoutBottom = null;

    bottomGetResourceView.setOnClickListener(null);
    bottomGetResourceView = null;
  }
}
