/*
 * Binds resource list rows for five view types, 37, 38, 45, 46 and 47, which all share one layout.
 * convertResourceList picks which of two text lines to show, and what they contain, from the row's
 * view type. It then sets the cover and the title for every type it handles.
 */
package com.quavevex.reading.mvp.ui.main.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultiItemQuickAdapter;
import com.quavevex.reading.app.contract.ColumnItemType;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;

import java.util.List;

// Multi-item adapter for resource list with differentiated secondary text rendering.
public class ResourceListAdapter extends SupportMultiItemQuickAdapter implements ColumnItemType {

    public ResourceListAdapter(List data) {
        super(data);
        // All five types use the same layout. They differ only in the text-line choices made in
        // convertResourceList.
        addItemType(38, R.layout.item_common_resource_list);
        addItemType(46, R.layout.item_common_resource_list);
        addItemType(45, R.layout.item_common_resource_list);
        addItemType(37, R.layout.item_common_resource_list);
        addItemType(47, R.layout.item_common_resource_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        convertResourceList((MyViewHolder) helper, (SimpleResource) item);
    }

    protected void convertResourceList(@NonNull MyViewHolder helper, SimpleResource item) {
        // Only the five registered types get past this switch. Any other view type returns early
        // and leaves the row unbound.
        switch (helper.getItemViewType()) {
            case 37:
            case 38:
                break;
            case 45:
            case 46:
            case 47:
                break;
            default:
                return;
        }
        // Type 38 shows the year and issue in the intro line and hides the subtitle.
        if (helper.getItemViewType() == 38) {
            helper.setText(R.id.tv_resource_intro, item.getYear() + "年" + item.getIssue() + "期")
                    .setGone(R.id.tv_resource_intro, true)
                    .setGone(R.id.tv_resource_subtitle, false);
        } else if (helper.getItemViewType() == 46) {
            helper.setText(R.id.tv_resource_intro, item.getAuthor())
                    .setText(R.id.tv_resource_subtitle, item.getSummary())
                    .setGone(R.id.tv_resource_intro, true)
                    .setGone(R.id.tv_resource_subtitle, true);
        } else {
            // Types 37, 45 and 47 fall here. They hide the intro and show only the summary as the
            // subtitle. Each branch sets both lines' visibility, so a recycled row never keeps the
            // other type's layout.
            helper.setText(R.id.tv_resource_subtitle, item.getSummary())
                    .setGone(R.id.tv_resource_intro, false)
                    .setGone(R.id.tv_resource_subtitle, true);
        }
        helper.loadImage(R.id.iv_resource_cover, item.getCoverImageUrl(),
                R.color.color_img_placeholder)
                .setText(R.id.tv_resource_title, item.getResourceName());
    }
}
