/*
 * Binds each SimpleResource in the list to an item_user_article_group row, showing a cover image
 * with a placeholder colour, the name and an article count. convert casts both the holder and the
 * item, so the list must hold only SimpleResource objects and rows must be MyViewHolder instances.
 */
package com.quavevex.reading.mvp.ui.articleGroup.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;

import java.util.List;

/**
 * packageName：com.quavevex.reading.mvp.ui.articleGroup.adapter
 */
public class ArticleGroupAdapter extends SupportQuickAdapter {

    public ArticleGroupAdapter(@Nullable List data) {
        super(R.layout.item_user_article_group, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindResource((MyViewHolder) helper, (SimpleResource) item);
    }

    /**
     * 渲染文章分组 item
     *
     * @param helper
     * @param resource
     */
    protected void bindResource(@NonNull MyViewHolder helper, SimpleResource resource) {
        // The count is joined to a fixed suffix string, so an articles count of 12 is shown as
        // "12篇文章".
        helper.loadImage(R.id.iv_resource_cover, resource.getCoverImageUrl(), R.color.color_img_placeholder)
                .setText(R.id.tv_resource_name, resource.getResourceName())
                .setText(R.id.tv_resource_item_count, resource.getArticlesCount() + "篇文章");
    }

}
