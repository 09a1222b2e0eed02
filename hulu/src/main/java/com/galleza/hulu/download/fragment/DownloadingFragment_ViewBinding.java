/*
 * Binds DownloadingFragment's view fields to views looked up by id under a given root view, and
 * sends clicks on the play and delete areas to the fragment's onClick. The constructor fills every
 * field and installs the click listeners. unbind nulls those fields, detaches the listeners and
 * may run only once.
 */
package com.galleza.hulu.download.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.ZhTextView;

public class DownloadingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private DownloadingFragment target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View viewDownloadingPlay;
  private View viewDownloadingDelete;

  @UiThread
  public DownloadingFragment_ViewBinding(final DownloadingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is the wrong type; the quoted
    // text names the field in that failure.
    target.tvDownloadingPlay =
        Utils.findRequiredViewAsType(source, R.id.tv_downloading_play, "field 'tvDownloadingPlay'",
            ZhTextView.class);
    // One lookup serves both the field and the click listener; castView checks the type before
    // assignment.
    View view = Utils.findRequiredView(source, R.id.rl_downloading_play,
        "field 'rlDownloadingPlay' and method 'onClick'");
    target.rlDownloadingPlay =
        Utils.castView(view, R.id.rl_downloading_play, "field 'rlDownloadingPlay'",
            RelativeLayout.class);
    viewDownloadingPlay = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment's single
    // onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_downloading_delete,
        "field 'rlDownloadingDelete' and method 'onClick'");
    target.rlDownloadingDelete =
        Utils.castView(view, R.id.rl_downloading_delete, "field 'rlDownloadingDelete'",
            RelativeLayout.class);
    viewDownloadingDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llDownloadingHead =
        Utils.findRequiredViewAsType(source, R.id.ll_downloading_head, "field 'llDownloadingHead'",
            LinearLayout.class);
    target.rvDownloadingAudio = Utils.findRequiredViewAsType(source, R.id.rv_downloading_audio,
        "field 'rvDownloadingAudio'", RecyclerView.class);
  }

  @Override @CallSuper public void unbind() {
    DownloadingFragment target = this.target;
    // A second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDownloadingPlay = null;
    target.rlDownloadingPlay = null;
    target.rlDownloadingDelete = null;
    target.llDownloadingHead = null;
    target.rvDownloadingAudio = null;

    // Detaching the listeners stops the views from calling into the fragment after unbinding.
    viewDownloadingPlay.setOnClickListener(null);
    viewDownloadingPlay = null;
    viewDownloadingDelete.setOnClickListener(null);
    viewDownloadingDelete = null;
  }
}
