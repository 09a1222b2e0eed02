/*
 * Connects an OrderInfoFragment to its inflated layout. The constructor looks up each required
 * view by id in the source view, casts it and stores it in the fragment's field. It also wires the
 * copy button to the fragment's onClick through a DebouncingOnClickListener. unbind reverses this
 * by nulling the fragment fields and removing the click listener. A second unbind throws
 * IllegalStateException because target is already null, so the fragment must not touch bound
 * fields after unbind or before the constructor has run.
 */
package com.quavevex.reading.mvp.ui.user.fragment;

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
import com.quavevex.reading.R;

public class OrderInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the binding as cleared.
   */
  private OrderInfoFragment target;

  /**
   * Kept so unbind can remove the listener from the same button it was set on.
   */
  private View orderNumberCopyView;

  @UiThread
  public OrderInfoFragment_ViewBinding(final OrderInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if an id is missing from the
    // layout or the view has a different type, so layout and field declarations must agree.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    target.tvOrderUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_order_user_info, "field 'tvOrderUserInfo'", TextView.class);
    target.tvOrderUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_user_address, "field 'tvOrderUserAddress'", TextView.class);
    target.layoutGoodsSubstantial = Utils.findRequiredViewAsType(source, R.id.layout_goods_substantial, "field 'layoutGoodsSubstantial'", LinearLayout.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductPromotion = Utils.findRequiredViewAsType(source, R.id.tv_product_promotion, "field 'tvProductPromotion'", TextView.class);
    target.tvProductFreight = Utils.findRequiredViewAsType(source, R.id.tv_product_freight, "field 'tvProductFreight'", TextView.class);
    target.tvProductPayment = Utils.findRequiredViewAsType(source, R.id.tv_product_payment, "field 'tvProductPayment'", TextView.class);
    target.layoutGoodsVirtual = Utils.findRequiredViewAsType(source, R.id.layout_goods_virtual, "field 'layoutGoodsVirtual'", LinearLayout.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", TextView.class);
    target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recycler_view_goods, "field 'recyclerViewGoods'", RecyclerView.class);
    target.recyclerViewCard = Utils.findRequiredViewAsType(source, R.id.recycler_view_card, "field 'recyclerViewCard'", RecyclerView.class);
    // The copy button has no field in the fragment; it is looked up only to attach the click
    // listener, and the description names the method it serves.
    view = Utils.findRequiredView(source, R.id.btn_order_number_copy, "method 'onClick'");
    orderNumberCopyView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // copies and shows the toast once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the resets below still reach the
    // fragment.
    OrderInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a repeated unbind fails at the check above instead of
    // running twice.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.layoutAddress = null;
    target.tvOrderUserInfo = null;
    target.tvOrderUserAddress = null;
    target.layoutGoodsSubstantial = null;
    target.tvProductPrice = null;
    target.tvProductPromotion = null;
    target.tvProductFreight = null;
    target.tvProductPayment = null;
    target.layoutGoodsVirtual = null;
    target.tvOrderCount = null;
    target.tvOrderPrice = null;
    target.tvOrderNumber = null;
    target.tvOrderDate = null;
    target.recyclerViewGoods = null;
    target.recyclerViewCard = null;

    // The anonymous listener captures the fragment, so removing it cuts the path from the button
    // back to the fragment.
    orderNumberCopyView.setOnClickListener(null);
    orderNumberCopyView = null;
  }
}
