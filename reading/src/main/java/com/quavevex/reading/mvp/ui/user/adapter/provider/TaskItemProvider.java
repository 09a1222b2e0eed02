package com.quavevex.reading.mvp.ui.user.adapter.provider;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultipleItemRvAdapter;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResource;

/**
 * A points task (template type 1): its name, its points and the button to do it, whose tag is the
 * task's first resource (the page it opens); a tap on the button reaches the adapter's child click
 * listener as a tap on v_resource.
 */
public class TaskItemProvider extends SupportMultipleItemRvAdapter.ItemProvider<ColumnResource, MyViewHolder> {
    private BaseQuickAdapter adapter;

    public TaskItemProvider(BaseQuickAdapter adapter) {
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
        return R.layout.item_points_task;
    }

    @Override
    public void convert(@NonNull MyViewHolder helper, ColumnResource data, int position) {
        SimpleResource task = data.getResources() == null || data.getResources().isEmpty() ? null : data.getResources().get(0);
        helper.setText(R.id.tv_task_name, data.getResourceName())
                .setText(R.id.tv_task_note, data.getResourceNote())
                .setGone(R.id.v_resource, task != null);
        View button = helper.getView(R.id.v_resource);
        button.setTag(task);
        if (task != null) {
            helper.setText(R.id.v_resource, task.getResourceName());
            button.setOnClickListener(v -> {
                if (adapter.getOnItemChildClickListener() != null) {
                    adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
                }
            });
        }
    }
}
