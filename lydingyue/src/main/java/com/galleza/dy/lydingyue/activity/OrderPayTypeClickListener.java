/*
 * Selects a payment type in OrderActivity. A click on a new position clears the flag on every
 * entry of the static priceList, marks the clicked entry, redraws the list and shows its price.
 */
package com.galleza.dy.lydingyue.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galleza.dy.lydingyue.adapter.PayTypeAdapter;
import com.galleza.dy.lydingyue.modal.PayType;

class OrderPayTypeClickListener implements AdapterView.OnItemClickListener {
    final OrderActivity activity;
    final PayTypeAdapter payTypeAdapter;

    OrderPayTypeClickListener(OrderActivity ac, PayTypeAdapter adapter) {
        this.activity = ac;
        this.payTypeAdapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click on the position that is already selected does nothing, so the list is not
        // redrawn.
        if (position != activity.selectedIndex) {
            activity.selectedIndex = position;
            for (PayType type : OrderActivity.priceList) {
                type.setIsSelect(false);
            }
            OrderActivity.priceList.get(position).setIsSelect(true);
            payTypeAdapter.notifyDataSetChanged();
            activity.priceText.setText(OrderActivity.priceList.get(position).getPrice());
        }
    }
}
