/*
 * Binds a sectioned grid of publishers in which each SimplePublisher row carries one of three view
 * types. Type 1 is a section header showing only the name, and types 2 and 3 are left and right
 * grid cells that share the same binding. A cell with no square image falls back to a placeholder
 * showing the name. Otherwise it loads the cover and bottom images and shows a follow toggle whose
 * taps go to the item child click callback.
 */
package com.quavevex.reading.mvp.ui.publisher.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultiItemQuickAdapter;
import com.quavevex.reading.app.constant.FragmentView;
import com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher;

import java.util.List;

public class PublisherListRightAdapter extends SupportMultiItemQuickAdapter implements FragmentView {
    public PublisherListRightAdapter(List data) {
        super(data);
        addItemType(1, R.layout.item_publisher_list_group_header);
        addItemType(2, R.layout.item_publisher_list_grid_left);
        addItemType(3, R.layout.item_publisher_list_grid_right);
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // The casts require MyViewHolder holders and SimplePublisher items. Header rows are
        // SimplePublisher items too but use only getResourceName().
        bindPublisher((MyViewHolder) helper, (SimplePublisher) item);
    }

    protected void bindPublisher(@NonNull MyViewHolder helper, SimplePublisher item) {
        // View types other than 1, 2 and 3 bind nothing.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_group_title, item.getResourceName());
                break;
            case 2:
            case 3:
                // An empty or null square image URL selects the placeholder branch, which shows
                // the name and registers no follow click.
                if (TextUtils.isEmpty(item.getSquareImageUrl())) {
                    helper.setGone(R.id.layout_placeholder, true)
                            .setText(R.id.tv_resource_name, item.getResourceName());
                } else {
                    helper.loadImage(R.id.iv_resource_cover, item.getSquareImageUrl(),
                            R.color.color_img_placeholder)
                            .loadImage(R.id.iv_resource_publisher, item.getBottomImageUrl(),
                                    R.color.color_img_placeholder)
                            .setImageResource(R.id.iv_publisher_follow,
                                    item.getIsFollow() == 1 ? R.drawable.ic_publisher_item_follow_selected
                                            : R.drawable.ic_publisher_item_follow_normal)
                            .addOnClickListener(R.id.iv_publisher_follow)
                            .setGone(R.id.layout_placeholder, false);
                }
                break;
        }
    }


}
