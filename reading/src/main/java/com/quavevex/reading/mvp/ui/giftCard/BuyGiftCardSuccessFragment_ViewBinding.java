/*
 * Binds BuyGiftCardSuccessFragment's cover, name, greeting field and refresh layout from the
 * inflated layout, and sends clicks on the edit-greeting, send and records buttons to its onClick
 * through DebouncingOnClickListener. The three buttons have no fields in the fragment; this class
 * holds them only so unbind can remove their listeners. unbind clears the target first and throws
 * if called again.
 */
package com.quavevex.reading.mvp.ui.giftCard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;
import com.ruffian.library.widget.REditText;

public class BuyGiftCardSuccessFragment_ViewBinding implements Unbinder {
  private BuyGiftCardSuccessFragment target;

  /**
   * view2131361980, view2131361937 and view2131361936 are held only so unbind can detach their
   * listeners.
   */
  private View view2131361980;

  private View view2131361937;

  private View view2131361936;

  @UiThread
  public BuyGiftCardSuccessFragment_ViewBinding(final BuyGiftCardSuccessFragment target,
                                                View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field name if the id is missing or the view has another
    // type.
    target.ivGiftCardCover = Utils.findRequiredViewAsType(source, R.id.iv_gift_card_cover, "field 'ivGiftCardCover'", SupportImageView.class);
    target.tvGiftCardName = Utils.findRequiredViewAsType(source, R.id.tv_gift_card_name, "field 'tvGiftCardName'", TextView.class);
    target.edtGiftCardIntro = Utils.findRequiredViewAsType(source, R.id.edt_gift_card_intro, "field 'edtGiftCardIntro'", REditText.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    // The error message names only the method, since no fragment field holds this button.
    view = Utils.findRequiredView(source, R.id.btn_update_gift_card_intro, "method 'onClick'");
    view2131361980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gift_card_send, "method 'onClick'");
    view2131361937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gift_card_record, "method 'onClick'");
    view2131361936 = view;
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
    BuyGiftCardSuccessFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGiftCardCover = null;
    target.tvGiftCardName = null;
    target.edtGiftCardIntro = null;
    target.swipeRefreshLayout = null;

    // Detaching the listeners stops the buttons from calling the released fragment.
    view2131361980.setOnClickListener(null);
    view2131361980 = null;
    view2131361937.setOnClickListener(null);
    view2131361937 = null;
    view2131361936.setOnClickListener(null);
    view2131361936 = null;
  }
}
