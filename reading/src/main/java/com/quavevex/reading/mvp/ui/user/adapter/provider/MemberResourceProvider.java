/*
 * Binds a module row by rebuilding its horizontal container: for each child resource of the item
 * it inflates a cell, sets its name and cover image, tags the cell with the resource and adds it.
 * Every cell of a row forwards its tap to the adapter it was built with, passing the row's
 * position, so a listener must read the view's tag to learn which resource was tapped.
 */
package com.quavevex.reading.mvp.ui.user.adapter.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultipleItemRvAdapter;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResourceItem;

/**
 * The resources of a member centre module (template type 1): a cell each, the resource its tag; a
 * tap on a cell reaches the adapter's child click listener as a tap on v_resource.
 */
public class MemberResourceProvider extends SupportMultipleItemRvAdapter.ItemProvider<ModuleResourceItem, BaseViewHolder> {
    /**
     * The adapter whose child click listener receives cell taps; it must be the adapter this
     * provider is registered on, or the position passed along is meaningless.
     */
    private BaseQuickAdapter adapter;

    public MemberResourceProvider(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_member_module_resources;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ModuleResourceItem data, int position) {
        LinearLayout cells = helper.getView(R.id.layout_resources);
        // Holders are reused across items, so cells from an earlier bind are dropped first;
        // without this each rebind would append another full set.
        cells.removeAllViews();
        // An item without a child list leaves the row present but empty.
        if (data.getResources() == null) {
            return;
        }
        for (ModuleResourceItem resource : data.getResources()) {
            // attachToRoot is false so the cell gets the container's layout params but is added
            // once, by addView below.
            View cell = LayoutInflater.from(mContext).inflate(R.layout.item_member_module_resource, cells, false);
            ((TextView) cell.findViewById(R.id.tv_resource_name)).setText(resource.getResourceName());
            ((MyViewHolder) helper).loadImageInto((ImageView) cell.findViewById(R.id.iv_resource_cover),
                    resource.getCoverImageUrl(), R.color.color_img_placeholder);
            // Every cell of one row reports the same position, so this tag is the only thing that
            // tells the tapped resource apart.
            cell.setTag(resource);
            cell.setOnClickListener(v -> {
                // The listener is looked up at tap time, so one set after binding still gets taps;
                // with none set the tap does nothing.
                if (adapter.getOnItemChildClickListener() != null) {
                    adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
                }
            });
            cells.addView(cell);
        }
    }
}
