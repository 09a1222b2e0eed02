/*
 * Shows categories in a single-choice list and marks the one whose resource id equals selectedId.
 * Changing the choice redraws every row, and getSelected scans the data for the same id.
 */
package com.galleza.hulu.common.dialog.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.store.Category;

import java.util.List;

/** The categories of a single-choice list; the chosen one is marked. */
public class CategoryAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {
    /**
     * Null or empty means nothing is chosen.
     */
    private String selectedId;

    public CategoryAdapter(List<Category> data) {
        super(R.layout.item_common_row, data);
    }

    /** Chooses the category with this id. */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        // Redraws every row so the old mark clears and the new one shows.
        notifyDataSetChanged();
    }

    /** The chosen category, or null. */
    public Category getSelected() {
        // Linear scan; if ids repeat, the first match is returned.
        for (Category category : getData()) {
            if (!TextUtils.isEmpty(selectedId) && selectedId.equals(category.getResourceId())) {
                return category;
            }
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder holder, Category item) {
        // Same test as getSelected, so the marked row and the returned category always agree.
        boolean chosen = !TextUtils.isEmpty(selectedId) && selectedId.equals(item.getResourceId());
        // The check mark is the only marker, and the cover and subtitle views are hidden on every
        // row.
        holder.setText(R.id.tv_item_name, item.getResourceName())
                .setText(R.id.tv_item_action, chosen ? "✓" : "")
                .setGone(R.id.sdv_item_cover, false)
                .setGone(R.id.tv_item_sub, false);
    }
}
