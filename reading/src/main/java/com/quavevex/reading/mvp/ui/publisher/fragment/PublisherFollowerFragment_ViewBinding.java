/*
 * Binds views from an inflated layout into fields of PublisherFollowerFragment and routes clicks
 * on two containers to the fragment's onClick. The constructor runs once per view. It looks up
 * each id in source, casts it, and stores the two clickable views in its own fields, because only
 * one of them also has a fragment field. unbind reverses this work: it clears every fragment
 * field, detaches both listeners and drops its own references. It may run only once, since the
 * nulled target makes a second call throw.
 */
package com.quavevex.reading.mvp.ui.publisher.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.ruffian.library.widget.RRelativeLayout;

public class PublisherFollowerFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value here is how a repeated
   * unbind is detected.
   */
  private PublisherFollowerFragment target;

  /**
   * Kept so unbind can detach the click listener from layout_resource; the fragment's own
   * layoutResource field is cleared separately.
   */
  private View layoutResourceView;

  /**
   * layout_user has no fragment field, so this reference is the only handle unbind has for
   * removing its listener.
   */
  private View layoutUserView;

  @UiThread
  public PublisherFollowerFragment_ViewBinding(final PublisherFollowerFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or if the view is of another class; the
    // quoted text only names the field in that error.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarLogo = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_logo, "field 'ivToolbarLogo'", SupportImageView.class);
    target.layoutToolbarContainer = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_container, "field 'layoutToolbarContainer'", FrameLayout.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", SupportImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivUserMemberType = Utils.findRequiredViewAsType(source, R.id.iv_user_member_type, "field 'ivUserMemberType'", ImageView.class);
    target.tvUserIntro = Utils.findRequiredViewAsType(source, R.id.tv_user_intro, "field 'tvUserIntro'", TextView.class);
    target.ivResourceCover = Utils.findRequiredViewAsType(source, R.id.iv_resource_cover, "field 'ivResourceCover'", SupportImageView.class);
    target.tvResourceName = Utils.findRequiredViewAsType(source, R.id.tv_resource_name, "field 'tvResourceName'", TextView.class);
    target.tvResourceIntro = Utils.findRequiredViewAsType(source, R.id.tv_resource_intro, "field 'tvResourceIntro'", TextView.class);
    // layout_resource is both a field and a click target, so it is found once as a plain View,
    // then cast, and that same View receives the listener.
    view = Utils.findRequiredView(source, R.id.layout_resource, "field 'layoutResource' and method 'onClick'");
    target.layoutResource = Utils.castView(view, R.id.layout_resource, "field 'layoutResource'", RRelativeLayout.class);
    layoutResourceView = view;
    // Both debounced listeners forward to the same onClick, which therefore has to tell the two
    // containers apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_user, "method 'onClick'");
    layoutUserView = view;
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
    PublisherFollowerFragment target = this.target;
    // A second unbind fails loudly here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.ivToolbarLogo = null;
    target.layoutToolbarContainer = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.ivUserMemberType = null;
    target.tvUserIntro = null;
    target.ivResourceCover = null;
    target.tvResourceName = null;
    target.tvResourceIntro = null;
    target.layoutResource = null;
    target.appbarLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners keeps the views from holding the anonymous listeners, each of which
    // captures target.
    layoutResourceView.setOnClickListener(null);
    layoutResourceView = null;
    layoutUserView.setOnClickListener(null);
    layoutUserView = null;
  }
}
