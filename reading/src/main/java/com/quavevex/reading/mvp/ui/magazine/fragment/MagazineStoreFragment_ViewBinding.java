/*
 * Connects the magazine store fragment's layout to its fields and click handling. The constructor
 * looks up each view by resource id under source, casts it to the field's type where one is
 * declared, and assigns it to the fragment. Twelve views also get a click listener that forwards
 * to the fragment's single onClick, so that method has to tell the views apart by the view it
 * receives. unbind undoes both steps: it clears the fragment's fields and detaches every listener,
 * and it may run only once per binding.
 */
package com.quavevex.reading.mvp.ui.magazine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ruffian.library.widget.RRelativeLayout;
import com.tmall.ultraviewpager.UltraViewPager;

public class MagazineStoreFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private MagazineStoreFragment target;

  /**
   * Clickable views are also kept here so unbind can detach their listeners. Several of them, such
   * as the toolbar button and the category, rank, group and story buttons, have no fragment field
   * at all.
   */
  private View layoutUserView;

  private View ivResourceCoverOneView;

  private View ivResourceCoverTwoView;

  private View ivResourceCoverThreeView;

  private View btnToolbarRight;

  private View btnUpdatedMagazine;

  private View vResourceModuleChange;

  private View btnMagazineStoreCategory;

  private View btnMagazineStoreRank;

  private View btnMagazineStoreGroup;

  private View btnMagazineStoreStory;

  private View layoutMagazineStoreCategory;

  /**
   * Must run on the main thread with source as the root of the inflated layout. A missing id makes
   * findRequiredView throw IllegalStateException naming the field or method from the description
   * string, and a view of the wrong class makes castView throw.
   */
  @UiThread
  public MagazineStoreFragment_ViewBinding(final MagazineStoreFragment target, View source) {
    this.target = target;

    View view;
    // layout_user is both a field and a click target. It is found as a plain View first and then
    // cast for the field, and the same uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_user, "field 'layoutUser' and method 'onClick'");
    target.layoutUser = Utils.castView(view, R.id.layout_user, "field 'layoutUser'", RRelativeLayout.class);
    layoutUserView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its posted reset runs on
    // the main thread, so a quick double tap reaches onClick once. target is final because the
    // anonymous listener captures it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", SupportImageView.class);
    // These two fields are bound as plain View, so no class check is made for them.
    target.layoutUserLoginNormal = Utils.findRequiredView(source, R.id.layout_user_login_normal, "field 'layoutUserLoginNormal'");
    target.layoutUserLogin = Utils.findRequiredView(source, R.id.layout_user_login, "field 'layoutUserLogin'");
    target.tvUserState = Utils.findRequiredViewAsType(source, R.id.tv_user_state, "field 'tvUserState'", TextView.class);
    target.ivUserState = Utils.findRequiredViewAsType(source, R.id.iv_user_state, "field 'ivUserState'", ImageView.class);
    target.tvUserLoginType = Utils.findRequiredViewAsType(source, R.id.tv_user_login_type, "field 'tvUserLoginType'", TextView.class);
    target.vpMagazineStoreSlider = Utils.findRequiredViewAsType(source, R.id.vp_magazine_store_slider, "field 'vpMagazineStoreSlider'", UltraViewPager.class);
    target.tvResourceModuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_resource_module_title, "field 'tvResourceModuleTitle'", TextView.class);
    // The three cover images follow the same pattern as layout_user: a typed field plus click
    // forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.iv_resource_cover_one, "field 'ivResourceCoverOne' and method 'onClick'");
    target.ivResourceCoverOne = Utils.castView(view, R.id.iv_resource_cover_one, "field 'ivResourceCoverOne'", SupportImageView.class);
    ivResourceCoverOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvResourceNameOne = Utils.findRequiredViewAsType(source, R.id.tv_resource_name_one, "field 'tvResourceNameOne'", TextView.class);
    target.tvResourceIntroOne = Utils.findRequiredViewAsType(source, R.id.tv_resource_intro_one, "field 'tvResourceIntroOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_resource_cover_two, "field 'ivResourceCoverTwo' and method 'onClick'");
    target.ivResourceCoverTwo = Utils.castView(view, R.id.iv_resource_cover_two, "field 'ivResourceCoverTwo'", SupportImageView.class);
    ivResourceCoverTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvResourceNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_resource_name_two, "field 'tvResourceNameTwo'", TextView.class);
    target.tvResourceIntroTwo = Utils.findRequiredViewAsType(source, R.id.tv_resource_intro_two, "field 'tvResourceIntroTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_resource_cover_three, "field 'ivResourceCoverThree' and method 'onClick'");
    target.ivResourceCoverThree = Utils.castView(view, R.id.iv_resource_cover_three, "field 'ivResourceCoverThree'", SupportImageView.class);
    ivResourceCoverThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvResourceNameThree = Utils.findRequiredViewAsType(source, R.id.tv_resource_name_three, "field 'tvResourceNameThree'", TextView.class);
    target.tvResourceIntroThree = Utils.findRequiredViewAsType(source, R.id.tv_resource_intro_three, "field 'tvResourceIntroThree'", TextView.class);
    // The rest of the fields up to emptyView are lookups only, with no click handling.
    target.layoutUpdated = Utils.findRequiredViewAsType(source, R.id.layout_updated, "field 'layoutUpdated'", LinearLayout.class);
    target.rvUpdatedMagazine = Utils.findRequiredViewAsType(source, R.id.rv_updated_magazine, "field 'rvUpdatedMagazine'", RecyclerView.class);
    target.rvMagazine = Utils.findRequiredViewAsType(source, R.id.rv_magazine, "field 'rvMagazine'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
    // From here on, views only receive a click listener. The description mentions just the method
    // because the fragment stores no field for them.
    view = Utils.findRequiredView(source, R.id.btn_toolbar_right, "method 'onClick'");
    btnToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_updated_magazine, "method 'onClick'");
    btnUpdatedMagazine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_resource_module_change, "method 'onClick'");
    vResourceModuleChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_magazine_store_category, "method 'onClick'");
    btnMagazineStoreCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_magazine_store_rank, "method 'onClick'");
    btnMagazineStoreRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_magazine_store_group, "method 'onClick'");
    btnMagazineStoreGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_magazine_store_story, "method 'onClick'");
    btnMagazineStoreStory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_magazine_store_category, "method 'onClick'");
    layoutMagazineStoreCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MagazineStoreFragment target = this.target;
    // A second unbind call fails here with an exception, so it never touches the fragment's fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 22 view fields are nulled so the fragment no longer references these views once it is
    // unbound.
    target.layoutUser = null;
    target.ivUserAvatar = null;
    target.layoutUserLoginNormal = null;
    target.layoutUserLogin = null;
    target.tvUserState = null;
    target.ivUserState = null;
    target.tvUserLoginType = null;
    target.vpMagazineStoreSlider = null;
    target.tvResourceModuleTitle = null;
    target.ivResourceCoverOne = null;
    target.tvResourceNameOne = null;
    target.tvResourceIntroOne = null;
    target.ivResourceCoverTwo = null;
    target.tvResourceNameTwo = null;
    target.tvResourceIntroTwo = null;
    target.ivResourceCoverThree = null;
    target.tvResourceNameThree = null;
    target.tvResourceIntroThree = null;
    target.layoutUpdated = null;
    target.rvUpdatedMagazine = null;
    target.rvMagazine = null;
    target.emptyView = null;

    // Each listener captured the fragment, so removing it stops the view from pointing back to the
    // fragment. Only then is the binding's own reference dropped.
    layoutUserView.setOnClickListener(null);
    layoutUserView = null;
    ivResourceCoverOneView.setOnClickListener(null);
    ivResourceCoverOneView = null;
    ivResourceCoverTwoView.setOnClickListener(null);
    ivResourceCoverTwoView = null;
    ivResourceCoverThreeView.setOnClickListener(null);
    ivResourceCoverThreeView = null;
    btnToolbarRight.setOnClickListener(null);
    btnToolbarRight = null;
    btnUpdatedMagazine.setOnClickListener(null);
    btnUpdatedMagazine = null;
    vResourceModuleChange.setOnClickListener(null);
    vResourceModuleChange = null;
    btnMagazineStoreCategory.setOnClickListener(null);
    btnMagazineStoreCategory = null;
    btnMagazineStoreRank.setOnClickListener(null);
    btnMagazineStoreRank = null;
    btnMagazineStoreGroup.setOnClickListener(null);
    btnMagazineStoreGroup = null;
    btnMagazineStoreStory.setOnClickListener(null);
    btnMagazineStoreStory = null;
    layoutMagazineStoreCategory.setOnClickListener(null);
    layoutMagazineStoreCategory = null;
  }
}
