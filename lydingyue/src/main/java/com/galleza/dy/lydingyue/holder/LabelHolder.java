/*
 * Caches the label TextView of a RecyclerView item so binding code can set its text without
 * looking the view up again.
 */
package com.galleza.dy.lydingyue.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;

public class LabelHolder extends RecyclerView.ViewHolder {

    public TextView label;

    public LabelHolder(View itemView) {
        super(itemView);

        label = (TextView) itemView.findViewById(R.id.tv_item_label);
    }
}
