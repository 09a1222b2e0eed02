/*
 * Fills each row of the diary picture list by loading the item's URI into the cover view; the row
 * layout is item_diary_image.
 */
package com.galleza.hulu.diary.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.entity.diary.DiaryImage;
import java.util.List;

/** The pictures picked for a diary, and the add button after them. */
public class DiaryImageAdapter extends BaseQuickAdapter<DiaryImage, BaseViewHolder> {

    public DiaryImageAdapter(List<DiaryImage> data) {
        super(R.layout.item_diary_image, data);
    }

    /**
     * Called by the adapter for every row it binds, including recycled ones, so the image is set
     * anew each time.
     */
    @Override
    protected void convert(BaseViewHolder helper, DiaryImage item) {
        ((SimpleDraweeView) helper.getView(R.id.sdv_item_cover)).setImageURI(item.getUri());
    }
}
