package com.galleza.hulu.main.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resourcev2.SimpleResource;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.main.adapter.BaseDelegateAdapter;
import com.galleza.hulu.resource.ui.ResourceListActivity;
import com.galleza.hulu.thor.ArticleRouter;

import java.util.List;

/**
 * The blocks of the magazine part's recommended page: a category's title, its resources as a
 * list, a section (a grid of three), a group (a grid of two), and the row of entries. A tap on a
 * resource opens its address when it has one, else the resource.
 */
public class HeaderAdapter {
    public static final int TYPE_LIST = 1;
    public static final int TYPE_SECTION = 2;
    public static final int TYPE_GROUP = 4;
    public static final int TYPE_TITLE = 102;
    public static final int TYPE_ENTRY = 105;

    private final Context context;

    public HeaderAdapter(Context context) {
        this.context = context;
    }

    /** Cover, name and, where the row has one, the subtitle of a resource; a tap opens it. */
    public static void bind(final Context context, BaseViewHolder holder, final SimpleResource resource) {
        ViewUtils2.loadImage((SimpleDraweeView) holder.getView(R.id.sdv_home_cover), resource.getCoverImage());
        holder.setText(R.id.tv_home_name, resource.getResourceName());
        if (holder.getView(R.id.tv_home_intro) != null) {
            holder.setText(R.id.tv_home_intro, resource.getSubTitle() != null ? resource.getSubTitle() : "");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(resource.getAppUrl())) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(resource.getAppUrl())));
                } else {
                    ArticleRouter.open(context, resource.getResourceId(), resource.getResourceType());
                }
            }
        });
    }

    /** A category's title; a tap opens the whole category. */
    public BaseDelegateAdapter createTitleAdapter(String id, final String resourceId, final String title, final int templateType) {
        return new BaseDelegateAdapter(context, new SingleLayoutHelper(), R.layout.item_home_title, 1, TYPE_TITLE) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                holder.setText(R.id.tv_home_title, title);
                holder.setText(R.id.tv_home_title_sub, "");
                holder.setVisible(R.id.tv_home_title_more, !TextUtils.isEmpty(resourceId));
                holder.itemView.setOnClickListener(TextUtils.isEmpty(resourceId) ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ResourceListActivity.start(context, resourceId, title, templateType);
                    }
                });
            }
        };
    }

    /** The resources one a row, picture on the left. */
    public BaseDelegateAdapter createListAdapter(final List<SimpleResource> resources) {
        return new BaseDelegateAdapter(context, new LinearLayoutHelper(), R.layout.item_home_row_image_left, resources.size(), TYPE_LIST) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                bind(context, holder, resources.get(position));
            }
        };
    }

    public BaseDelegateAdapter createSectionAdapter(List<SimpleResource> resources) {
        return grid(resources, 3, TYPE_SECTION);
    }

    public BaseDelegateAdapter createGroupAdapter(List<SimpleResource> resources) {
        return grid(resources, 2, TYPE_GROUP);
    }

    /** The entries (categories, member areas, columns) side by side. */
    public BaseDelegateAdapter createEntryAdapter(List<SimpleResource> resources) {
        return grid(resources, Math.max(1, resources.size()), TYPE_ENTRY);
    }

    private BaseDelegateAdapter grid(final List<SimpleResource> resources, int columns, int type) {
        GridLayoutHelper helper = new GridLayoutHelper(columns);
        helper.setAutoExpand(false);
        return new BaseDelegateAdapter(context, helper, R.layout.item_home_grid, resources.size(), type) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                bind(context, holder, resources.get(position));
            }
        };
    }
}
