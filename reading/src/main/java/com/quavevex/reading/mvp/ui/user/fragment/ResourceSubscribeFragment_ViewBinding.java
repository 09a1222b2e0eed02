/*
 * Wires a ResourceSubscribeFragment to its inflated layout. The constructor looks up the tab
 * layout, the list and the empty view by id into the fragment's fields. It also sends clicks on
 * the more button and the empty-view button to the fragment's onClick, and unbind undoes all of
 * it. Unbind must run exactly once after construction, because a second call throws.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.quavevex.reading.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

public class ResourceSubscribeFragment_ViewBinding implements Unbinder {
  private ResourceSubscribeFragment target;

  /**
   * Kept only so unbind can detach the listener, since the fragment holds no field for these
   * buttons.
   */
  private View resourceMoreButton;

  private View emptyViewButton;

  @UiThread
  public ResourceSubscribeFragment_ViewBinding(final ResourceSubscribeFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SegmentTabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
    view = Utils.findRequiredView(source, R.id.btn_resource_more, "method 'onClick'");
    resourceMoreButton = view;
    // Both buttons share one onClick, so any difference between them rests on the view passed in;
    // the debouncing listener drops taps that follow each other too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_view_button, "method 'onClick'");
    emptyViewButton = view;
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
    ResourceSubscribeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.recyclerView = null;
    target.emptyView = null;

    resourceMoreButton.setOnClickListener(null);
    resourceMoreButton = null;
    emptyViewButton.setOnClickListener(null);
    emptyViewButton = null;
  }
}
