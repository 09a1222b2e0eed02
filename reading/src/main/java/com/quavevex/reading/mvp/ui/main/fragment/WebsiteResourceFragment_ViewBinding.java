/*
 * Binds the fragment's recyclerView field to the layout's recycler_view when constructed, failing
 * if that view is absent or is not a RecyclerView, and clears the field again in unbind.
 */
package com.quavevex.reading.mvp.ui.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class WebsiteResourceFragment_ViewBinding implements Unbinder {
  private WebsiteResourceFragment target;

  @UiThread
  public WebsiteResourceFragment_ViewBinding(WebsiteResourceFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebsiteResourceFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
