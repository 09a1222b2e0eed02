/*
 * Renders exchange offers as rows showing the price, the name and the points cost with a 积分
 * suffix, so 100 points is shown as 100 积分.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.modal.json.ExchangeJSON;

import java.util.List;

public class ExchangeAdapter extends BaseArrayAdapter<ExchangeJSON> {

    public ExchangeAdapter(Context context, int resource, List<ExchangeJSON> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExchangeJSON magazine = getItem(position);
        // Only new rows are inflated, always from the exchanga_item layout rather than the
        // constructor's resource. The three views are looked up again on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.exchanga_item, null);
        }
        TextView price = (TextView) convertView.findViewById(R.id.exchanga_price);
        TextView describe = (TextView) convertView.findViewById(R.id.exchanga_describe);
        TextView point = (TextView) convertView.findViewById(R.id.exchanga_point);
        price.setText(String.valueOf(magazine.getPrice()));
        describe.setText(magazine.getName());
        point.setText((magazine.getPoints() + " 积分"));
        return convertView;
    }

}
