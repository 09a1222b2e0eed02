/*
 * Attaches StoreCoverActivity's views to its fields: cover and header pictures, store name,
 * top-bar title, reminder text, and the root layout. Five tappable views, namely skip, the select
 * and next buttons, the top bar and its icon, all report to onViewClicked. Every lookup is
 * required and typed, so a missing id or a mismatched view class throws at bind time. The
 * one-argument constructor searches the window decor view. unbind clears nine fields and five
 * listeners, and may run only once.
 */
package com.galleza.hulu.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.github.czy1121.view.RoundButton;

public class StoreCoverActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind throws because of it.
   */
  private StoreCoverActivity target;

  /**
   * Five views are held only for listener removal; the top bar and its icon have no activity
   * field, so these are their only references here.
   */
  private View viewBtnStoreCoverNext;
  private View viewBtnStoreCoverSelect;
  private View viewSkip;
  private View viewTobBar;
  private View viewTobBarIcon;

  @UiThread
  public StoreCoverActivity_ViewBinding(StoreCoverActivity target) {
    // The decor view is the search root, so the activity's content must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCoverActivity_ViewBinding(final StoreCoverActivity target, View source) {
    this.target = target;

    View view;
    target.ivStoreCover = Utils.findRequiredViewAsType(source, R.id.iv_store_cover, "field 'ivStoreCover'", SimpleDraweeView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", BhTextView.class);
    target.ivStoreHeader = Utils.findRequiredViewAsType(source, R.id.iv_store_header, "field 'ivStoreHeader'", SimpleDraweeView.class);
    target.tobBarTitle = Utils.findRequiredViewAsType(source, R.id.tob_bar_title, "field 'tobBarTitle'", BhTextView.class);
    // Skip is both a BhTextView field and a click source, found once and used for both.
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onViewClicked'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", BhTextView.class);
    viewSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the five listeners calls the same onViewClicked, which must tell the sources
        // apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.tvStoreCoverReminder = Utils.findRequiredViewAsType(source, R.id.tv_store_cover_reminder, "field 'tvStoreCoverReminder'", BhTextView.class);
    // The select and next buttons are bound as RoundButton; a layout using another class for them
    // throws here.
    view = Utils.findRequiredView(source, R.id.btn_store_cover_select, "field 'btnStoreCoverSelect' and method 'onViewClicked'");
    target.btnStoreCoverSelect = Utils.castView(view, R.id.btn_store_cover_select, "field 'btnStoreCoverSelect'", RoundButton.class);
    viewBtnStoreCoverSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_store_cover_next, "field 'btnStoreCoverNext' and method 'onViewClicked'");
    target.btnStoreCoverNext = Utils.castView(view, R.id.btn_store_cover_next, "field 'btnStoreCoverNext'", RoundButton.class);
    viewBtnStoreCoverNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root is typed as CoordinatorLayout, so the layout must use that class or a subclass for
    // this id.
    target.rootStoreCategory = Utils.findRequiredViewAsType(source, R.id.root_store_category, "field 'rootStoreCategory'", CoordinatorLayout.class);
    // The top bar and its icon each get their own listener, bound for clicks only.
    view = Utils.findRequiredView(source, R.id.tob_bar, "method 'onViewClicked'");
    viewTobBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tob_bar_icon, "method 'onViewClicked'");
    viewTobBarIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreCoverActivity target = this.target;
    // target is nulled before the fields are cleared, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStoreCover = null;
    target.tvStoreName = null;
    target.ivStoreHeader = null;
    target.tobBarTitle = null;
    target.skip = null;
    target.tvStoreCoverReminder = null;
    target.btnStoreCoverSelect = null;
    target.btnStoreCoverNext = null;
    target.rootStoreCategory = null;

    // Removing the listeners drops the anonymous objects that reference the activity.
    viewBtnStoreCoverNext.setOnClickListener(null);
    viewBtnStoreCoverNext = null;
    viewBtnStoreCoverSelect.setOnClickListener(null);
    viewBtnStoreCoverSelect = null;
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewTobBar.setOnClickListener(null);
    viewTobBar = null;
    viewTobBarIcon.setOnClickListener(null);
    viewTobBarIcon = null;
  }
}
