/*
 * Looks up the five child views of an ItemHorizontalLayout by id within a source view and stores
 * them in its public fields, then clears them on unbind. Construction fills every field; unbind
 * may run only once after that.
 */
package com.quavevex.reading.widget.bezier;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavevex.reading.R;

public class ItemHorizontalLayout_ViewBinding implements Unbinder {
  private ItemHorizontalLayout target;

  @UiThread
  public ItemHorizontalLayout_ViewBinding(ItemHorizontalLayout target) {
    // The layout is its own search root, so the ids must be found in its own view tree.
    this(target, target);
  }

  @UiThread
  public ItemHorizontalLayout_ViewBinding(ItemHorizontalLayout target, View source) {
    this.target = target;

    // A missing id, or a view of a different class, throws; the quoted text names the field in
    // that error.
    target.bezierView = Utils.findRequiredViewAsType(source, R.id.bezier_view, "field 'bezierView'", BezierView.class);
    // moreHeader is untyped, so any View class is accepted here.
    target.moreHeader = Utils.findRequiredView(source, R.id.header_more_title, "field 'moreHeader'");
    target.moreText = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'moreText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemHorizontalLayout target = this.target;
    // A second unbind throws, since target is cleared first. The nulling drops the layout's
    // references to its child views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bezierView = null;
    target.moreHeader = null;
    target.moreText = null;
    target.recyclerView = null;
    target.title = null;
  }
}
