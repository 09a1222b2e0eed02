/*
 * Maps view type 0 to the task header layout and, on each bind, writes the column's resource name
 * into the title view. The adapter passed in is only kept and returned by getAdapter; binding does
 * not use it.
 */
package com.quavevex.reading.mvp.ui.user.adapter.provider;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultipleItemRvAdapter;
import com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResource;

/**
 * The head of a group of points tasks (template type 0): its name.
 */
public class TaskHeaderProvider extends SupportMultipleItemRvAdapter.ItemProvider<ColumnResource, MyViewHolder> {
    private BaseQuickAdapter adapter;

    public TaskHeaderProvider(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public int viewType() {
        // The multi-type adapter picks a provider by this number, so it must differ from every
        // other provider registered on the same adapter.
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_points_task_header;
    }

    @Override
    public void convert(@NonNull MyViewHolder helper, ColumnResource data, int position) {
        helper.setText(R.id.tv_task_title, data.getResourceName());
    }
}
