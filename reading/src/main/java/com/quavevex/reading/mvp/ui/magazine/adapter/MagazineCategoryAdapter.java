/*
 * Fills a list of magazine category cells with a cover image and a name. Each cover's left margin
 * is set by whether its adapter position is even or odd, so neighbouring cells get different
 * insets.
 */
package com.quavevex.reading.mvp.ui.magazine.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.model.entity.resource.expand.ColumnResource;

import java.util.List;

public class MagazineCategoryAdapter extends SupportQuickAdapter {

  @SuppressWarnings("unchecked")
  @Override
  protected void convert(BaseViewHolder holder, Object item) {
    // Every item in the data list must be a ColumnResource, or this cast fails at bind time.
    convertColumn((MyViewHolder) holder, (ColumnResource) item);
  }

  public MagazineCategoryAdapter(@Nullable List data) {
    super(R.layout.item_magazine_category, data);
  }

  protected void convertColumn(MyViewHolder holder, ColumnResource item) {
    // The cover's parent must be a RelativeLayout, because its layout params are cast to that type
    // and changed in place.
    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((ImageView) holder.getView(R.id.iv_resource_cover)).getLayoutParams();
    // left margin alternates between even and odd positions
    if (holder.getAdapterPosition() % 2 == 0) {
      lp.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.public_left_20);
    } else {
      lp.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.public_left_25);
    }
    holder.loadImage(R.id.iv_resource_cover, item.getCoverImageUrl(), R.color.color_img_placeholder)
        .setText(R.id.tv_resource_name, item.getResourceName());
  }
}
