/*
 * Binds magazine issues into grid cells. Each cell gets a cover image, a new-badge flag on the
 * cover view, and a caption built from the name plus the year and issue.
 */
package com.quavevex.reading.mvp.ui.magazine.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;
import com.quavevex.reading.mvp.ui.main.view.ResourceCoverView;

import java.util.List;

public class MagazineGridAdapter extends SupportQuickAdapter {

  @SuppressWarnings("unchecked")
  @Override
  protected void convert(BaseViewHolder holder, Object item) {
    convertGridItem((MyViewHolder) holder, (SimpleResource) item);
  }

  public MagazineGridAdapter(@Nullable List data) {
    super(R.layout.item_common_resource_grid, data);
  }

  protected void convertGridItem(MyViewHolder holder, SimpleResource item) {
    StringBuilder resourceDesc = new StringBuilder();
    resourceDesc.append(item.getResourceName());
    // Year and issue are appended only when both are non-empty: name "M", year "Y" and issue "7"
    // give "M Y年7期", while a missing issue leaves just "M".
    if (!TextUtils.isEmpty(item.getYear()) && !TextUtils.isEmpty(item.getIssue())) {
      resourceDesc.append(" ")
        .append(item.getYear())
        .append("年")
        .append(item.getIssue())
        .append("期");
    }
    ((ResourceCoverView) holder.getView(R.id.resource_cover_view)).setIsNew(item.getIsNew());
    holder.loadImage(R.id.iv_resource_cover, item.getCoverImageUrl(), R.color.color_img_placeholder)
        .setText(R.id.tv_resource_name, resourceDesc.toString());
  }
}
