/*
 * Binds DownloadFragment's fields to views in an inflated layout and wires its click handlers. The
 * constructor looks up each required id, casts it and stores it in the fragment. On four views it
 * also sets a debouncing listener that forwards to the fragment's onClick. It keeps those four
 * views so unbind can detach the listeners after clearing the fragment's fields. A second unbind
 * throws.
 */
package com.galleza.hulu.download.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.ZhTextView;

public class DownloadFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private DownloadFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still remove this view's listener after the
   * field is nulled.
   */
  private View viewDownloadManage;

  private View viewDownloadSelectAll;

  private View viewDownloadCancel;

  private View viewSelectDelete;

  @UiThread
  public DownloadFragment_ViewBinding(final DownloadFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has the wrong type. The quoted text
    // names the field in that error.
    target.tvDownloadAmount = Utils.findRequiredViewAsType(source, R.id.tv_download_amount, "field 'tvDownloadAmount'", ZhTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download_manage, "field 'tvDownloadManage' and method 'onClick'");
    target.tvDownloadManage = Utils.castView(view, R.id.tv_download_manage, "field 'tvDownloadManage'", ZhTextView.class);
    viewDownloadManage = view;
    // The debouncing listener ignores further clicks until the main thread has handled this one,
    // so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlDownloadNoOperation = Utils.findRequiredViewAsType(source, R.id.rl_download_no_operation, "field 'rlDownloadNoOperation'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_download_select_all, "field 'tvDownloadSelectAll' and method 'onClick'");
    target.tvDownloadSelectAll = Utils.castView(view, R.id.tv_download_select_all, "field 'tvDownloadSelectAll'", ZhTextView.class);
    viewDownloadSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_cancel, "field 'tvDownloadCancel' and method 'onClick'");
    target.tvDownloadCancel = Utils.castView(view, R.id.tv_download_cancel, "field 'tvDownloadCancel'", ZhTextView.class);
    viewDownloadCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlDownloadOperation = Utils.findRequiredViewAsType(source, R.id.rl_download_operation, "field 'rlDownloadOperation'", RelativeLayout.class);
    target.rlDownloadHead = Utils.findRequiredViewAsType(source, R.id.rl_download_head, "field 'rlDownloadHead'", RelativeLayout.class);
    target.rvDownloadAudio = Utils.findRequiredViewAsType(source, R.id.rv_download_audio, "field 'rvDownloadAudio'", RecyclerView.class);
    target.tvSelectAmount = Utils.findRequiredViewAsType(source, R.id.tv_select_amount, "field 'tvSelectAmount'", ZhTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_delete, "field 'tvSelectDelete' and method 'onClick'");
    target.tvSelectDelete = Utils.castView(view, R.id.tv_select_delete, "field 'tvSelectDelete'", RoundButton.class);
    viewSelectDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlDownloadBottom = Utils.findRequiredViewAsType(source, R.id.rl_download_bottom, "field 'rlDownloadBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadFragment target = this.target;
    // Guards against a second unbind, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment holds no references to views it no longer uses.
    target.tvDownloadAmount = null;
    target.tvDownloadManage = null;
    target.rlDownloadNoOperation = null;
    target.tvDownloadSelectAll = null;
    target.tvDownloadCancel = null;
    target.rlDownloadOperation = null;
    target.rlDownloadHead = null;
    target.rvDownloadAudio = null;
    target.tvSelectAmount = null;
    target.tvSelectDelete = null;
    target.rlDownloadBottom = null;

    // Detaches each click listener so no click can reach the fragment after unbind.
    viewDownloadManage.setOnClickListener(null);
    viewDownloadManage = null;
    viewDownloadSelectAll.setOnClickListener(null);
    viewDownloadSelectAll = null;
    viewDownloadCancel.setOnClickListener(null);
    viewDownloadCancel = null;
    viewSelectDelete.setOnClickListener(null);
    viewSelectDelete = null;
  }
}
