/*
 * Binds the views of StoreUpdateActivity's layout to its fields and routes clicks to its click
 * handler. The one-argument constructor uses the window's decor view as the root. The other looks
 * up each required view by id, casts it to its declared type and stores it on the activity,
 * throwing if a view is missing or has the wrong type. The save button, the header image and the
 * close button each pass clicks to target.onViewClicked through a debouncing listener, so quick
 * repeated taps collapse into one call. unbind clears the fields and listeners and throws if it is
 * called a second time.
 */
package com.galleza.hulu.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.editText.LineEditText;
import com.galleza.hulu.lib.view.imageview.SimpleDraweeIconView;
import com.galleza.hulu.lib.view.textview.BhTextView;

public class StoreUpdateActivity_ViewBinding implements Unbinder {
  private StoreUpdateActivity target;

  /**
   * Kept so that unbind can remove their click listeners; close has no field on the activity.
   */
  private View viewClose;
  private View viewSave;
  private View viewIvUpdateStoreHeader;

  @UiThread
  public StoreUpdateActivity_ViewBinding(StoreUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreUpdateActivity_ViewBinding(final StoreUpdateActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", BhTextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_update_store_header, "field 'ivUpdateStoreHeader' and method 'onViewClicked'");
    target.ivUpdateStoreHeader = Utils.castView(view, R.id.iv_update_store_header, "field 'ivUpdateStoreHeader'", SimpleDraweeIconView.class);
    viewIvUpdateStoreHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no listener, so they are looked up and cast in one call.
    target.etUpdateStoreName = Utils.findRequiredViewAsType(source, R.id.et_update_store_name, "field 'etUpdateStoreName'", LineEditText.class);
    target.etUpdateStoreIntro = Utils.findRequiredViewAsType(source, R.id.et_update_store_intro, "field 'etUpdateStoreIntro'", LineEditText.class);
    target.etUpdateStoreDescribe = Utils.findRequiredViewAsType(source, R.id.et_update_store_describe, "field 'etUpdateStoreDescribe'", EditText.class);
    target.etUpdateStoreSite = Utils.findRequiredViewAsType(source, R.id.et_update_store_site, "field 'etUpdateStoreSite'", LineEditText.class);
    target.etUpdateStoreEmail = Utils.findRequiredViewAsType(source, R.id.et_update_store_email, "field 'etUpdateStoreEmail'", LineEditText.class);
    target.etUpdateStorePhone = Utils.findRequiredViewAsType(source, R.id.et_update_store_phone, "field 'etUpdateStorePhone'", EditText.class);
    target.rootStoreUpdate = Utils.findRequiredViewAsType(source, R.id.root_store_update, "field 'rootStoreUpdate'", CoordinatorLayout.class);
    // close is bound only for its click, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    viewClose = view;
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
    StoreUpdateActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.ivUpdateStoreHeader = null;
    target.etUpdateStoreName = null;
    target.etUpdateStoreIntro = null;
    target.etUpdateStoreDescribe = null;
    target.etUpdateStoreSite = null;
    target.etUpdateStoreEmail = null;
    target.etUpdateStorePhone = null;
    target.rootStoreUpdate = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it after unbinding.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewIvUpdateStoreHeader.setOnClickListener(null);
    viewIvUpdateStoreHeader = null;
  }
}
