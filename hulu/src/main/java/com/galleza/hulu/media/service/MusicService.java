/*
 * Plays MusicProvider's tracks one MediaPlayer at a time, driven by a media session whose
 * callbacks map play, pause, stop, seek and skip commands onto that player. play(index) releases
 * any old player, builds a new one and prepares it asynchronously; the prepared listener then
 * starts or holds it depending on playWhenReady. Completion moves to the next index, and play past
 * the list end reports STOPPED. Each change goes through updateState, which publishes state and
 * position to the session and tells MusicMenuHelper whether audio is playing.
 */
package com.galleza.hulu.media.service;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.galleza.hulu.common.MusicMenuHelper;
import com.galleza.hulu.media.model.MusicProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The audio player of hulu: a media browser service whose session plays the tracks of
 * {@link MusicProvider} with a MediaPlayer. Screens connect with a MediaBrowserCompat and steer
 * it through the session's transport controls (play from a media id, pause, seek, next ...).
 */
public class MusicService extends MediaBrowserServiceCompat {
    /**
     * The only browsable parent id; onLoadChildren returns the tracks for it and an empty list for
     * any other id.
     */
    private static final String ROOT = "root";

    private MediaSessionCompat session;
    private MediaPlayer player;
    /**
     * Index of the track last started in MusicProvider's list; stays -1 until play first finds a
     * track.
     */
    private int index = -1;
    /**
     * prepared is true only between onPrepared and the next release; playWhenReady becomes false
     * when a pause arrives while still preparing.
     */
    private boolean prepared;
    private boolean playWhenReady;

    @Override
    public void onCreate() {
        super.onCreate();
        session = new MediaSessionCompat(this, "MusicService");
        session.setCallback(new SessionCallback());
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS);
        setSessionToken(session.getSessionToken());
        updateState(PlaybackStateCompat.STATE_NONE);
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        return new BrowserRoot(ROOT, null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
        if (ROOT.equals(parentId)) {
            for (MediaMetadataCompat track : MusicProvider.getInstance().getTracks()) {
                items.add(new MediaBrowserCompat.MediaItem(track.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
            }
        }
        result.sendResult(items);
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        session.release();
        super.onDestroy();
    }

    private void play(int trackIndex) {
        MediaMetadataCompat track = MusicProvider.getInstance().getTrack(trackIndex);
        // An index past either end, such as -1 from indexOf or the list size after the last track,
        // ends here with index left unchanged.
        if (track == null) {
            updateState(PlaybackStateCompat.STATE_STOPPED);
            return;
        }
        index = trackIndex;
        // Releasing before building the new player keeps at most one MediaPlayer alive, and it
        // also resets prepared to false.
        releasePlayer();
        playWhenReady = true;
        session.setMetadata(track);
        session.setActive(true);
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // A pause during preparation cleared playWhenReady, so the prepared track is held
                // paused instead of starting.
                if (!playWhenReady) {
                    updateState(PlaybackStateCompat.STATE_PAUSED);
                    return;
                }
                mp.start();
                updateState(PlaybackStateCompat.STATE_PLAYING);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // After the last track, index + 1 has no track, so play reports STOPPED.
                play(index + 1);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                updateState(PlaybackStateCompat.STATE_ERROR);
                // Returning true marks the error as handled, so the player does not go on to call
                // the completion listener and skip ahead.
                return true;
            }
        });
        try {
            player.setDataSource(track.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
            updateState(PlaybackStateCompat.STATE_BUFFERING);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            updateState(PlaybackStateCompat.STATE_ERROR);
        }
    }

    private void releasePlayer() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void updateState(int state) {
        // The position is read only from a prepared player; otherwise it is reported as 0.
        long position = prepared && player != null ? player.getCurrentPosition() : 0;
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
                .setState(state, position, 1f)
                .build());
        MusicMenuHelper.setPlaying(state == PlaybackStateCompat.STATE_PLAYING);
    }

    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            play(MusicProvider.getInstance().indexOf(mediaId));
        }

        @Override
        public void onPlay() {
            if (prepared && player != null) {
                player.start();
                updateState(PlaybackStateCompat.STATE_PLAYING);
            } else {
                // With nothing prepared, this replays the current track, or the first one when
                // nothing has played yet (index -1 becomes 0).
                play(Math.max(index, 0));
            }
        }

        @Override
        public void onPause() {
            if (prepared && player != null && player.isPlaying()) {
                player.pause();
                updateState(PlaybackStateCompat.STATE_PAUSED);
            } else if (!prepared && player != null && playWhenReady) {
                playWhenReady = false;
                updateState(PlaybackStateCompat.STATE_PAUSED);
            }
        }

        @Override
        public void onStop() {
            releasePlayer();
            session.setActive(false);
            updateState(PlaybackStateCompat.STATE_STOPPED);
        }

        @Override
        public void onSeekTo(long position) {
            if (prepared && player != null) {
                player.seekTo((int) position);
                // The reported state follows whether the player was running when the seek was
                // issued.
                updateState(player.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED);
            }
        }

        @Override
        public void onSkipToNext() {
            play(index + 1);
        }

        @Override
        public void onSkipToPrevious() {
            // On the first track, previous restarts that same track.
            play(Math.max(index - 1, 0));
        }
    }
}
