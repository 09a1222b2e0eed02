/*
 * Binds finished audio downloads into a shared row layout, with cover, title, author and an action
 * label. Every field read is null-checked, so an item without audio shows empty text.
 */
package com.galleza.hulu.download.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.entity.voice.DownloadItemAudio;
import java.util.List;

/** Finished audio downloads; in selection mode each row shows whether it is picked. */
public class DownloadAudioAdapter extends BaseQuickAdapter<DownloadItemAudio, BaseViewHolder> {

    public DownloadAudioAdapter(List<DownloadItemAudio> data) {
        super(R.layout.item_common_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadItemAudio item) {
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getAudio() == null ? null : item.getAudio().getAudioImage());
        helper.setText(R.id.tv_item_name, item.getAudio() == null ? "" : item.getAudio().getTitle());
        helper.setText(R.id.tv_item_sub, item.getAudio() == null || item.getAudio().getAuthor() == null ? "" : item.getAudio().getAuthor());
        // Three cases: selectable and picked, selectable and not picked, or not selectable, which
        // shows the more-actions label.
        helper.setText(R.id.tv_item_action, item.isCanSelect() ? (item.isSelect() ? "已选" : "选择") : "更多");
        // Registers the action label as a child click target, so taps on it reach the adapter's
        // child click listener rather than the row click.
        helper.addOnClickListener(R.id.tv_item_action);
    }
}
