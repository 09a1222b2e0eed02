/*
 * Binds each task response to a row showing its 1-based position with the task name, and its
 * points with a plus sign, reusing rows the ListView hands back.
 */
package com.galleza.dy.lydingyue.view.red_context;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.modal.json.AddTaskResponJSON;

import java.util.List;

public class RedContextAdapter extends ArrayAdapter<AddTaskResponJSON> {
    public RedContextAdapter(Context context, int resource, List<AddTaskResponJSON> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddTaskResponJSON item = getItem(position);
        if (convertView == null) {
            // Inflated with a null parent, so layout params on the row's root in the XML are not
            // applied.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.red_context_item, null);
        }
        TextView titleView = (TextView) convertView.findViewById(R.id.red_context_title);
        TextView numberView = (TextView) convertView.findViewById(R.id.red_context_number);
        // Position is zero-based, so the first item with name "A" is shown as "1. A".
        titleView.setText((position + 1) + ". " + item.getTaskName());
        numberView.setText("+" + item.getGivenPoints());
        return convertView;
    }
}
