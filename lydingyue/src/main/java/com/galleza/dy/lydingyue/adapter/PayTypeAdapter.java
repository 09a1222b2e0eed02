/*
 * Lists payment types as rows, each showing a name and a notice. The name view is marked selected
 * when the PayType's isSelect() is true. Rows are recycled without a holder, so both text views
 * are looked up again on every bind.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.modal.PayType;

import java.util.List;

public class PayTypeAdapter extends BaseArrayAdapter<PayType> {
    private int layoutId;
    private List<PayType> payTypes;

    public PayTypeAdapter(Context context, int layoutId,
                          List<PayType> payTypes) {
        super(context, layoutId, payTypes);
        this.layoutId = layoutId;
        this.payTypes = payTypes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayType payType = getItem(position);
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(
                    layoutId, null);
        TextView nameView = (TextView) convertView.findViewById(R.id.item_price_name);
        TextView noticeView = (TextView) convertView.findViewById(R.id.item_price_notice);
        nameView.setText(payType.getName());
        noticeView.setText(payType.getNotice());
        // Both branches set the state explicitly; otherwise a recycled row would keep the previous
        // item's selection.
        if (payType.isSelect()) {
            nameView.setSelected(true);
        } else {
            nameView.setSelected(false);
        }
        return convertView;
    }
}
