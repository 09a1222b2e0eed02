/*
 * Wires a MemberPosterActivity to its layout. It assigns the poster ImageView to the activity's
 * field and gives five clickable views debouncing listeners that all call onViewClicked. Each
 * clickable view is kept in its own field so that unbind can detach its listener. unbind nulls the
 * field and the listeners, and throws if it is called a second time.
 */
package com.quavevex.magazine.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;

public class MemberPosterActivity_ViewBinding implements Unbinder {
  private MemberPosterActivity target;

  private View saveView;

  private View wechatCircleView;

  private View wechatView;

  private View helpView;

  private View cancelView;

  @UiThread
  public MemberPosterActivity_ViewBinding(MemberPosterActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberPosterActivity_ViewBinding(final MemberPosterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if iv_poster is missing or is not an ImageView.
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.v_member_poster_help, "method 'onViewClicked'");
    helpView = view;
    // Every listener forwards the clicked view itself, which lets onViewClicked switch on its id.
    // The debouncing stops a rapid double tap from triggering the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_poster_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_poster_wechat_circle, "method 'onViewClicked'");
    wechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_poster_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_member_poster_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberPosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the cleanup means a repeated unbind fails at the check above.
    this.target = null;

    target.ivPoster = null;

    // Detaching each listener drops the reference to the activity that its anonymous listener
    // holds.
    helpView.setOnClickListener(null);
    helpView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatCircleView.setOnClickListener(null);
    wechatCircleView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
