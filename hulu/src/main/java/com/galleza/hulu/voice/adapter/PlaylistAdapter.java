/*
 * Binds each play list entry to a common row: cover, title, author, and a playing label on the
 * entry flagged playing.
 */
package com.galleza.hulu.voice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.entity.voice.PlayerList;
import java.util.List;

/** The player's play list; the playing entry is marked. */
public class PlaylistAdapter extends BaseQuickAdapter<PlayerList, BaseViewHolder> {

    public PlaylistAdapter(List<PlayerList> data) {
        super(R.layout.item_common_row, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerList item) {
        // An entry without an audio gets a null cover address and empty texts, so such a row still
        // binds.
        ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getAudio() == null ? null : item.getAudio().getAudioImage());
        helper.setText(R.id.tv_item_name, item.getAudio() == null ? "" : item.getAudio().getTitle());
        helper.setText(R.id.tv_item_sub, item.getAudio() == null || item.getAudio().getAuthor() == null ? "" : item.getAudio().getAuthor());
        // Entries that are not playing show an empty action text, not a play label.
        helper.setText(R.id.tv_item_action, item.getIsPlaying() ? "播放中" : "");
    }
}
