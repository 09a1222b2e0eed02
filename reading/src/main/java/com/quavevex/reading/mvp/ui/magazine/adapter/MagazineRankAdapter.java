/*
 * Binds ranked magazine rows, showing the cover, the name, the order number as the intro text and
 * the item's expand value as the displayed index.
 */
package com.quavevex.reading.mvp.ui.magazine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;

import java.util.List;

public class MagazineRankAdapter extends SupportQuickAdapter {

  @SuppressWarnings("unchecked")
  @Override
  protected void convert(BaseViewHolder holder, Object item) {
    convertRank((MyViewHolder) holder, (SimpleResource) item);
  }

  public MagazineRankAdapter(@Nullable List data) {
    super(R.layout.item_magazine_rank, data);
  }

  protected void convertRank(MyViewHolder holder, SimpleResource item) {
    // The expand value goes through String.valueOf because a numeric value passed to setText would
    // pick the string-resource-id overload.
    holder.loadImage(R.id.iv_resource_cover, item.getCoverImageUrl(), R.color.color_img_placeholder)
      .setText(R.id.tv_resource_name, item.getResourceName())
      .setText(R.id.tv_resource_intro, item.getOrderNumber())
      .setText(R.id.tv_resource_index, String.valueOf(item.getExpand()));
  }
}
