/*
 * Shows one day's audios as a page with a date line, a seek bar and a list. Taps go to the shared
 * AudioPlayActivity.audioPlayManager, which plays an item, loads the day older than this one, or
 * reloads the newest. The newer button goes back through the screen's previousPage, and the
 * download button goes through the hosting AudioPlayActivity. setToday must run before
 * notifyDataChanged or updatePlayState, since both read today. The playing flags on the day's
 * audios drive both the list labels and the seek bar.
 */
package com.galleza.hulu.voice.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.resource.voice.AudioPlay;
import com.galleza.hulu.entity.resource.voice.AudioToday;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.voice.event.PlayerProgressEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The page of one day: its audios, the progress of the one playing, and the ways to the newer and
 * the older day and to download the day.
 */
public class AudioPlayItemView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {

    /** What a page asks of its screen. */
    public interface AudioPlayView {
        void previousPage();
    }

    /**
     * The screen this page reports to when moving to the newer page.
     */
    private final AudioPlayView view;
    private final TextView dateText;
    private final SeekBar seekBar;
    private final AudioListAdapter adapter = new AudioListAdapter();
    private AudioToday today;
    /**
     * True while the user drags the seek bar; set on touch start, cleared on release and read
     * through isSeeking.
     */
    private boolean seeking;

    public AudioPlayItemView(Context context, AudioPlayView view) {
        super(context);
        this.view = view;
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_audio_play_item, this);
        dateText = (TextView) findViewById(R.id.tv_audio_play_date);
        seekBar = (SeekBar) findViewById(R.id.sb_audio_play);
        seekBar.setOnSeekBarChangeListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_audio_play_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View itemView, int position) {
                // Passes the whole day with the tapped row's index, so the manager plays that
                // day's audio at that position.
                AudioPlayActivity.audioPlayManager.play(today, position);
            }
        });
        findViewById(R.id.tv_audio_play_newer).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlayItemView.this.view.previousPage();
            }
        });
        findViewById(R.id.tv_audio_play_older).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the manager this page's date, which is 0 before any day is set.
                AudioPlayActivity.audioPlayManager.loadMore(getDate());
            }
        });
        // The download tap casts the context, so the page must be built with an AudioPlayActivity
        // as its context; any other context throws ClassCastException on tap.
        findViewById(R.id.tv_audio_play_download).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AudioPlayActivity) getContext()).requestDownloadList(today.getArticles());
            }
        });
    }

    /** Shows the day; the empty first day of the screen asks for the newest one. */
    public void setToday(AudioToday today) {
        this.today = today;
        notifyDataChanged();
        if (today.getDate() == 0) {
            AudioPlayActivity.audioPlayManager.refresh();
        }
    }

    public long getDate() {
        // Returns 0 before any day is set, the same value the placeholder day carries.
        return today == null ? 0 : today.getDate();
    }

    public boolean isSeeking() {
        return seeking;
    }

    /** Redraws the list and the progress of the audio playing. */
    public void notifyDataChanged() {
        // The date is shown as its raw number, and 0 leaves the line empty.
        dateText.setText(today.getDate() == 0 ? "" : String.valueOf(today.getDate()));
        adapter.setNewData(today.getArticles());
        // If several audios are flagged playing, the last one sets the bar. If none is, the bar
        // keeps its old progress.
        for (AudioPlay audio : today.getArticles()) {
            if (audio.isPlaying()) {
                seekBar.setProgress(audio.getPlayProgress());
            }
        }
    }

    public void updatePlayState(AudioPlay audio, int audioPlayState, boolean playing) {
        for (AudioPlay item : today.getArticles()) {
            // Clears every flag and sets only the item whose id equals the given audio's id, and
            // only while playing, so a pause leaves no item playing.
            item.setPlaying(playing && item.getId().equals(audio.getId()));
        }
        notifyDataChanged();
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // Posts the bar's progress at release as a PlayerProgressEvent on the default EventBus.
        seeking = false;
        PlayerProgressEvent event = new PlayerProgressEvent();
        event.setProgress(bar.getProgress());
        EventBus.getDefault().post(event);
    }

    /**
     * Row adapter for a day's audios. It starts empty and is filled by setNewData.
     */
    private static class AudioListAdapter extends BaseQuickAdapter<AudioPlay, BaseViewHolder> {
        AudioListAdapter() {
            super(R.layout.item_common_row, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, AudioPlay item) {
            ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), item.getAudioImage());
            helper.setText(R.id.tv_item_name, item.getTitle());
            helper.setText(R.id.tv_item_sub, item.getAuthor());
            // Unlike the play list rows, idle rows here show a play label.
            helper.setText(R.id.tv_item_action, item.isPlaying() ? "播放中" : "播放");
        }
    }
}
