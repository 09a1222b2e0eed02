/*
 * Loads one day's audio listing from the "audioToday" action and passes it to a single listener.
 * It also starts playing a day's list through AudioPlayerManager. refresh sends date 0, and its
 * result replaces what is shown. loadMore sends the given date, and its result is appended. Every
 * request is tagged with the context. destroy therefore both clears the listener and cancels the
 * requests still in flight. Because each callback checks the listener first, a reply that still
 * arrives after destroy is dropped.
 */
package com.galleza.hulu.voice.util;

import android.content.Context;

import com.galleza.hulu.common.callback.ObjectCallback;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.voice.AudioPlay;
import com.galleza.hulu.entity.resource.voice.AudioToday;
import com.network.api.ApiClient;

/**
 * Fetches the audios of a day, the newest first and then each day before it, and plays one of
 * them through the player; every result goes to the listener.
 */
public class AudioPlayManager {
    /**
     * The only play state this class reports; play passes it together with playing = true.
     */
    public static final int STATE_PLAYING = 1;

    public interface AudioPlayManagerListener {
        void onRefreshComplete();

        void addToday(AudioToday today);

        void showToday(AudioToday today);

        void showError(ErrorMessage message);

        void updatePlayState(AudioPlay audio, long date, int audioPlayState, boolean playing);

        void showMessage(String message);
    }

    private final Context context;
    /**
     * Null until setListener is called and again after destroy, which is why every callback and
     * play test it before use.
     */
    private AudioPlayManagerListener listener;

    public AudioPlayManager(Context context) {
        this.context = context;
    }

    public void setListener(AudioPlayManagerListener listener) {
        this.listener = listener;
    }

    /** The newest day. */
    public void refresh() {
        request(0, true);
    }

    /** The day before {@code date}. */
    public void loadMore(long date) {
        request(date, false);
    }

    /**
     * The refresh flag picks the path. On success a refresh replaces the day and ends the refresh
     * indicator, while a load-more appends. On error both show the message, but only a refresh
     * ends the indicator.
     */
    private void request(long date, final boolean refresh) {
        ApiClient.builder().api("audioToday")
                .param("date", date)
                .tag(context)
                .callback(new ObjectCallback<AudioToday>(AudioToday.class) {
                    @Override
                    public void onSuccess(AudioToday today) {
                        if (listener == null) return;
                        if (refresh) {
                            listener.showToday(today);
                            listener.onRefreshComplete();
                        } else {
                            listener.addToday(today);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage message) {
                        if (listener == null) return;
                        listener.showError(message);
                        if (refresh) {
                            listener.onRefreshComplete();
                        }
                    }
                })
                .execute();
    }

    /** Plays the day's audios from {@code index} on. */
    public void play(AudioToday today, int index) {
        // The whole article list becomes the player's play list, so index must be a valid position
        // in it; the same index is then read back with get for the listener.
        AudioPlayerManager.getInstance().play(today.getArticles(), index);
        if (listener != null) {
            listener.updatePlayState(today.getArticles().get(index), today.getDate(), STATE_PLAYING, true);
        }
    }

    public void destroy() {
        listener = null;
        // Disposes every request tagged with this context, so no callback above runs for them
        // afterwards.
        ApiClient.builder().cancelByTag(context);
    }
}
