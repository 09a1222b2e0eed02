/*
 * Connects BuyGiftCardFragment's bound fields and button clicks to its inflated layout and undoes
 * that in unbind. The constructor looks up each view by id, failing if a required view is missing
 * or has the wrong type, and routes the minus, plus and submit buttons to the fragment's onClick
 * through DebouncingOnClickListener, which drops rapid repeat clicks. The three button views are
 * kept in fields so unbind can remove their listeners, and unbind may run only once.
 */
package com.quavevex.reading.mvp.ui.giftCard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevex.commonres.widget.MySwipeRefreshLayout;
import com.quavevex.commonres.widget.ScrollFixedRecyclerview;
import com.quavevex.commonres.widget.SupportImageView;
import com.quavevex.reading.R;

public class BuyGiftCardFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private BuyGiftCardFragment target;

  /**
   * view2131361940, view2131361939 and view2131361971 are kept only so unbind can detach the click
   * listeners set in the constructor.
   */
  private View view2131361940;

  private View view2131361939;

  private View view2131361971;

  @UiThread
  public BuyGiftCardFragment_ViewBinding(final BuyGiftCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.ivGiftCardCover = Utils.findRequiredViewAsType(source, R.id.iv_gift_card_cover, "field 'ivGiftCardCover'", SupportImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ScrollFixedRecyclerview.class);
    // Each button is looked up once, cast for its field, remembered for unbind, and given a
    // listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.btn_goods_subtract, "field 'btnGoodsSubtract' and method 'onClick'");
    target.btnGoodsSubtract = Utils.castView(view, R.id.btn_goods_subtract, "field 'btnGoodsSubtract'", ImageView.class);
    view2131361940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtGoodsCount = Utils.findRequiredViewAsType(source, R.id.edt_goods_count, "field 'edtGoodsCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_goods_add, "field 'btnGoodsAdd' and method 'onClick'");
    target.btnGoodsAdd = Utils.castView(view, R.id.btn_goods_add, "field 'btnGoodsAdd'", ImageView.class);
    view2131361939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    view2131361971 = view;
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
    BuyGiftCardFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed view hierarchy.
    target.ivGiftCardCover = null;
    target.recyclerView = null;
    target.btnGoodsSubtract = null;
    target.edtGoodsCount = null;
    target.btnGoodsAdd = null;
    target.swipeRefreshLayout = null;
    target.btnSubmit = null;

    // Removing the listeners stops the buttons from calling into the fragment after release.
    view2131361940.setOnClickListener(null);
    view2131361940 = null;
    view2131361939.setOnClickListener(null);
    view2131361939 = null;
    view2131361971.setOnClickListener(null);
    view2131361971 = null;
  }
}
