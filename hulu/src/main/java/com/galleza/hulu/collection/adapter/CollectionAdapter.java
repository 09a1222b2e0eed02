package com.galleza.hulu.collection.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resource.SimpleItem;

import java.util.List;

/**
 * The articles of a collection page: cover, title and summary, with a "more" button whose tap is
 * the row's child click.
 */
public class CollectionAdapter<T extends SimpleItem> extends BaseQuickAdapter<T, BaseViewHolder> {
    /** The rows of a collection (folder) page. */
    public static final int TYPE_COLLECTION = 1;
    private final int type;

    public CollectionAdapter(List<T> data, int type) {
        super(R.layout.item_multiple_article, data);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    protected void convert(BaseViewHolder holder, T item) {
        ((SimpleDraweeView) holder.getView(R.id.sdv_item_cover)).setImageURI(item.getCoverImage());
        holder.setText(R.id.tv_item_name, item.getTitle())
                .setText(R.id.tv_item_sub, item.getSummary())
                .setText(R.id.btn_multiple_resource_more, "···")
                .addOnClickListener(R.id.btn_multiple_resource_more);
    }
}
