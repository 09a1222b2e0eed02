/*
 * Connects ShareBookmarkFragment to its inflated layout. The constructor assigns the pager field
 * and routes clicks on the save, cancel, WeChat and WeChat Moments buttons to the fragment's
 * onClick, and unbind undoes all of it. The four button views are kept in fields so unbind can
 * remove their listeners.
 */
package com.quavevex.reading.mvp.ui.reader.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.reading.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class ShareBookmarkFragment_ViewBinding implements Unbinder {
  private ShareBookmarkFragment target;

  private View viewShareWechat;

  private View viewShareWechatCircle;

  private View viewSaveImage;

  private View viewShareCancel;

  /**
   * Each lookup is required, so a layout missing one of these ids fails here rather than later.
   * Every listener is a DebouncingOnClickListener, which drops clicks that follow too closely on
   * an earlier one, so a quick double tap does not start two shares or saves.
   */
  @UiThread
  public ShareBookmarkFragment_ViewBinding(final ShareBookmarkFragment target, View source) {
    this.target = target;

    View view;
    // Writes straight into the fragment's package-visible field, which is why ultraViewpager
    // cannot be private.
    target.ultraViewpager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'ultraViewpager'", UltraViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_share_wechat, "method 'onClick'");
    viewShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_wechat_circle, "method 'onClick'");
    viewShareWechatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_image, "method 'onClick'");
    viewSaveImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_cancel, "method 'onClick'");
    viewShareCancel = view;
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
    ShareBookmarkFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's ultraViewpager is null, so the fragment must not use it once its
    // view is unbound.
    target.ultraViewpager = null;

    // Removing the listeners drops the references from the button views back to the fragment.
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareWechatCircle.setOnClickListener(null);
    viewShareWechatCircle = null;
    viewSaveImage.setOnClickListener(null);
    viewSaveImage = null;
    viewShareCancel.setOnClickListener(null);
    viewShareCancel = null;
  }
}
