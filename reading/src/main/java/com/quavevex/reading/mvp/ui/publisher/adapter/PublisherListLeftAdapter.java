/*
 * Renders the group names of a publisher list as plain text rows and highlights one row as
 * selected by text color. selectedPosition starts at 0, so the first row is highlighted until
 * setSelectedPosition is called.
 */
package com.quavevex.reading.mvp.ui.publisher.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;

import java.util.List;

public class PublisherListLeftAdapter extends SupportQuickAdapter {
    /**
     * This is compared against each holder's adapter position, so a value outside the list
     * highlights no row.
     */
    private int selectedPosition;

    public PublisherListLeftAdapter(@Nullable List data) {
        super(R.layout.item_publisher_list_group_name, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindGroupName((MyViewHolder) helper, (String) item);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row, so the previously selected row loses its dark color and the new one
        // gains it.
        notifyDataSetChanged();
    }

    protected void bindGroupName(@NonNull MyViewHolder helper, String item) {

        int position = helper.getAdapterPosition();
        // The selected row uses text_3F3F3C and every other row uses text_8C8B92.
        helper.setTextColor(R.id.tv_group_name,
                ContextCompat.getColor(mContext, selectedPosition == position ? R.color.text_3F3F3C : R.color.text_8C8B92))
                .setText(R.id.tv_group_name, item);
    }
}
