/*
 * Looks up four views of a ReadActivity by id and stores them in its fields, then sets those
 * fields back to null on unbind; the target reference also records whether the bindings are still
 * live.
 */
package com.galleza.hulu.article.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galleza.hulu.R;
import com.galleza.hulu.common.view.HLToolBar;

/** Binds the views of ReadActivity by id and, on unbind, clears them. */
public class ReadActivity_ViewBinding implements Unbinder {
  private ReadActivity target;

  @UiThread
  public ReadActivity_ViewBinding(ReadActivity target) {
    // Without an explicit source view, the activity's whole decor view is searched, so every id
    // below must be somewhere in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadActivity_ViewBinding(final ReadActivity target, View source) {
    this.target = target;

    // Butter Knife fails at once here if an id is missing or the view has the wrong type, rather
    // than leaving a null field.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", HLToolBar.class);
    target.vpReadArt = Utils.findRequiredViewAsType(source, R.id.vp_read_art, "field 'vpReadArt'", ViewPager.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.ll_read_bottom, "field 'viewBottom'");
    target.rootView = Utils.findRequiredView(source, R.id.root_view_read, "field 'rootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadActivity target = this.target;
    // A second unbind throws, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.vpReadArt = null;
    target.viewBottom = null;
    target.rootView = null;
  }
}
