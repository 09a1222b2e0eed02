/*
 * Binds StoreCategoryActivity's root, cover picture, category text and category view to its
 * fields. The category view, the close view and the next button all send taps to the activity's
 * single onClick. The one-argument constructor searches the window decor view, so the content view
 * must already be set. unbind clears the four fields, detaches the three listeners, and throws if
 * it is called again.
 */
package com.galleza.hulu.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;

public class StoreCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and marks the binding as cleared.
   */
  private StoreCategoryActivity target;

  /**
   * Held only so unbind can remove the listeners; the close and next views have no activity field.
   */
  private View viewClose;
  private View viewVStoreCategory;
  private View viewBtnStoreCategoryNext;

  @UiThread
  public StoreCategoryActivity_ViewBinding(StoreCategoryActivity target) {
    // The decor view is the search root, so a missing id in the inflated content throws here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreCategoryActivity_ViewBinding(final StoreCategoryActivity target, View source) {
    this.target = target;

    View view;
    // The root is fetched as a plain View with no type check, so any view class with this id is
    // accepted.
    target.rootStoreCategory = Utils.findRequiredView(source, R.id.root_store_category, "field 'rootStoreCategory'");
    target.ivStoreCategoryCover = Utils.findRequiredViewAsType(source, R.id.iv_store_category_cover, "field 'ivStoreCategoryCover'", SimpleDraweeView.class);
    target.tvStoreCategory = Utils.findRequiredViewAsType(source, R.id.tv_store_category, "field 'tvStoreCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_store_category, "field 'vStoreCategory' and method 'onClick'");
    // The category view is stored untyped both on the activity and here, where it is kept for
    // listener removal.
    target.vStoreCategory = view;
    viewVStoreCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Three sources share onClick, which must distinguish them by the tapped view's id.
        target.onClick(p0);
      }
    });
    // The close view and the next button are bound for clicks only; the activity gets no field for
    // either.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_store_category_next, "method 'onClick'");
    viewBtnStoreCategoryNext = view;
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
    StoreCategoryActivity target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootStoreCategory = null;
    target.ivStoreCategoryCover = null;
    target.tvStoreCategory = null;
    target.vStoreCategory = null;

    // Detaching the listeners drops the references that the anonymous objects hold to the
    // activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewVStoreCategory.setOnClickListener(null);
    viewVStoreCategory = null;
    viewBtnStoreCategoryNext.setOnClickListener(null);
    viewBtnStoreCategoryNext = null;
  }
}
