/*
 * Shows the report reasons in the common row layout, with the cover hidden and a check mark in the
 * action slot of the picked row. Only one reason can be picked: a tap stores that row's position,
 * counted after any header rows, and redraws every row so only that row shows the mark.
 */
package com.galleza.hulu.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.common.Report;

import java.util.List;

/** The report reasons; a tap picks one (and only one). */
public class ResourceReportAdapter extends BaseQuickAdapter<Report, BaseViewHolder> {
    /**
     * -1 means nothing is picked. Positions count from the first reason, not from the header rows.
     */
    private int selectedPosition = -1;

    public ResourceReportAdapter(List<Report> data) {
        super(R.layout.item_common_row, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, Report item) {
        helper.setGone(R.id.sdv_item_cover, false);
        helper.setText(R.id.tv_item_name, item.getReason());
        // Subtracting the headers makes the index match the data list. With one header, the first
        // reason sits at adapter position 1 and gets index 0.
        final int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.setText(R.id.tv_item_action, position == selectedPosition ? "✓" : "");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at tap time, because the holder may have moved to
                // another position since it was bound.
                selectedPosition = helper.getAdapterPosition() - getHeaderLayoutCount();
                notifyDataSetChanged();
            }
        });
    }

    /** The picked reason, or -1. */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws every row so the mark moves to the new position; passing -1 clears it.
        notifyDataSetChanged();
    }
}
