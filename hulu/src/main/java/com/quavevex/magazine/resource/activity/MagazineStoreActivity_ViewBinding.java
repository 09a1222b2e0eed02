/*
 * Connects MagazineStoreActivity to its layout. The constructor looks up each annotated view by id
 * in a source view and assigns it to the matching activity field. It also attaches click listeners
 * to the two follow buttons and the more icon, and these forward to onViewClicked. unbind reverses
 * this by clearing every field and listener, and the three extra View fields keep the clickable
 * views reachable after the activity's fields are nulled.
 */
package com.quavevex.magazine.resource.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.CommonTabLayout;
import com.galleza.hulu.R;
import com.ruffian.library.widget.RRelativeLayout;

public class MagazineStoreActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which uses that to detect a
   * second call.
   */
  private MagazineStoreActivity target;

  private View headerStoreFollowView;

  private View toolbarRightImageView;

  private View storeFollowView;

  @UiThread
  public MagazineStoreActivity_ViewBinding(MagazineStoreActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MagazineStoreActivity_ViewBinding(final MagazineStoreActivity target, View source) {
    this.target = target;

    View view;
    // Fails, naming the quoted field, if the id is absent or the view is not of the given type. A
    // layout missing any of these views therefore breaks at bind time rather than later.
    target.bgView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bgView'", ImageView.class);
    target.bgShadowView = Utils.findRequiredView(source, R.id.bg_shadow_view, "field 'bgShadowView'");
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appbarContentLayout = Utils.findRequiredViewAsType(source, R.id.appbar_content_layout, "field 'appbarContentLayout'", AppBarLayout.class);
    target.frameContain = Utils.findRequiredViewAsType(source, R.id.fragment_contain, "field 'frameContain'", FrameLayout.class);
    target.ivHeaderStoreAvatar = Utils.findRequiredViewAsType(source, R.id.iv_header_store_avatar, "field 'ivHeaderStoreAvatar'", SimpleDraweeView.class);
    target.tvHeaderStoreName = Utils.findRequiredViewAsType(source, R.id.tv_header_store_name, "field 'tvHeaderStoreName'", TextView.class);
    // The description names both the field and the click method, because this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.btn_header_store_follow, "field 'btnHeaderStoreFollow' and method 'onViewClicked'");
    target.btnHeaderStoreFollow = Utils.castView(view, R.id.btn_header_store_follow, "field 'btnHeaderStoreFollow'", RelativeLayout.class);
    headerStoreFollowView = view;
    // The debouncing listener collapses rapid repeated clicks into one call to onViewClicked, so a
    // fast double tap triggers one follow toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vHeaderStoreFollow = Utils.findRequiredViewAsType(source, R.id.v_header_store_follow, "field 'vHeaderStoreFollow'", RRelativeLayout.class);
    target.vHeaderStoreUnFollow = Utils.findRequiredViewAsType(source, R.id.v_header_store_un_follow, "field 'vHeaderStoreUnFollow'", RRelativeLayout.class);
    target.layoutHeaderStore = Utils.findRequiredViewAsType(source, R.id.layout_header_store, "field 'layoutHeaderStore'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_image, "field 'toolbarRightImage' and method 'onViewClicked'");
    target.toolbarRightImage = Utils.castView(view, R.id.toolbar_right_image, "field 'toolbarRightImage'", ImageView.class);
    toolbarRightImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.ivStoreAvatar = Utils.findRequiredViewAsType(source, R.id.iv_store_avatar, "field 'ivStoreAvatar'", SimpleDraweeView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvStoreIntro = Utils.findRequiredViewAsType(source, R.id.tv_store_intro, "field 'tvStoreIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_store_follow, "field 'btnStoreFollow' and method 'onViewClicked'");
    target.btnStoreFollow = Utils.castView(view, R.id.btn_store_follow, "field 'btnStoreFollow'", RelativeLayout.class);
    storeFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vStoreFollow = Utils.findRequiredViewAsType(source, R.id.v_store_follow, "field 'vStoreFollow'", RRelativeLayout.class);
    target.vStoreUnFollow = Utils.findRequiredViewAsType(source, R.id.v_store_un_follow, "field 'vStoreUnFollow'", RRelativeLayout.class);
    target.layoutResource = Utils.findRequiredViewAsType(source, R.id.layout_resource, "field 'layoutResource'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineStoreActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released even if the activity object lives on.
    target.bgView = null;
    target.bgShadowView = null;
    target.appbarLayout = null;
    target.toolbarLayout = null;
    target.appbarContentLayout = null;
    target.frameContain = null;
    target.ivHeaderStoreAvatar = null;
    target.tvHeaderStoreName = null;
    target.btnHeaderStoreFollow = null;
    target.vHeaderStoreFollow = null;
    target.vHeaderStoreUnFollow = null;
    target.layoutHeaderStore = null;
    target.toolbarRightImage = null;
    target.tabLayout = null;
    target.ivStoreAvatar = null;
    target.tvStoreName = null;
    target.tvStoreIntro = null;
    target.btnStoreFollow = null;
    target.vStoreFollow = null;
    target.vStoreUnFollow = null;
    target.layoutResource = null;

    // Listeners are detached through the saved references, because the activity's own fields are
    // already null at this point.
    headerStoreFollowView.setOnClickListener(null);
    headerStoreFollowView = null;
    toolbarRightImageView.setOnClickListener(null);
    toolbarRightImageView = null;
    storeFollowView.setOnClickListener(null);
    storeFollowView = null;
  }
}
