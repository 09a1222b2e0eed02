/*
 * Fills each liked-audio row with cover image, title, author and a like label. It uses the same
 * row layout as the liked-article list.
 */
package com.galleza.hulu.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resource.voice.Audio;

import java.util.List;

/** The liked audios: cover, title, author and the like button (its tap is the child click). */
public class LikeAudioAdapter extends BaseQuickAdapter<Audio, BaseViewHolder> {

    public LikeAudioAdapter(List<Audio> data) {
        super(R.layout.item_like_row, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Audio item) {
        ((SimpleDraweeView) holder.getView(R.id.sdv_item_cover)).setImageURI(item.getCoverImage());
        // The like label follows the same rule: only isLike equal to 1 reads "已喜欢". Its tap
        // arrives as a child click with the iv_item_more id.
        holder.setText(R.id.tv_item_name, item.getTitle())
                .setText(R.id.tv_item_sub, item.getAuthor())
                .setText(R.id.iv_item_more, item.getIsLike() == 1 ? "已喜欢" : "喜欢")
                .addOnClickListener(R.id.iv_item_more);
    }
}
