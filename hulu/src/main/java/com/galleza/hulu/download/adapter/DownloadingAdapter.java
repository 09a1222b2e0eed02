/*
 * Binds queued audio downloads into a shared row layout, showing a state text in the subtitle:
 * paused, a percentage, or waiting.
 */
package com.galleza.hulu.download.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.entity.voice.DownloadItemAudio;
import java.util.List;

/** Audio downloads still in the queue, each with its progress or its waiting state. */
public class DownloadingAdapter extends BaseQuickAdapter<DownloadItemAudio, BaseViewHolder> {

    public DownloadingAdapter(List<DownloadItemAudio> data) {
        super(R.layout.item_common_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadItemAudio item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getAudio() == null ? null : item.getAudio().getAudioImage());
        helper.setText(R.id.tv_item_name, item.getAudio() == null ? "" : item.getAudio().getTitle());
        String state;
        // An item that has not been started shows the pause label, whatever progress it holds.
        if (!item.isStartDownload()) {
            state = "暂停";
        } else if (item.getTotalBytes() > 0) {
            // The long literal makes the multiplication run in long arithmetic; integer division
            // truncates, so 2,500,000 of 10,000,000 bytes gives 25% and 999 of 1000 gives 99%.
            state = item.getSoFarBytes() * 100L / item.getTotalBytes() + "%";
        } else {
            // Started but with no known total yet, so no percentage can be worked out.
            state = "等待";
        }
        helper.setText(R.id.tv_item_sub, state);
        // The action text is cleared on every bind so a recycled row keeps no label from an
        // earlier item.
        helper.setText(R.id.tv_item_action, "");
    }
}
