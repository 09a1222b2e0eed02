/*
 * Multi-type adapter for points tasks that picks a row provider from each ColumnResource's
 * template type. getViewType returns that type, and registerItemProvider adds a header provider
 * and an item provider.
 */
package com.quavevex.reading.mvp.ui.user.adapter;

import androidx.annotation.Nullable;

import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultipleItemRvAdapter;
import com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResource;
import com.quavevex.reading.mvp.ui.user.adapter.provider.TaskHeaderProvider;
import com.quavevex.reading.mvp.ui.user.adapter.provider.TaskItemProvider;

import java.util.List;

public class PointsTaskAdapter extends SupportMultipleItemRvAdapter<ColumnResource, MyViewHolder> {
    public PointsTaskAdapter(@Nullable List<ColumnResource> data) {
        super(data);
        // Must follow super(data): it sets up mProviderDelegate and runs registerItemProvider, so
        // providers exist before any row binds.
        finishInitialize();
    }

    @Override
    protected int getViewType(ColumnResource entity) {
        return entity.getTemplateType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new TaskHeaderProvider(this));
        mProviderDelegate.registerProvider(new TaskItemProvider(this));
    }
}
