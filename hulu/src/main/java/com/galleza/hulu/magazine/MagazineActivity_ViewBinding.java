/*
 * Connects the three @BindView fields of MagazineActivity to views by id using ButterKnife helpers
 * and sets them back to null on unbind. The one-argument constructor searches the window's decor
 * view, and findRequired* fails when a view is missing or has the wrong type.
 */
package com.galleza.hulu.magazine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.progressbar9ge.CircularProgress;
import com.galleza.hulu.lib.view.pulltozoomview.PullToZoomRecyclerViewEx;

public class MagazineActivity_ViewBinding implements Unbinder {
  private MagazineActivity target;

  @UiThread
  public MagazineActivity_ViewBinding(MagazineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagazineActivity_ViewBinding(MagazineActivity target, View source) {
    this.target = target;

    target.ptzrvList = Utils.findRequiredViewAsType(source, R.id.ptzrv_list, "field 'ptzrvList'", PullToZoomRecyclerViewEx.class);
    target.bgMagazineTopBar = Utils.findRequiredView(source, R.id.bg_magazine_top_bar, "field 'bgMagazineTopBar'");
    target.rlMagazineTitleProgress = Utils.findRequiredViewAsType(source, R.id.rl_magazine_title_progress, "field 'rlMagazineTitleProgress'", CircularProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptzrvList = null;
    target.bgMagazineTopBar = null;
    target.rlMagazineTitleProgress = null;
  }
}
