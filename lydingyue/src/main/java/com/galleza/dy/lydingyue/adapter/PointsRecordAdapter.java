/*
 * Shows points records in one of two layouts chosen by the record's status, 0 or 1.
 * getItemViewType returns that same status, so the ListView only passes back a recycled row of the
 * matching layout. Every row shows the record's name and "兑换码：" followed by its card number. Rows
 * with status 0 also show the expiry date, rewritten from dash-separated parts into a sentence.
 */
package com.galleza.dy.lydingyue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.modal.json.PointsRecordJSON;

import java.util.List;

public class PointsRecordAdapter extends BaseArrayAdapter<PointsRecordJSON> {
    public PointsRecordAdapter(Context context, int layoutId, List<PointsRecordJSON> pointRecords) {
        super(context, layoutId, pointRecords);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointsRecordJSON record = getItem(position);
        if (convertView == null) {
            // The layout is picked only when inflating. Reuse stays correct because
            // getItemViewType keys recycling on the same status.
            switch (record.getStatus()){
                case 0:
                    convertView = LayoutInflater.from(getContext()).inflate(
                            R.layout.point_record_item_0, null);
                    break;
                case 1:
                    convertView = LayoutInflater.from(getContext()).inflate(
                            R.layout.point_record_item_1, null);
                    break;
            }
        }
        // 复用的视图也要重新绑定当前记录的数据
        if (record.getStatus() == 0) {
            TextView dateView = (TextView) convertView.findViewById(R.id.point_record_item_date);
            String date = record.getExpiryDate();
            // The expiry date must have at least three dash-separated parts. For parts A-B-C the
            // text becomes "请于 A年B月C日 前激活".
            String[] dates = date.split("-");
            String finalDate = "请于 "+dates[0]+"年"+dates[1]+"月"+dates[2]+"日 前激活";
            dateView.setText(finalDate);
        }
        TextView titleView = (TextView) convertView.findViewById(R.id.point_record_item_title);
        TextView codeView = (TextView) convertView.findViewById(R.id.point_record_item_code);
        titleView.setText(record.getName());
        String code = "兑换码：" + record.getCardNo();
        codeView.setText(code);
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Must return a value from 0 up to getViewTypeCount() minus one, which here means a status
        // of 0 or 1.
        return getItem(position).getStatus();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
