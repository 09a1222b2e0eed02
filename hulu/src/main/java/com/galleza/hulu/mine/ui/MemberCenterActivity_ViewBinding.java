/*
 * Connects a MemberCenterActivity's view fields to views found by id under a root view. It also
 * gives the open-membership button a debounced click handler that calls the activity's
 * onViewClicked. Each lookup is required, so Butter Knife's Utils throws when an id is missing or
 * a view has the wrong type. unbind reverses the binding by nulling every field and detaching the
 * listener, and a second call throws because target has already been cleared.
 */
package com.galleza.hulu.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;

import me.relex.circleindicator.CircleIndicator;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still remove the button's listener
   * after target.btnOpenMembership has been nulled.
   */
  private View viewBtnOpenMembership;

  @UiThread
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
    this.target = target;

    View view;
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivUserMemberAll = Utils.findRequiredViewAsType(source, R.id.iv_user_member_all, "field 'ivUserMemberAll'", ImageView.class);
    target.ivUserMemberLiterature = Utils.findRequiredViewAsType(source, R.id.iv_user_member_literature, "field 'ivUserMemberLiterature'", ImageView.class);
    target.tvUserIntro = Utils.findRequiredViewAsType(source, R.id.tv_user_intro, "field 'tvUserIntro'", TextView.class);
    target.ultraViewpager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'ultraViewpager'", UltraViewPager.class);
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'viewPagerIndicator'", CircleIndicator.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The description string is used only in the error message thrown when the id is not found.
    view = Utils.findRequiredView(source, R.id.btn_open_membership, "field 'btnOpenMembership' and method 'onViewClicked'");
    target.btnOpenMembership = Utils.castView(view, R.id.btn_open_membership, "field 'btnOpenMembership'", TextView.class);
    viewBtnOpenMembership = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // keeps a double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCenterActivity target = this.target;
    // Clearing this.target first makes any later unbind throw instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.ivUserMemberAll = null;
    target.ivUserMemberLiterature = null;
    target.tvUserIntro = null;
    target.ultraViewpager = null;
    target.viewPagerIndicator = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.btnOpenMembership = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // no longer keeps it reachable.
    viewBtnOpenMembership.setOnClickListener(null);
    viewBtnOpenMembership = null;
  }
}
