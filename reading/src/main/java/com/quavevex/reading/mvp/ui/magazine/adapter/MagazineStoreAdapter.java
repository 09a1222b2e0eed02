/*
 * Lays out the magazine store as mixed rows: module headers with a more button, advertisement
 * banners and issue grid cells, each bound by its view type. Clicks on the more button and the ad
 * cover are registered as child clicks, so they reach the adapter's child-click listener instead
 * of the whole-row click.
 */
package com.quavevex.reading.mvp.ui.magazine.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultiItemQuickAdapter;
import com.quavevex.reading.app.constant.MultiItemTypeProvider;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResource;

import java.util.List;

public class MagazineStoreAdapter extends SupportMultiItemQuickAdapter implements MultiItemTypeProvider {

  @SuppressWarnings("unchecked")
  @Override
  protected void convert(@NonNull BaseViewHolder holder, Object item) {
    convertStoreItem((MyViewHolder) holder, (SimpleResource) item);
  }

  public MagazineStoreAdapter(List data) {
    super(data);
    addItemType(3, R.layout.item_magazine_list_column);
    addItemType(6, R.layout.item_magazine_list_ad);
    // Only types 3, 6 and 2 have layouts here, and convertStoreItem handles exactly these.
    addItemType(2, R.layout.item_common_resource_grid);
  }

  protected void convertStoreItem(@NonNull MyViewHolder holder, SimpleResource item) {
    switch (holder.getItemViewType()) {
      case 3:
        // The module header text comes from the item's intro field, not its name.
        holder.setText(R.id.tv_module_name, item.getIntro())
          .addOnClickListener(R.id.btn_module_more);
        break;
      case 2: {
        String year = item.getYear();
        String issue = item.getIssue();
        holder.loadImage(R.id.iv_resource_cover, item.getCoverImageUrl(), R.color.color_img_placeholder)
          .setText(R.id.tv_resource_name, item.getResourceName())
          .setText(R.id.tv_resource_intro, year + "年" + issue + "期");
      }
      break;
      case 6:
        holder
          .loadImage(R.id.iv_ad_cover, item.getCoverImageUrl(), R.color.color_img_placeholder)
          .addOnClickListener(R.id.iv_ad_cover);
        break;
      default:
        break;
    }
  }
}
