/*
 * Connects a UserCenterFragment to its inflated layout. The constructor looks up each required
 * view in the source hierarchy, stores typed references into the fragment's fields, and attaches
 * click listeners that all forward to the fragment's single onClick. The binding keeps its own
 * reference to every clickable view so that unbind can later detach those listeners and clear the
 * fragment's fields. Fourteen fragment fields are assigned and eighteen views get listeners; three
 * views are in both groups. unbind may run only once per binding, and a second call throws.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.ruffian.library.widget.RTextView;

/**
 * Implements Butter Knife's Unbinder, so the owner can release every binding below with one unbind
 * call.
 */
public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private UserCenterFragment target;

  /**
   * Kept only so unbind can remove the click listener; the same view instance is also cast into
   * the fragment's tvUserSign field.
   */
  private View tvUserSignView;

  private View layoutMemberCardVipView;

  private View layoutMemberCardNormalView;

  /**
   * From here on the views are bound for clicks alone. The fragment has no field for them, so
   * these references are the only way unbind can reach them to detach their listeners.
   */
  private View btnToolbarRightView;

  private View layoutUserView;

  private View layoutUserIncomeMoneyView;

  private View layoutUserUpdateView;

  private View btnUserCardBagView;

  private View btnUserOrderView;

  private View btnUserGiftCardView;

  private View btnUserCdkeyView;

  private View layoutAppUpdateView;

  private View layoutMallView;

  private View layoutWechatServiceView;

  private View layoutUseHelpView;

  private View layoutAppShareView;

  private View layoutAppCommentView;

  private View layoutAboutUsView;

  /**
   * Must run on the main thread; source is the root of the inflated layout. Every lookup throws if
   * its id is absent, so the layout has to contain all of these ids.
   */
  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a listener and a stored reference.
    View view;
    // findRequiredViewAsType finds and casts in one step. The quoted description names the field
    // in the exception raised when the view is missing or has the wrong type.
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", SupportImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivUserMemberType = Utils.findRequiredViewAsType(source, R.id.iv_user_member_type, "field 'ivUserMemberType'", ImageView.class);
    target.tvUserSource = Utils.findRequiredViewAsType(source, R.id.tv_user_source, "field 'tvUserSource'", RTextView.class);
    target.layoutUserSign = Utils.findRequiredViewAsType(source, R.id.layout_user_sign, "field 'layoutUserSign'", CardView.class);
    // Found as a plain View first because the same instance is cast into the field, remembered for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_user_sign, "field 'tvUserSign' and method 'onClick'");
    target.tvUserSign = Utils.castView(view, R.id.tv_user_sign, "field 'tvUserSign'", RTextView.class);
    tvUserSignView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // processed, then passes the clicked view to the fragment's shared onClick. The anonymous
    // class captures target, which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUserGold = Utils.findRequiredViewAsType(source, R.id.tv_user_gold, "field 'tvUserGold'", TextView.class);
    target.tvUserIncomeMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_income_money, "field 'tvUserIncomeMoney'", TextView.class);
    target.tvUserUseTime = Utils.findRequiredViewAsType(source, R.id.tv_user_use_time, "field 'tvUserUseTime'", TextView.class);
    target.tvUserValidDate = Utils.findRequiredViewAsType(source, R.id.tv_user_valid_date, "field 'tvUserValidDate'", TextView.class);
    target.tvUserState = Utils.findRequiredViewAsType(source, R.id.tv_user_state, "field 'tvUserState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_member_card_vip, "field 'layoutMemberCardVip' and method 'onClick'");
    target.layoutMemberCardVip = Utils.castView(view, R.id.layout_member_card_vip, "field 'layoutMemberCardVip'", FrameLayout.class);
    layoutMemberCardVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_member_card_normal, "field 'layoutMemberCardNormal' and method 'onClick'");
    target.layoutMemberCardNormal = Utils.castView(view, R.id.layout_member_card_normal, "field 'layoutMemberCardNormal'", FrameLayout.class);
    layoutMemberCardNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // swipeRefreshLayout is bound only as a field; no listener is attached to it here.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    // The lookup description names only the method because this view has no matching fragment
    // field; it is stored solely in btnToolbarRightView.
    view = Utils.findRequiredView(source, R.id.btn_toolbar_right, "method 'onClick'");
    btnToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user, "method 'onClick'");
    layoutUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each remaining click-only view follows the same three steps: required lookup, remember for
    // unbind, attach a debounced listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.layout_user_income_money, "method 'onClick'");
    layoutUserIncomeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_update, "method 'onClick'");
    layoutUserUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_card_bag, "method 'onClick'");
    btnUserCardBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_order, "method 'onClick'");
    btnUserOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_gift_card, "method 'onClick'");
    btnUserGiftCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_cdkey, "method 'onClick'");
    btnUserCdkeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_app_update, "method 'onClick'");
    layoutAppUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mall, "method 'onClick'");
    layoutMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wechat_service, "method 'onClick'");
    layoutWechatServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_use_help, "method 'onClick'");
    layoutUseHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_app_share, "method 'onClick'");
    layoutAppShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_app_comment, "method 'onClick'");
    layoutAppCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_us, "method 'onClick'");
    layoutAboutUsView = view;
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
    UserCenterFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears all fourteen view fields, so the fragment no longer points at views of the torn-down
    // layout.
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.ivUserMemberType = null;
    target.tvUserSource = null;
    target.layoutUserSign = null;
    target.tvUserSign = null;
    target.tvUserGold = null;
    target.tvUserIncomeMoney = null;
    target.tvUserUseTime = null;
    target.tvUserValidDate = null;
    target.tvUserState = null;
    target.layoutMemberCardVip = null;
    target.layoutMemberCardNormal = null;
    target.swipeRefreshLayout = null;

    // Each listener is removed before its view reference is dropped. Otherwise the views would
    // keep the fragment reachable through the captured target.
    tvUserSignView.setOnClickListener(null);
    tvUserSignView = null;
    layoutMemberCardVipView.setOnClickListener(null);
    layoutMemberCardVipView = null;
    layoutMemberCardNormalView.setOnClickListener(null);
    layoutMemberCardNormalView = null;
    btnToolbarRightView.setOnClickListener(null);
    btnToolbarRightView = null;
    layoutUserView.setOnClickListener(null);
    layoutUserView = null;
    layoutUserIncomeMoneyView.setOnClickListener(null);
    layoutUserIncomeMoneyView = null;
    layoutUserUpdateView.setOnClickListener(null);
    layoutUserUpdateView = null;
    btnUserCardBagView.setOnClickListener(null);
    btnUserCardBagView = null;
    btnUserOrderView.setOnClickListener(null);
    btnUserOrderView = null;
    btnUserGiftCardView.setOnClickListener(null);
    btnUserGiftCardView = null;
    btnUserCdkeyView.setOnClickListener(null);
    btnUserCdkeyView = null;
    layoutAppUpdateView.setOnClickListener(null);
    layoutAppUpdateView = null;
    layoutMallView.setOnClickListener(null);
    layoutMallView = null;
    layoutWechatServiceView.setOnClickListener(null);
    layoutWechatServiceView = null;
    layoutUseHelpView.setOnClickListener(null);
    layoutUseHelpView = null;
    layoutAppShareView.setOnClickListener(null);
    layoutAppShareView = null;
    layoutAppCommentView.setOnClickListener(null);
    layoutAppCommentView = null;
    // Last listener removed; after this the binding holds no view or fragment references.
    layoutAboutUsView.setOnClickListener(null);
    layoutAboutUsView = null;
  }
}
