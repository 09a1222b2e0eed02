/*
 * Attaches ResourceStockActivity's views to its fields: cover and header pictures, media name and
 * intro, resource title and description, price labels, income and the submit control. Taps on
 * submit and on the close view are sent to onViewClicked. The one-argument constructor binds
 * against the activity's window decor view, so it must run after the content view is set. unbind
 * clears the fields, removes both listeners, and throws on a second call.
 */
package com.galleza.hulu.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.yi2580.roundview.EnabledTextView;

public class ResourceStockActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ResourceStockActivity target;

  /**
   * Held only for unbind; the close view has no field on the activity, so this is the only
   * reference used to detach its listener.
   */
  private View viewClose;
  private View viewTvStockSubmit;

  @UiThread
  public ResourceStockActivity_ViewBinding(ResourceStockActivity target) {
    // The decor view becomes the search root, so every required id must already be inflated in the
    // activity's content, or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResourceStockActivity_ViewBinding(final ResourceStockActivity target, View source) {
    this.target = target;

    View view;
    target.rootResourceStock = Utils.findRequiredViewAsType(source, R.id.root_resource_stock, "field 'rootResourceStock'", CoordinatorLayout.class);
    target.ivMainCover = Utils.findRequiredViewAsType(source, R.id.iv_main_cover, "field 'ivMainCover'", SimpleDraweeView.class);
    target.ivMainMediaHeader = Utils.findRequiredViewAsType(source, R.id.iv_main_media_header, "field 'ivMainMediaHeader'", SimpleDraweeView.class);
    target.tvMainMediaName = Utils.findRequiredViewAsType(source, R.id.tv_main_media_name, "field 'tvMainMediaName'", TextView.class);
    target.tvMainMediaIntro = Utils.findRequiredViewAsType(source, R.id.tv_main_media_intro, "field 'tvMainMediaIntro'", TextView.class);
    target.tvMainResourcesTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_resources_title, "field 'tvMainResourcesTitle'", TextView.class);
    target.tvMainResourceDescribe = Utils.findRequiredViewAsType(source, R.id.tv_main_resource_describe, "field 'tvMainResourceDescribe'", TextView.class);
    target.tvStockPriceLow = Utils.findRequiredViewAsType(source, R.id.tv_stock_price_low, "field 'tvStockPriceLow'", TextView.class);
    target.tvStockPriceScope = Utils.findRequiredViewAsType(source, R.id.tv_stock_price_scope, "field 'tvStockPriceScope'", TextView.class);
    // The sell price is looked up as a BhTextView while the other price labels are plain
    // TextViews; a layout using another class here throws at bind time.
    target.tvStockSellPrice = Utils.findRequiredViewAsType(source, R.id.tv_stock_sell_price, "field 'tvStockSellPrice'", BhTextView.class);
    target.tvStockIncome = Utils.findRequiredViewAsType(source, R.id.tv_stock_income, "field 'tvStockIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_stock_submit, "field 'tvStockSubmit' and method 'onViewClicked'");
    // Submit is bound as an EnabledTextView and is also kept as a plain View for later listener
    // removal.
    target.tvStockSubmit = Utils.castView(view, R.id.tv_stock_submit, "field 'tvStockSubmit'", EnabledTextView.class);
    viewTvStockSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Submit and close share onViewClicked, which must tell them apart by the tapped view's
        // id.
        target.onViewClicked(p0);
      }
    });
    // The close view is bound for its click only; no activity field receives it.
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
    ResourceStockActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootResourceStock = null;
    target.ivMainCover = null;
    target.ivMainMediaHeader = null;
    target.tvMainMediaName = null;
    target.tvMainMediaIntro = null;
    target.tvMainResourcesTitle = null;
    target.tvMainResourceDescribe = null;
    target.tvStockPriceLow = null;
    target.tvStockPriceScope = null;
    target.tvStockSellPrice = null;
    target.tvStockIncome = null;
    target.tvStockSubmit = null;

    // Removing the listeners stops the views from holding the anonymous objects that reference the
    // activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewTvStockSubmit.setOnClickListener(null);
    viewTvStockSubmit = null;
  }
}
