/*
 * Adapter for a dialog list of magazine articles, where each row shows the column and article name
 * in one title whose color marks expanded items.
 */
package com.quavevex.reading.mvp.ui.magazine.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.quavevex.reading.R;
import com.quavevex.reading.app.adapter.MyViewHolder;
import com.quavevex.reading.app.adapter.SupportQuickAdapter;
import com.quavevex.reading.mvp.model.entity.resource.SimpleResourceItem;

import java.util.List;

public class DialogMagazineItemAdapter extends SupportQuickAdapter {

  @SuppressWarnings("unchecked")
  @Override
  protected void convert(@NonNull BaseViewHolder holder, Object item) {
    // These casts are unchecked, so the data list must hold only SimpleResourceItem objects and
    // the holders must be MyViewHolder, or a ClassCastException is thrown when a row binds.
    convertArticle((MyViewHolder) holder, (SimpleResourceItem) item);
  }

  public DialogMagazineItemAdapter(@Nullable List data) {
    super(R.layout.item_resource_magazine_article_catalog_dialog, data);
  }

  /**
   * Column "News" and name "Intro" give the title "News / Intro", and only an expand value of
   * exactly 1 selects the accent color.
   */
  protected void convertArticle(@NonNull MyViewHolder holder, SimpleResourceItem item) {
    // expanded items are highlighted
    holder.setText(R.id.tv_article_title, item.getColumn() + " / " + item.getResourceName())
        .setTextColor(R.id.tv_article_title, item.getExpand() == 1 ? ContextCompat.getColor(mContext, R.color.text_DC6039) : ContextCompat.getColor(mContext, R.color.text_1F1F1F));
  }
}
