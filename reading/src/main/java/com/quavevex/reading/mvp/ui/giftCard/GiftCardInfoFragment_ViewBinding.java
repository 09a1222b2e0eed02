/*
 * Connects GiftCardInfoFragment to its inflated layout. Each annotated field is looked up by id
 * and assigned, and clicks on the send, store and intro-update buttons are sent to the fragment's
 * onClick. unbind undoes this by setting every field to null and removing the three click
 * listeners. A second call to unbind throws.
 */
package com.quavevex.reading.mvp.ui.giftCard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Holds the fragment until unbind. While it is held, the bound views and listeners point back to
 * it.
 */
public class GiftCardInfoFragment_ViewBinding implements Unbinder {
  private GiftCardInfoFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners. The intro-update
   * button has no field on the fragment, so this is its only reference.
   */
  private View viewGiftCardSend;
  private View viewGiftCardStore;
  private View viewUpdateGiftCardIntro;

  @UiThread
  public GiftCardInfoFragment_ViewBinding(final GiftCardInfoFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the layout lacks the id or the view is of a
    // different type.
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", SupportImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserIntro = Utils.findRequiredViewAsType(source, R.id.tv_user_intro, "field 'tvUserIntro'", TextView.class);
    target.ivGiftCardCover = Utils.findRequiredViewAsType(source, R.id.iv_gift_card_cover, "field 'ivGiftCardCover'", SupportImageView.class);
    target.tvGiftCardName = Utils.findRequiredViewAsType(source, R.id.tv_gift_card_name, "field 'tvGiftCardName'", TextView.class);
    target.edtGiftCardIntro = Utils.findRequiredViewAsType(source, R.id.edt_gift_card_intro, "field 'edtGiftCardIntro'", REditText.class);
    target.layoutEditGiftCardIntro = Utils.findRequiredViewAsType(source, R.id.layout_edit_gift_card_intro, "field 'layoutEditGiftCardIntro'", LinearLayout.class);
    target.tvGiftCardIntro = Utils.findRequiredViewAsType(source, R.id.tv_gift_card_intro, "field 'tvGiftCardIntro'", TextView.class);
    // The view is looked up once and then used both for the field (after a type check) and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_gift_card_send, "field 'btnGiftCardSend' and method 'onClick'");
    target.btnGiftCardSend = Utils.castView(view, R.id.btn_gift_card_send, "field 'btnGiftCardSend'", TextView.class);
    viewGiftCardSend = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view to onClick,
    // which then switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGiftCardCount = Utils.findRequiredViewAsType(source, R.id.tv_gift_card_count, "field 'tvGiftCardCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutUsers = Utils.findRequiredViewAsType(source, R.id.layout_users, "field 'layoutUsers'", RLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_gift_card_store, "field 'btnGiftCardStore' and method 'onClick'");
    target.btnGiftCardStore = Utils.castView(view, R.id.btn_gift_card_store, "field 'btnGiftCardStore'", TextView.class);
    viewGiftCardStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    // This button is bound only for its click. No field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_update_gift_card_intro, "method 'onClick'");
    viewUpdateGiftCardIntro = view;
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
    GiftCardInfoFragment target = this.target;
    // target doubles as the "already unbound" flag, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvUserIntro = null;
    target.ivGiftCardCover = null;
    target.tvGiftCardName = null;
    target.edtGiftCardIntro = null;
    target.layoutEditGiftCardIntro = null;
    target.tvGiftCardIntro = null;
    target.btnGiftCardSend = null;
    target.tvGiftCardCount = null;
    target.recyclerView = null;
    target.layoutUsers = null;
    target.btnGiftCardStore = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // handlers.
    viewGiftCardSend.setOnClickListener(null);
    viewGiftCardSend = null;
    viewGiftCardStore.setOnClickListener(null);
    viewGiftCardStore = null;
    viewUpdateGiftCardIntro.setOnClickListener(null);
    viewUpdateGiftCardIntro = null;
  }
}
