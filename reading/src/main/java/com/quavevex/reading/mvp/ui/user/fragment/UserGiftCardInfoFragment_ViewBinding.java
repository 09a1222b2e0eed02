/*
 * Binds UserGiftCardInfoFragment to its layout. Six display views are looked up and cast into the
 * fragment's fields. The store and finish buttons are also cast into fields and given debounced
 * listeners that forward to the fragment's onClick. unbind clears all eight fields, detaches both
 * listeners, and may be called only once.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.ruffian.library.widget.RTextView;

public class UserGiftCardInfoFragment_ViewBinding implements Unbinder {
  private UserGiftCardInfoFragment target;

  /**
   * Held so unbind can detach the listener; the same view also sits in the fragment's
   * btnGiftCardStore field.
   */
  private View btnGiftCardStoreView;

  private View btnFinishView;

  /**
   * Throws if any id is missing from source or a view has an unexpected type, so the layout must
   * define all eight ids.
   */
  @UiThread
  public UserGiftCardInfoFragment_ViewBinding(final UserGiftCardInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.ivUserCardCover = Utils.findRequiredViewAsType(source, R.id.iv_user_card_cover, "field 'ivUserCardCover'", SupportImageView.class);
    target.tvUserCardName = Utils.findRequiredViewAsType(source, R.id.tv_user_card_name, "field 'tvUserCardName'", TextView.class);
    target.tvUserCardNum = Utils.findRequiredViewAsType(source, R.id.tv_user_card_num, "field 'tvUserCardNum'", TextView.class);
    target.tvUserCardDate = Utils.findRequiredViewAsType(source, R.id.tv_user_card_date, "field 'tvUserCardDate'", TextView.class);
    target.tvUserCardIntro = Utils.findRequiredViewAsType(source, R.id.tv_user_card_intro, "field 'tvUserCardIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_gift_card_store, "field 'btnGiftCardStore' and method 'onClick'");
    target.btnGiftCardStore = Utils.castView(view, R.id.btn_gift_card_store, "field 'btnGiftCardStore'", TextView.class);
    btnGiftCardStoreView = view;
    // The listener captures target, which is why unbind has to remove it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", RTextView.class);
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulling this.target before clearing anything makes a second call throw IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserGiftCardInfoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.swipeRefreshLayout = null;
    target.ivUserCardCover = null;
    target.tvUserCardName = null;
    target.tvUserCardNum = null;
    target.tvUserCardDate = null;
    target.tvUserCardIntro = null;
    target.btnGiftCardStore = null;
    target.btnFinish = null;

    // Listeners are removed after the fields are cleared, so neither button still references the
    // fragment.
    btnGiftCardStoreView.setOnClickListener(null);
    btnGiftCardStoreView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
