/*
 * Binds MagazineActivity's view fields to views found by id under a root view, and sends clicks on
 * five views to the activity's onViewClicked(View). The constructor looks up each view and casts
 * it to the field's declared type. It keeps the clickable views in private fields so that unbind
 * can detach their listeners later. unbind nulls every bound field, detaches every listener and
 * clears target. Both must run on the UI thread: construct first, then unbind at most once.
 */
package com.quavevex.magazine.resource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.ruffian.library.widget.RTextView;

public class MagazineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and later uses that null as its already-cleared
   * guard.
   */
  private MagazineActivity target;

  /**
   * These fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields are nulled; resourceUserView has no matching field on the activity.
   */
  private View toolbarRightImageView;
  private View ivResourceCoverView;
  private View tvBottomBuyResourceView;
  private View tvBottomGetResourceView;
  private View resourceUserView;

  @UiThread
  public MagazineActivity_ViewBinding(MagazineActivity target) {
    // Uses the window's decor view as the root so any id in the activity's content can be found;
    // setContentView must already have run, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagazineActivity_ViewBinding(final MagazineActivity target, View source) {
    this.target = target;

    // If the id is missing from source or the view is not of the given class,
    // findRequiredViewAsType throws an exception naming the quoted field. A layout change that
    // drops or retypes one of these views therefore fails here at bind time, not later as a null
    // or a ClassCastException.
    target.bgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bgView'", ImageView.class);
    // bgShadowView is bound as a plain View, so no type check or cast is applied.
    target.bgShadowView = Utils.findRequiredView(source, R.id.bg_shadow_view, "field 'bgShadowView'");
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appbarContentLayout = Utils.findRequiredViewAsType(source, R.id.appbar_content_layout, "field 'appbarContentLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivHeaderResourceCover = Utils.findRequiredViewAsType(source, R.id.iv_header_resource_cover, "field 'ivHeaderResourceCover'", SimpleDraweeView.class);
    target.tvHeaderResourceName = Utils.findRequiredViewAsType(source, R.id.tv_header_resource_name, "field 'tvHeaderResourceName'", TextView.class);
    target.tvHeaderResourceIntro = Utils.findRequiredViewAsType(source, R.id.tv_header_resource_intro, "field 'tvHeaderResourceIntro'", TextView.class);
    target.layoutHeaderResource = Utils.findRequiredViewAsType(source, R.id.layout_header_resource, "field 'layoutHeaderResource'", RelativeLayout.class);
    View view;
    // Clickable views are first fetched as plain Views and then cast, so the same View reference
    // can be kept for listener removal; the description names both the field and the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarRightImage' and method 'onViewClicked'");
    target.toolbarRightImage = Utils.castView(view, R.id.toolbar_right_image, "field 'toolbarRightImage'", ImageView.class);
    toolbarRightImageView = view;
    // The debouncing listener suppresses rapid repeated clicks; all five clickable views lead to
    // the same onViewClicked, which must tell them apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMagazineCatalog = Utils.findRequiredViewAsType(source, R.id.tv_magazine_catalog, "field 'tvMagazineCatalog'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_resource_cover, "field 'ivResourceCover' and method 'onViewClicked'");
    target.ivResourceCover = Utils.castView(view, R.id.iv_resource_cover, "field 'ivResourceCover'", SimpleDraweeView.class);
    ivResourceCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvResourceName = Utils.findRequiredViewAsType(source, R.id.tv_resource_name, "field 'tvResourceName'", TextView.class);
    target.tvResourceIntro = Utils.findRequiredViewAsType(source, R.id.tv_resource_intro, "field 'tvResourceIntro'", TextView.class);
    target.ivResourceUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_resource_user_avatar, "field 'ivResourceUserAvatar'", SimpleDraweeView.class);
    target.tvResourceUserName = Utils.findRequiredViewAsType(source, R.id.tv_resource_user_name, "field 'tvResourceUserName'", TextView.class);
    target.tvResourceDetail = Utils.findRequiredViewAsType(source, R.id.tv_resource_detail, "field 'tvResourceDetail'", TextView.class);
    target.layoutResource = Utils.findRequiredViewAsType(source, R.id.layout_resource, "field 'layoutResource'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_buy_resource, "field 'tvBottomBuyResource' and method 'onViewClicked'");
    target.tvBottomBuyResource = Utils.castView(view, R.id.tv_bottom_buy_resource, "field 'tvBottomBuyResource'", RTextView.class);
    tvBottomBuyResourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_get_resource, "field 'tvBottomGetResource' and method 'onViewClicked'");
    target.tvBottomGetResource = Utils.castView(view, R.id.tv_bottom_get_resource, "field 'tvBottomGetResource'", TextView.class);
    tvBottomGetResourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    // This view is bound only for its click, with no activity field, so its description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.v_resource_user, "method 'onViewClicked'");
    resourceUserView = view;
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
    MagazineActivity target = this.target;
    // A second unbind fails loudly here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the view hierarchy be freed; the activity must not use these
    // fields after unbind.
    target.bgView = null;
    target.bgShadowView = null;
    target.appbarLayout = null;
    target.toolbarLayout = null;
    target.appbarContentLayout = null;
    target.recyclerView = null;
    target.ivHeaderResourceCover = null;
    target.tvHeaderResourceName = null;
    target.tvHeaderResourceIntro = null;
    target.layoutHeaderResource = null;
    target.toolbarRightImage = null;
    target.tvMagazineCatalog = null;
    target.ivResourceCover = null;
    target.tvResourceName = null;
    target.tvResourceIntro = null;
    target.ivResourceUserAvatar = null;
    target.tvResourceUserName = null;
    target.tvResourceDetail = null;
    target.layoutResource = null;
    target.tvBottomBuyResource = null;
    target.tvBottomGetResource = null;
    target.layoutBottom = null;

    // Each anonymous listener holds target, so a listener left attached would keep the activity
    // reachable from its view.
    toolbarRightImageView.setOnClickListener(null);
    toolbarRightImageView = null;
    ivResourceCoverView.setOnClickListener(null);
    ivResourceCoverView = null;
    tvBottomBuyResourceView.setOnClickListener(null);
    tvBottomBuyResourceView = null;
    tvBottomGetResourceView.setOnClickListener(null);
    tvBottomGetResourceView = null;
    resourceUserView.setOnClickListener(null);
    resourceUserView = null;
  }
}
