/*
 * Binds the two RecyclerViews and the empty view of a PublisherListFragment by id from a root
 * view, and fails at once if any of them is missing or of another type. unbind nulls the same
 * three fields and throws on a second call.
 */
package com.quavevex.reading.mvp.ui.publisher.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.reading.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

public class PublisherListFragment_ViewBinding implements Unbinder {
  private PublisherListFragment target;

  @UiThread
  public PublisherListFragment_ViewBinding(PublisherListFragment target, View source) {
    this.target = target;

    target.rvColumn = Utils.findRequiredViewAsType(source, R.id.rv_column, "field 'rvColumn'", RecyclerView.class);
    target.rvResource = Utils.findRequiredViewAsType(source, R.id.rv_resource, "field 'rvResource'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublisherListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind throw at the check above rather
    // than touch the fragment again.
    this.target = null;

    target.rvColumn = null;
    target.rvResource = null;
    target.emptyView = null;
  }
}
