/*
 * Plays a list of audio tracks in a background service with a MediaPlayer and shows a foreground
 * notification with play controls. EventBus events drive it: a PlayerList starts a track, an
 * AudioPlayEvent plays or pauses, and a PlayerProgressEvent seeks. Each of these ends in play(),
 * which either resumes the loaded track or loads a new source, then posts a sticky PlayEvent and
 * starts a once-a-second progress loop on its own thread. The notification buttons come back as
 * intents to onStartCommand, which turns them into the same events. All paths share the fields
 * playing, position, currentIndex and playerList, and the AudioPlayerManager singleton's play
 * list.
 */
package com.galleza.hulu.voice.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDelegate;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.PlaybackTracker;
import com.galleza.hulu.entity.voice.PlayerList;
import com.galleza.hulu.lib.utils.ImageUtils;
import com.galleza.hulu.main.ui.MainActivity;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.voice.event.AudioPlayEvent;
import com.galleza.hulu.voice.event.PlayEvent;
import com.galleza.hulu.voice.event.PlayerProgressEvent;
import com.galleza.hulu.voice.event.ProgressEvent;
import com.galleza.hulu.voice.util.AudioPlayerManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioPlayerService extends Service {

    private EventBus eventBus;
    private HandlerThread progressThread;
    private Handler progressHandler;
    private MediaPlayer mediaPlayer;
    private PlayerList playerList;
    private int currentIndex;
    /**
     * Besides a position in milliseconds, -1 marks the current track as finished; the completion
     * listener sets it and play() turns it back into 0.
     */
    private int position;  //当前播放位置
    private int duration;  //当前播放音频时长
    private Date playDate;
    private SimpleDateFormat timeFormat;
    /**
     * One instance is reused and mutated for every progress post, instead of allocating a new
     * event each second.
     */
    private ProgressEvent progressEvent = new ProgressEvent();
    private AudioPlayEvent playStateEvent = new AudioPlayEvent();
    /**
     * Posted as a sticky event, so a subscriber registering later still receives the latest track
     * and play state.
     */
    private PlayEvent playInfo;
    private Boolean playing = false;
    /**
     * Set by the notification close button and cleared by any later start intent; while set, play
     * or pause events do not bring the notification back.
     */
    private Boolean closed = false;

    public static final String ACTION_TOGGLE = "com.galleza.dy.lydingyue.music_toggle";
    public static final String ACTION_NEXT = "com.galleza.dy.lydingyue.music_next";
    public static final String ACTION_LAST = "com.galleza.dy.lydingyue.music_last";
    public static final String ACTION_CLOSE = "com.galleza.dy.lydingyue.music_close";
    public static final String ACTION_OPEN_ACTIVITY = "com.galleza.dy.lydingyue.music_open_activity";

    private static final int NOTIFICATION_ID = 1;

    /**
     * The no-argument Handler binds to the looper of the thread creating the service (the main
     * thread), so play(), which runs on an EventBus background thread, hands the article ID to the
     * main thread through it.
     */
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String articleId = msg.obj.toString();

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.d((Object) "AudioPlayerService --> onCreate");
        eventBus = EventBus.getDefault();
        eventBus.register(this);

        // 初始化进度发送线程
        progressThread = new HandlerThread("UpProgressThread", 5);
        progressThread.start();
        progressHandler = new Handler(progressThread.getLooper());

        initHooks();
        initMediaPlayer();

        //播放时间格式化
        timeFormat = new SimpleDateFormat("mm:ss", Locale.CHINA);
        playDate = new Date();
    }

    private void initHooks() {
    }

    /**
     * 初始化MediaPlayer
     */
    private void initMediaPlayer() {

        mediaPlayer = new MediaPlayer();

        // 设置播放每一个音频结束之后的回调
        PlayerCompletionListener completionListener = new PlayerCompletionListener();
        mediaPlayer.setOnCompletionListener(completionListener);
        playInfo = new PlayEvent();
    }

    /**
     * A new track request: clears playing first, takes the index the manager assigns, and starts
     * from position 0 so play() loads the track instead of resuming.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPlayMusicEvent(PlayerList event) {
        playing = false;
        AudioPlayerManager.getInstance().setCurrent(event);
        currentIndex = AudioPlayerManager.getInstance().getCurrentIndex();
        position = 0;
        play(event);

        PlaybackTracker.start();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPlayEventPostThread(AudioPlayEvent event) {

        if (event.isPlaying()) {
            play(this.playerList);
            PlaybackTracker.start();
        } else {
            PlaybackTracker.pause();
            mediaPlayer.pause();
            // Keeps the -1 finished marker, so resuming a finished track restarts it from 0 in
            // play() instead of seeking to its end.
            if (position != -1) {
                position = mediaPlayer.getCurrentPosition();
            }

            AudioPlayerManager.getInstance().save(AudioPlayerManager.getInstance().getPlayList().get(currentIndex));
            playInfo.setPlaying(false);
            eventBus.postSticky(playInfo);
        }

        // play() leaves playing true only when it succeeded; a pause event forces false. Example:
        // event playing and play() threw, so false && false gives false, and the progress loop
        // stops.
        playing = event.isPlaying() && playing;

        //如果是主动关闭，就不再重新显示通知栏
        if (!closed)
            showForegroundNotification();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onProgressEventPostThread(PlayerProgressEvent event) {
        // Progress is per-mille of the duration; the long cast keeps the product from overflowing
        // an int. Example: progress 500 with duration 240,000 ms gives position 120,000 ms, and
        // play() then seeks there on the loaded list.
        position = (int) ((long) event.getProgress() * duration / 1000);
        play(this.playerList);
    }

    /*
     * 核心的播放功能
     */
    private void play(PlayerList list) {
        playing = true;
        try {
            if (playerList != null && playerList.equals(list)) {
                if (position == -1) {
                    AudioPlayerManager.getInstance().getPlayList().get(currentIndex).setIsPlayFinished(false);
                    position = 0;
                }
                // position here comes from a pause, a progress seek, or 0 after a finished track.
                mediaPlayer.seekTo(position);
            } else {
                playerList = list;
                // Shown before loading so the notification already names the new track while
                // prepare() runs.
                showForegroundNotification();

                // 通过handler把文章ID发送到主线程
                Message msg = messageHandler.obtainMessage();
                msg.obj = list.getAudio().getArticleId();
                messageHandler.sendMessage(msg);

                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // reset() puts the player back in the idle state, which setDataSource() needs for
                // a player that was already used.
                mediaPlayer.reset();
                String lastAudio = AudioPlayerManager.getInstance().getCachedPath(list.getAudioAutoId());

                // A locally cached file is preferred. If setting it throws an IOException, the
                // online address is used, and an IOException there reaches the outer catch.
                if (!TextUtils.isEmpty(lastAudio)) {
                    try {
                        mediaPlayer.setDataSource(lastAudio);
                        Logger.d((Object) ("AudioPlayerService --> " + lastAudio));
                        playInfo.setCached(true);
                    } catch (IOException ioException) {
                        mediaPlayer.setDataSource(list.getAudio().getAudio());
                        Logger.d((Object) ("AudioPlayerService --> " + list.getAudio().getAudio()));
                        playInfo.setCached(false);
                    }
                } else {  //其他没有缓存的，执行在线播放
                    mediaPlayer.setDataSource(list.getAudio().getAudio());
                    Logger.d((Object) ("AudioPlayerService --> " + list.getAudio().getAudio()));
                    playInfo.setCached(false);
                }

                // prepare() is synchronous and can block on a network source; it runs on the
                // EventBus background thread, not the main thread.
                mediaPlayer.prepare();
                // A stored progress of 0 (never played) or 1000 (finished) starts from the
                // beginning; anything else resumes. Example: 400 with a 300,000 ms duration seeks
                // to 120,000 ms.
                if (list.getAudio().getPlayProgress() != 0
                        && list.getAudio().getPlayProgress()
                        != 1000) {
                    mediaPlayer.seekTo((int) ((long) list.getAudio().getPlayProgress()
                            * mediaPlayer.getDuration()
                            / 1000));
                }
            }
            mediaPlayer.start();

            // After the start, position only holds a value again once a pause or seek sets it.
            position = 0;
            duration = mediaPlayer.getDuration();

            playInfo.setAudioId(list.getAudio().getId());
            playInfo.setPlaying(true);
            playInfo.setTitle(list.getAudio().getTitle());
            playInfo.setDuration(duration);
            playInfo.setImage(list.getAudio().getAudioImage());
            eventBus.postSticky(playInfo);

            // The progress thread has one looper, so a posted loop runs only after any loop
            // already on it has returned.
            progressHandler.post(progressRunnable);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            playing = false;
        } catch (SecurityException e) {
            e.printStackTrace();
            playing = false;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            playing = false;
        } catch (IOException e) {
            e.printStackTrace();
            playing = false;
        }
    }

    /**
     * 播放期间每秒发送一次播放进度
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            while (playing) {
                if (playing) {
                    int p = mediaPlayer.getCurrentPosition();

                    // A zero duration would divide by zero, so progress is reported as 0.
                    if (duration == 0) {
                        progressEvent.setProgress(0);
                    } else {
                        // Example: 45,000 ms played of 180,000 ms gives 45,000 * 1000 / 180,000 =
                        // 250.
                        int currentProgress = (int) ((long) p * 1000 / duration);
                        progressEvent.setProgress(currentProgress);

                        // 当播放位置在刷新，缓存的bean的位置也在刷新
                        if (AudioPlayerManager.getInstance().getPlayList().size() > currentIndex) {
                            AudioPlayerManager.getInstance().getPlayList().get(currentIndex)
                                    .getAudio().setPlayDuration(timeFormat.format(new Date(p)));
                            AudioPlayerManager.getInstance().getPlayList().get(currentIndex)
                                    .getAudio().setPlayProgress(currentProgress);
                        }
                    }
                    progressEvent.setPosition(p);
                    progressEvent.setAudioId(playerList.getAudio().getId());
                    eventBus.post(progressEvent);
                }

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Unregistering first stops new events from reaching a player that is about to be
        // released.
        super.onDestroy();
        Logger.d((Object) "AudioPlayerService --> onDestroy");
        eventBus.unregister(this);

        // Clearing playing ends a running progress loop on its next check, and removeCallbacks
        // drops one still queued, before the thread quits.
        playing = false;
        stopForeground(true);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();

        progressHandler.removeCallbacks(progressRunnable);
        progressThread.quit();
    }

    /**
     * 歌曲播放完了之后
     */
    private class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // 标记当前音频已播放完毕
            position = -1;
            // 1000 is the per-mille value for the end of the track, and the position is set to the
            // full duration to match.
            progressEvent.setProgress(1000);
            progressEvent.setPosition(mediaPlayer.getDuration());
            eventBus.post(progressEvent);
            AudioPlayerManager.getInstance().getPlayList().get(currentIndex).getAudio().setPlayProgress(1000);
            AudioPlayerManager.getInstance().getPlayList().get(currentIndex).setIsPlayFinished(true);


            AudioPlayerManager.getInstance().save(AudioPlayerManager.getInstance().getPlayList().get(currentIndex));
            PlayerList list = AudioPlayerManager.getInstance().getNext(currentIndex);
            if (list != null) {
                eventBus.post(list);
            } else {
                Logger.d((Object) "AudioPlayerService --> 播放下一曲失败");
                playing = false;
                playStateEvent.setPlaying(playing);
                eventBus.post(playStateEvent);
            }
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        Logger.d((Object) "AudioPlayerService --> onBind");
        return binder;
    }

    /**
     * Clients in the same process bind to this and call getService() to reach the service instance
     * directly.
     */
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.d((Object) "AudioPlayerService --> onUnbind");

        // Saves the current track's state, pauses, and keeps the position so a later play event
        // resumes from it.
        AudioPlayerManager.getInstance().save(AudioPlayerManager.getInstance().getPlayList().get(currentIndex));
        playing = false;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            position = mediaPlayer.getCurrentPosition();
        }
        stopForeground(true);

        return super.onUnbind(intent);
    }

    private void showForegroundNotification() {
        // Create notification
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class), 0);

        Notification notification =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_audio_notification_logo)
                        .setWhen(System.currentTimeMillis())
                        .setContentIntent(pendingIntent)
                        .setCustomContentView(buildSmallRemoteViews())
                        .setCustomBigContentView(buildRemoteViews())
                        .setPriority(Notification.FLAG_ONGOING_EVENT)
                        .setOngoing(true)
                        .build();

        // Using the same notification ID each time replaces the shown notification, so repeated
        // calls update it in place.
        startForeground(NOTIFICATION_ID, notification);
    }

    private RemoteViews smallRemoteViews;
    private RemoteViews fullRemoteViews;

    /**
     * The RemoteViews are built and wired once, then reused; each call only refreshes the title,
     * artist and toggle icon.
     */
    private RemoteViews buildSmallRemoteViews() {
        if (smallRemoteViews == null) {
            smallRemoteViews =
                    new RemoteViews(getPackageName(), R.layout.remote_view_music_player_small);
            initRemoteViews(smallRemoteViews);
        }
        updateRemoteViews(smallRemoteViews);
        return smallRemoteViews;
    }

    private RemoteViews buildRemoteViews() {
        if (fullRemoteViews == null) {
            fullRemoteViews = new RemoteViews(getPackageName(), R.layout.remote_view_music_player);
            initRemoteViews(fullRemoteViews);
        }
        updateRemoteViews(fullRemoteViews);
        return fullRemoteViews;
    }

    private void initRemoteViews(RemoteViews remoteViews) {

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // On API 21 and above the resource IDs are set directly; below that the drawables are
        // turned into bitmaps through ImageUtils first.
        if (Build.VERSION.SDK_INT >= 21) {
            remoteViews.setImageViewResource(R.id.image_view_close, R.drawable.ic_remote_view_close);
            remoteViews.setImageViewResource(R.id.image_view_play_last, R.drawable.ic_remote_view_play_last);
            remoteViews.setImageViewResource(R.id.image_view_play_next, R.drawable.ic_remote_view_play_next);
        } else {
            remoteViews.setImageViewBitmap(R.id.image_view_close,
                    ImageUtils.drawableToBitmap(this, R.drawable.ic_remote_view_close));
            remoteViews.setImageViewBitmap(R.id.image_view_play_last,
                    ImageUtils.drawableToBitmap(this, R.drawable.ic_remote_view_play_last));
            remoteViews.setImageViewBitmap(R.id.image_view_play_next,
                    ImageUtils.drawableToBitmap(this, R.drawable.ic_remote_view_play_next));
        }
        remoteViews.setOnClickPendingIntent(R.id.button_close, servicePendingIntent(ACTION_CLOSE));
        remoteViews.setOnClickPendingIntent(R.id.layout_root, activityPendingIntent(ACTION_OPEN_ACTIVITY));
        remoteViews.setOnClickPendingIntent(R.id.button_play_last, servicePendingIntent(ACTION_LAST));
        remoteViews.setOnClickPendingIntent(R.id.button_play_next, servicePendingIntent(ACTION_NEXT));
        remoteViews.setOnClickPendingIntent(R.id.button_play_toggle, servicePendingIntent(ACTION_TOGGLE));
    }

    /**
     * The toggle icon shows pause while playing and play otherwise, so it reflects playing at the
     * time the notification is built.
     */
    private void updateRemoteViews(RemoteViews remoteViews) {
        if (playerList != null) {
            remoteViews.setTextViewText(R.id.text_view_name, playerList.getAudio().getTitle());
            remoteViews.setTextViewText(R.id.text_view_artist, playerList.getAudio().getAuthor());
        }

        if (Build.VERSION.SDK_INT >= 21) {
            remoteViews.setImageViewResource(
                    R.id.image_view_play_toggle,
                    playing ? R.drawable.ic_remote_view_pause : R.drawable.ic_remote_view_play);
        } else {
            remoteViews.setImageViewBitmap(
                    R.id.image_view_play_toggle,
                    playing
                            ? ImageUtils.drawableToBitmap(this, R.drawable.ic_remote_view_pause)
                            : ImageUtils.drawableToBitmap(this, R.drawable.ic_remote_view_play));
        }
        remoteViews.setImageViewResource(R.id.image_view_album,R.mipmap.bg_default_audio_album);
    }

    /**
     * Every action uses request code 0 and flags 0; because the action is part of intent equality,
     * each button still gets its own PendingIntent.
     */
    private PendingIntent servicePendingIntent(String action) {
        Intent intent = new Intent(this, AudioPlayerService.class).setAction(action);
        return PendingIntent.getService(this, 0, intent, 0);
    }

    private PendingIntent activityPendingIntent(String action) {
        // An implicit intent, so it opens whichever activity declares this action with the default
        // category.
        Intent intent = new Intent(action);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        return PendingIntent.getActivity(this, 0, intent, 0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service with a null intent when it has no
        // pending start command, so the null check covers that restart.
        if (intent != null) {
            String action = intent.getAction();
            closed = false;
            switch (action) {
                case ACTION_TOGGLE:
                    // Only flips the flag and posts the event; onPlayEventPostThread does the
                    // actual play or pause. Example: playing true becomes false and takes the
                    // pause path.
                    playing = !playing;
                    playStateEvent.setPlaying(playing);
                    eventBus.post(playStateEvent);
                    break;
                case ACTION_NEXT: {
                    // Next and previous post the neighbouring list as a new play request; at
                    // either end of the list only a message is shown.
                    PlayerList list = AudioPlayerManager.getInstance().getNext(currentIndex);
                    if (list != null) {
                        eventBus.post(list);
                    } else {
                        ToastUtils.show("当前已是最后一首");
                        Logger.d((Object) "AudioPlayerService --> 播放下一曲失败");
                    }
                }
                break;
                case ACTION_LAST: {
                    PlayerList list = AudioPlayerManager.getInstance().getPrevious(currentIndex);
                    if (list != null) {
                        eventBus.post(list);
                    } else {
                        ToastUtils.show("当前已是第一首");
                        Logger.d((Object) "AudioPlayerService --> 播放上一曲失败");
                    }
                }
                break;
                case ACTION_CLOSE:
                    // Setting closed here keeps the play state event posted below from showing the
                    // notification again.
                    closed = true;
                    stopForeground(true);
                    mediaPlayer.pause();
                    playing = false;
                    playStateEvent.setPlaying(playing);
                    eventBus.post(playStateEvent);
                    break;
            }
        }
        return Service.START_STICKY;
    }
}
