/*
 * Shows one audio track's cover, title, subtitle, elapsed and total time and a seek bar, and
 * drives playback through the media session published by MusicService. In onStart the
 * MediaBrowserCompat connects, and its connection callback builds a MediaControllerCompat from the
 * session token, attaches it to the activity and registers controllerCallback, whose state and
 * metadata events refresh the views. While playback is running, a single-thread scheduler ticks
 * once a second and posts progressUpdater to a main-thread Handler, which works out the position
 * from the last PlaybackStateCompat kept in playbackState. Clicks on the play button and seek-bar
 * drags go back through the controller's transport controls. onStop disconnects and stops the
 * ticks, and onDestroy shuts the scheduler down for good.
 */
package com.galleza.hulu.media.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galleza.hulu.R;
import com.galleza.hulu.log.AppLogger;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.media.utils.ThemeUtils;
import com.galleza.hulu.media.service.MusicService;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 音频播放.</br>
 */
public class VoicePlayerActivity extends BaseActivity {
    private static final String TAG = AppLogger.makeLogTag(VoicePlayerActivity.class);
    /**
     * Seek-bar refresh period while playing; together with INITIAL_DELAY_MS it gives ticks at 100
     * ms, 1100 ms, 2100 ms and so on after startProgressUpdates.
     */
    private static final long PROGRESS_PERIOD_MS = 1000;   // 进度条更新时间间隔
    private static final long INITIAL_DELAY_MS = 100;
    /**
     * Created in initPlayer and connected or disconnected in onStart and onStop; those lifecycle
     * methods null-check it in case it does not exist yet.
     */
    private MediaBrowserCompat mediaBrowser;

    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;  // 标题
    @BindView(R.id.sdv_player_photo)
    SimpleDraweeView sdvPlayerPhoto;  // 封面
    @BindView(R.id.tv_player_title)
    BhTextView tvPlayerTitle;  // 标题
    @BindView(R.id.ib_player_play)
    ImageButton ibPlayerPlay;  // 播放、暂停按钮
    @BindView(R.id.sb_player_seek_bar)
    AppCompatSeekBar sbPlayerSeekBar; // 进度条
    @BindView(R.id.tv_player_current_time)
    ZhTextView tvPlayerCurrentTime; // 当前播放时间
    @BindView(R.id.tv_player_time)
    ZhTextView tvPlayerTime; // 播放时长

    // Receive callbacks from the MediaController. Here we update the current title,
    // description, duration and the PlaybackState.
    private final MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
            AppLogger.debug(TAG, "onPlaybackstate changed", state);
            updatePlaybackState(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // A null metadata leaves the current title, cover and duration on screen.
            if (metadata != null) {
                updateMediaDescription(metadata.getDescription());
                updateDuration(metadata);
            }
        }

    };
    /**
     * Handle of the repeating tick, replaced on each startProgressUpdates and cancelled by
     * stopProgressUpdates; it stays null until the first start.
     */
    private ScheduledFuture<?> progressTask;
    /**
     * The scheduler only times the ticks; it never touches views itself, because every tick is
     * handed to progressHandler.
     */
    private final ScheduledExecutorService progressExecutor =
            Executors.newSingleThreadScheduledExecutor();
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main looper
     * and updateProgress may touch the seek bar.
     */
    private final Handler progressHandler = new Handler();
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    /**
     * Last known state from the session; updateProgress reads its position and timestamp, so it
     * must be set before the first tick.
     */
    private PlaybackStateCompat playbackState;

    /**
     * (Callback) Called when connected to the media browser. Here we create a
     * MediaControllerCompat and register the MediaController callback.
     */
    private final MediaBrowserCompat.ConnectionCallback connectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            AppLogger.debug(TAG, "onConnected");
            try {
                // The session token is only valid once connected, so the controller can only be
                // built here and not in initPlayer.
                connectToSession(mediaBrowser.getSessionToken());
            } catch (RemoteException e) {
                AppLogger.error(TAG, e, "could not connect media controller");
            }
        }
    };

    /**
     * Plain launch with no extras; what plays is decided entirely by the session in MusicService.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VoicePlayerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_player;
    }

    @Override
    protected void onLayoutReady() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields, which every update method below dereferences.
        ButterKnife.bind(this);
    }

    @Override
    protected void setupToolbar(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        setLucencyStatusLight();
        downStatusBarHeight(toolbar);
    }

    @Override
    protected void initPlayer() {
        // Task descriptions with a bitmap and color need API 21 (Lollipop), so older devices skip
        // this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置最近任务列表中显示的标题、图标和颜色
            final int colorPrimary =
                    ThemeUtils.getThemeColor(this, R.attr.colorPrimary, android.R.color.darker_gray);
            ActivityManager.TaskDescription description = new ActivityManager.TaskDescription(
                    getTitle().toString(),
                    BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_white),
                    colorPrimary);
            setTaskDescription(description);
        }

        mediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, MusicService.class),
                connectionCallback, null);
        // 进度条
        sbPlayerSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds because the max is the duration in ms; for example
                // 65000 becomes 65 s and is shown as 01:05.
                tvPlayerCurrentTime.setText(DateUtils.formatElapsedTime(progress / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pauses the ticks while the user drags so the timer does not pull the thumb back
                // to the playing position.
                stopProgressUpdates();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MediaControllerCompat controller = MediaControllerCompat.getMediaController(VoicePlayerActivity.this);
                if (controller != null) {
                    // Sends the dropped position in milliseconds; with no controller yet the drag
                    // has no effect on playback.
                    controller.getTransportControls().seekTo(seekBar.getProgress());
                }
                // Restarts ticks even if playback is paused; each tick then rewrites the same
                // stored position.
                startProgressUpdates();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_player_play:
                MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
                // The controller is null until the browser has connected, so clicks before that do
                // nothing.
                PlaybackStateCompat stateCompat = controller != null ? controller.getPlaybackState() : null;
                if (stateCompat != null) {
                    final MediaControllerCompat.TransportControls controls = MediaControllerCompat.getMediaController(this).getTransportControls();
                    int state = stateCompat.getState();
                    // Playing or buffering toggles to pause, paused or stopped toggles to play;
                    // the button's selected look is updated later by the state callback.
                    switch (state) {
                        case PlaybackStateCompat.STATE_PLAYING:
                        case PlaybackStateCompat.STATE_BUFFERING:
                            controls.pause();
                            stopProgressUpdates();
                            break;
                        case PlaybackStateCompat.STATE_PAUSED:
                        case PlaybackStateCompat.STATE_STOPPED:
                            controls.play();
                            startProgressUpdates();
                            break;
                        default:
                            AppLogger.debug(TAG, "onClick with state ", stateCompat.getState());
                    }
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting here and disconnecting in onStop ties the session link to the visible
        // lifetime of the screen.
        if (mediaBrowser != null) {
            mediaBrowser.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mediaBrowser != null) {
            mediaBrowser.disconnect();
        }
        // Unregisters so a stopped activity gets no more state or metadata callbacks while it is
        // not visible.
        MediaControllerCompat controllerCompat = MediaControllerCompat.getMediaController(this);
        if (controllerCompat != null) {
            controllerCompat.unregisterCallback(controllerCallback);
        }
        stopProgressUpdates();
        // Cancelling the task does not remove a tick already posted, so the queued runnable is
        // dropped here too.
        progressHandler.removeCallbacks(progressUpdater);
    }

    @Override
    protected void onDestroy() {
        // After shutdown startProgressUpdates sees isShutdown and schedules nothing, so late
        // callbacks cannot restart ticks.
        progressExecutor.shutdownNow();
        progressHandler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    private void updateMediaDescription(MediaDescriptionCompat description) {
        if (description == null) {
            return;
        }
        AppLogger.debug(TAG, "updateMediaDescription called ");
        // Title goes to the large text view and the subtitle to the toolbar title.
        tvPlayerTitle.setText(description.getTitle());
        toolBarTitle.setText(description.getSubtitle());
        ViewUtils2.loadImage(sdvPlayerPhoto, description.getIconUri());
    }

    private void updateDuration(MediaMetadataCompat metadata) {
        if (metadata == null) {
            return;
        }
        AppLogger.debug(TAG, "updateDuration called ");
        // Duration is in milliseconds and becomes the seek bar's max, so progress, seekTo and the
        // time labels all share that unit.
        int duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        sbPlayerSeekBar.setMax(duration);
        tvPlayerTime.setText(DateUtils.formatElapsedTime(duration / 1000));
    }

    private void updatePlaybackState(PlaybackStateCompat state) {
        if (state == null) {
            return;
        }
        // Stored before the switch so the updateProgress call that follows in connectToSession
        // reads this state.
        playbackState = state;
        if (MediaControllerCompat.getMediaController(this) != null
                && MediaControllerCompat.getMediaController(this).getExtras() != null) {
            MediaControllerCompat.getMediaController(this).getExtras().getString("com.example.android.uamp.CAST_NAME");
        }
        int state1 = state.getState();
        // Only PLAYING marks the button selected and starts the ticker; buffering, pause, stop and
        // none all show it unselected and freeze progress.
        switch (state1) {
            case PlaybackStateCompat.STATE_PLAYING:
                ibPlayerPlay.setSelected(true);
                startProgressUpdates();
                break;
            case PlaybackStateCompat.STATE_PAUSED:
                ibPlayerPlay.setSelected(false);
                stopProgressUpdates();
                break;
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
                ibPlayerPlay.setSelected(false);
                stopProgressUpdates();
                break;
            case PlaybackStateCompat.STATE_BUFFERING:
                ibPlayerPlay.setSelected(false);
                stopProgressUpdates();
                break;
            default:
                AppLogger.debug(TAG, "Unhandled state ", state.getState());
        }
    }

    /**
     * Always cancels the previous task first, so repeated calls never leave two tickers running.
     */
    private void startProgressUpdates() {
        stopProgressUpdates();
        if (!progressExecutor.isShutdown()) {
            // scheduleAtFixedRate keeps ticking until cancelled; the executor thread only posts
            // progressUpdater to the main thread.
            progressTask = progressExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    progressHandler.post(progressUpdater);
                }
            }, INITIAL_DELAY_MS, PROGRESS_PERIOD_MS, TimeUnit.MILLISECONDS);
        }
    }

    private void stopProgressUpdates() {
        if (progressTask != null) {
            // Passing false lets a tick that is already running finish instead of interrupting it.
            progressTask.cancel(false);
        }
    }

    /**
     * Counts paused and buffering as active; false means no controller, metadata or state yet, or
     * a state of none, stopped or error.
     */
    protected boolean isPlaybackActive() {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
        if (controller == null || controller.getMetadata() == null || controller.getPlaybackState() == null) {
            // connecting
            return false;
        }
        switch (controller.getPlaybackState().getState()) {
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_ERROR:
                return false;
            default:
                return true;
        }
    }

    /**
     * Only logs; no views are shown or hidden here.
     */
    protected void showPlaybackControls() {
        AppLogger.debug(TAG, "showPlaybackControls");
    }

    private void connectToSession(MediaSessionCompat.Token token) throws RemoteException {
        MediaControllerCompat m_controller = new MediaControllerCompat(this, token);
        m_controller.getMetadata();
        // Attaching the controller to the activity is what makes getMediaController(this) non-null
        // in onClick, onStop and the seek listener.
        MediaControllerCompat.setMediaController(this, m_controller);
        // Registered before the current state is read, so later changes arrive as callbacks and
        // the reads below cover the starting state.
        m_controller.registerCallback(controllerCallback);

        // Set up the UI based on the current state of the session:
        PlaybackStateCompat state = m_controller.getPlaybackState();
        updatePlaybackState(state);
        MediaMetadataCompat metadata = m_controller.getMetadata();
        if (metadata != null) {
            updateMediaDescription(metadata.getDescription());
            updateDuration(metadata);
        }
        // Places the seek bar right away instead of waiting for the first tick about 100 ms later.
        updateProgress();
        // Buffering also starts ticks here, even though updatePlaybackState above stopped them for
        // that state.
        if (state != null && (state.getState() == PlaybackStateCompat.STATE_PLAYING ||
                state.getState() == PlaybackStateCompat.STATE_BUFFERING)) {
            startProgressUpdates();
        }
    }

    /**
     * Position is extrapolated from the last reported state rather than asked from the session on
     * each tick.
     */
    private void updateProgress() {
        if (playbackState == null) {
            return;
        }
        long currentPosition = playbackState.getPosition();
        // Only a playing state moves forward in time; for example a stored position of 5000 ms
        // reported 2000 ms ago at speed 1.0 gives 7000 ms.
        if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            currentPosition += (int) (SystemClock.elapsedRealtime() -
                    playbackState.getLastPositionUpdateTime()) * playbackState.getPlaybackSpeed();
        }
        // The seek bar takes ints, so the long position is narrowed; onProgressChanged then
        // refreshes the elapsed-time label.
        sbPlayerSeekBar.setProgress((int) currentPosition);
    }
}
