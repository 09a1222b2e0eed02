/*
 * Renders a magazine's article listing as mixed rows: column headings, article entries, colored
 * divider lines and blank spacers, with each view type mapped to its own layout. Rows are
 * dispatched by the holder's view type, and the item's main color tints the headings and dividers.
 */
package com.quavevex.reading.mvp.ui.magazine.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportMultiItemQuickAdapter;
import com.quavevex.reading.app.constant.MultiItemTypeProvider;
import com.quavevex.reading.app.util.ColorUtils;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;

import java.util.List;

public class MagazineItemAdapter extends SupportMultiItemQuickAdapter implements MultiItemTypeProvider {

  @SuppressWarnings("unchecked")
  @Override
  protected void convert(@NonNull BaseViewHolder holder, Object item) {
    convertItem((MyViewHolder) holder, (SimpleResourceItem) item);
  }

  public MagazineItemAdapter(List data) {
    super(data);
    // View types 3, 34, 5 and 4 map to the column, article, line and empty layouts, and the switch
    // in convertItem must list the same numbers to fill them.
    addItemType(3, R.layout.item_magazine_article_column);
    addItemType(34, R.layout.item_magazine_article);
    addItemType(5, R.layout.item_magazine_article_line);
    addItemType(4, R.layout.item_common_empty);
  }

  protected void convertItem(@NonNull MyViewHolder holder, SimpleResourceItem item) {
    switch (holder.getItemViewType()) {
      case 3:
        holder.setText(R.id.tv_article_column, item.getTitle()).setTextColor(R.id.tv_article_column, ColorUtils.parseColor(item.getMainColor()));
        break;
      case 34:
        holder
          .setText(R.id.tv_article_title, item.getResourceName())
          .setText(R.id.tv_article_intro, item.getAuthor())
          .setGone(R.id.tv_article_intro, !TextUtils.isEmpty(item.getAuthor()));
        break;
      case 5:
        holder.setBackgroundColor(R.id.v_article_line, ColorUtils.parseColor(item.getMainColor()));
        break;
      case 4:
        // empty spacer item: its height comes from the expand value
        holder.itemView.getLayoutParams().height = ColorUtils.dpToPx(item.getExpand());
        break;
      // Any other view type binds nothing.
      default:
        break;
    }
  }
}
