/*
 * Binds a publisher row (avatar, name and formatted publication date) followed by a set of child
 * views in ll_container, one per resource in the module. bindResource reuses
 * ModuleResourceItemView children left from an earlier bind, creates only the missing ones and
 * removes the surplus. Each new child forwards its click to the adapter's item-child listener.
 */
package com.quavevex.reading.mvp.ui.user.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.app.util.DateFormatter;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResource;
import com.quavevex.reading.mvp.model.entity.resource.expand.ModuleResourceItem;

import java.util.List;

public class UserResourceUpdatedAdapter extends SupportQuickAdapter {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindResource((MyViewHolder) helper, (ModuleResource) item);
    }

    public UserResourceUpdatedAdapter(@Nullable List data) {
        super(R.layout.item_user_resource_updated, data);
    }

    protected void bindResource(@NonNull MyViewHolder holder, ModuleResource resource) {
        holder
                .loadImage(R.id.iv_publisher_avatar, resource.getDisplayImageUrl())
                .setText(R.id.tv_publisher_name, resource.getResourceName())
                .setText(R.id.tv_publisher_intro, DateFormatter.format(resource.getPubDate(), "MM月dd日") + "上新");
        LinearLayout childContainer = holder.itemView.findViewById(R.id.ll_container);
        List<ModuleResourceItem> resourceItems = resource.getResources();
        int newChildCount = resourceItems.size();
        int oldChildCount = childContainer.getChildCount();
        int index;
        // Child i shows resource i. A reusable view at that slot is shown again, any other view
        // there is hidden, and when nothing is reused a new view is appended to the container.
        for (index = 0; index < newChildCount; index++) {
            View childView = childContainer.getChildAt(index);
            ModuleResourceItemView resourceItemView = null;
            if (childView instanceof ModuleResourceItemView) {
                resourceItemView = (ModuleResourceItemView) childView;
                resourceItemView.setVisibility(View.VISIBLE);
            } else if (childView != null) {
                childView.setVisibility(View.GONE);
            }
            if (resourceItemView == null) {
                resourceItemView = new ModuleResourceItemView(mContext, holder.getImageLoader());
                // Every child carries v_resource as its id, so the child-click listener can tell
                // these clicks apart.
                resourceItemView.setId(R.id.v_resource);
                // Set once at creation; the position is read from the holder at click time, so a
                // reused child reports the row it currently sits in.
                resourceItemView.setOnClickListener(view -> onChildClick(holder, view));
                childContainer.addView(resourceItemView);
            }
            resourceItemView.bind(resourceItems.get(index));
        }
        // After the loop, index equals the new count. For example, 5 old children and 3 resources
        // keep 0 to 2 and remove 2 views starting at 3, while 2 old and 4 new keep both and add 2.
        if (index < oldChildCount) {
            // remove redundant views
            childContainer.removeViews(index, oldChildCount - index);
        }
    }

    private void onChildClick(MyViewHolder holder, View view) {
        // Clicks are dropped when no item-child listener is set.
        if (getOnItemChildClickListener() != null) {
            getOnItemChildClickListener().onItemChildClick(this, view, holder.getLayoutPosition());
        }
    }
}
