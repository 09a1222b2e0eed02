/*
 * Attaches StoreInfoFragment's views to its fields and routes taps on the site, email and phone
 * labels to the fragment's onClick. The constructor must run against the fragment's inflated
 * layout, because every lookup is required and throws when an id is absent or has the wrong type.
 * unbind undoes all of this and may run only once; a second call throws.
 */
package com.galleza.hulu.store.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galleza.hulu.R;

public class StoreInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the binding as already cleared.
   */
  private StoreInfoFragment target;

  /**
   * These three views are held only so unbind can detach their listeners after the fragment's
   * fields have been cleared.
   */
  private View viewTvStoreInfoSite;
  private View viewTvStoreInfoEmail;
  private View viewTvStoreInfoPhone;

  @UiThread
  public StoreInfoFragment_ViewBinding(final StoreInfoFragment target, View source) {
    this.target = target;

    View view;
    target.rootStoreInfo = Utils.findRequiredViewAsType(source, R.id.root_store_info, "field 'rootStoreInfo'", NestedScrollView.class);
    target.tvStoreInfoIntro = Utils.findRequiredViewAsType(source, R.id.tv_store_info_intro, "field 'tvStoreInfoIntro'", TextView.class);
    target.tvStoreInfoNote = Utils.findRequiredViewAsType(source, R.id.tv_store_intro_note, "field 'tvStoreInfoNote'", TextView.class);
    // The view is found once and serves both as the field value and as the click source; the
    // description string names both uses in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_store_info_site, "field 'tvStoreInfoSite' and method 'onClick'");
    target.tvStoreInfoSite = Utils.castView(view, R.id.tv_store_info_site, "field 'tvStoreInfoSite'", TextView.class);
    viewTvStoreInfoSite = view;
    // The debouncing listener ignores a rapid repeat tap, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three labels share one onClick, so the fragment must tell them apart by the view it
        // receives, for example by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_info_email, "field 'tvStoreInfoEmail' and method 'onClick'");
    target.tvStoreInfoEmail = Utils.castView(view, R.id.tv_store_info_email, "field 'tvStoreInfoEmail'", TextView.class);
    viewTvStoreInfoEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_info_phone, "field 'tvStoreInfoPhone' and method 'onClick'");
    target.tvStoreInfoPhone = Utils.castView(view, R.id.tv_store_info_phone, "field 'tvStoreInfoPhone'", TextView.class);
    viewTvStoreInfoPhone = view;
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
    StoreInfoFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootStoreInfo = null;
    target.tvStoreInfoIntro = null;
    target.tvStoreInfoNote = null;
    target.tvStoreInfoSite = null;
    target.tvStoreInfoEmail = null;
    target.tvStoreInfoPhone = null;

    // Removing the listeners drops the anonymous listener objects, which hold the fragment, from
    // views that may outlive it.
    viewTvStoreInfoSite.setOnClickListener(null);
    viewTvStoreInfoSite = null;
    viewTvStoreInfoEmail.setOnClickListener(null);
    viewTvStoreInfoEmail = null;
    viewTvStoreInfoPhone.setOnClickListener(null);
    viewTvStoreInfoPhone = null;
  }
}
