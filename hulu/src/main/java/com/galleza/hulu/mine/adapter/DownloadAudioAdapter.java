/*
 * Shows each downloaded audio's title and author, and registers two child click targets per row.
 */
package com.galleza.hulu.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resource.article.AudioDBItem;
import java.util.List;

/** Downloaded audios: a tap plays one, the delete button removes it. */
public class DownloadAudioAdapter extends BaseQuickAdapter<AudioDBItem, BaseViewHolder> {

    public DownloadAudioAdapter(List<AudioDBItem> data) {
        super(R.layout.item_download_audio, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioDBItem item) {
        helper.setText(R.id.tv_item_name, item.getTitle());
        // A missing author shows as blank text instead of passing null.
        helper.setText(R.id.tv_item_sub, item.getAuthor() == null ? "" : item.getAuthor());
        // Taps on content and right both arrive at the adapter's child-click listener, which tells
        // them apart by id.
        helper.addOnClickListener(R.id.content);
        helper.addOnClickListener(R.id.right);
    }
}
