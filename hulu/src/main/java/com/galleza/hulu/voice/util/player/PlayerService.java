/*
 * A bound service that listens on EventBus, runs its own HandlerThread for progress work, and can
 * show a foreground notification with compact and expanded custom layouts. Those layouts' buttons
 * send action intents back to this service. onCreate registers and starts the thread. onDestroy
 * unregisters, leaves the foreground state, removes the progress runnable and quits the thread, so
 * the two must stay paired. Clients get the instance through the PlayerBinder returned by onBind.
 * A PlayerList event calls loadPlayList and then PlaybackTracker.start.
 */
package com.galleza.hulu.voice.util.player;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.common.PlaybackTracker;
import com.galleza.hulu.entity.voice.PlayerList;
import com.galleza.hulu.main.ui.MainActivity;
import com.galleza.hulu.voice.event.AudioPlayEvent;
import com.galleza.hulu.voice.event.PlayerProgressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayerService extends Service {

    /**
     * Actions for the notification button PendingIntents. The intents name this service and carry
     * the action.
     */
    public static final String ACTION_TOGGLE = "com.galleza.dy.lydingyue.music_toggle";
    public static final String ACTION_NEXT = "com.galleza.dy.lydingyue.music_next";
    public static final String ACTION_LAST = "com.galleza.dy.lydingyue.music_last";
    public static final String ACTION_CLOSE = "com.galleza.dy.lydingyue.music_close";
    /**
     * Used with an implicit activity intent, unlike the other actions, which target this service.
     */
    public static final String ACTION_OPEN_ACTIVITY = "com.galleza.dy.lydingyue.music_open_activity";

    /**
     * Passed to startForeground, which does not accept an id of 0.
     */
    private static final int NOTIFICATION_ID = 0x01;
    /**
     * One binder for every bind, so all clients reach the same service object.
     */
    private final IBinder binder = new PlayerBinder();
    private EventBus eventBus;
    private RemoteViews normalRemoteViews, smallRemoteViews;

    // 更新进度的线程
    private Handler progressHandler;
    private HandlerThread progressThread;
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("AudioPlayerService --> onCreate");
        // 初始化事件监听
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        // 初始化更新进度
        progressThread = new HandlerThread("UpProgressThread", 5);
        progressThread.start();
        // Built on the thread's looper, so the thread must be started first. Posted runnables run
        // on that thread, not the main thread.
        progressHandler = new Handler(progressThread.getLooper());
        // 初始化播放器
        initPlayer();
        // 初始化更新进度
        initProgress();
    }

    private void initPlayer() {
    }

    private void initProgress() {
    }

    /**
     * BACKGROUND delivery runs off the main thread when posted from it, otherwise on the posting
     * thread, so this handler must not touch views.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPlayMusicEvent(PlayerList play) {
        loadPlayList(play);
        PlaybackTracker.start();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPlayEventPostThread(AudioPlayEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onProgressEventPostThread(PlayerProgressEvent event) {


    }

    private void loadPlayList(PlayerList playList) {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Logger.d("AudioPlayerService --> onBind");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.d("AudioPlayerService --> onUnbind");
        // Leaves the foreground state and removes the notification once all clients have unbound.
        stopForeground(true);
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("AudioPlayerService --> onDestroy");
        // Unregistering first stops new events. Quitting the looper then drops any messages still
        // pending.
        eventBus.unregister(this);
        stopForeground(true);
        progressHandler.removeCallbacks(progressRunnable);
        progressThread.quit();
    }

    private void showNotification() {
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_audio_notification_logo)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setCustomContentView(getSmallRemoteViews())
                .setCustomBigContentView(getRemoteViews())
                .setPriority(2)
                .setOngoing(true)
                .build();
        // The notification stays while the service is in the foreground. onUnbind and onDestroy
        // remove it.
        startForeground(NOTIFICATION_ID, notification);
    }

    /**
     * The compact layout is created and wired once. Later calls reuse it and only refresh its
     * contents through updateViews.
     */
    private RemoteViews getSmallRemoteViews() {
        if (smallRemoteViews == null) {
            smallRemoteViews = new RemoteViews(getPackageName(), R.layout.remote_view_music_player_small);
            bindViewActions(smallRemoteViews);
        }
        updateViews(smallRemoteViews);
        return smallRemoteViews;
    }

    /**
     * Same caching as getSmallRemoteViews, for the expanded layout.
     */
    private RemoteViews getRemoteViews() {
        if (normalRemoteViews == null) {
            normalRemoteViews = new RemoteViews(getPackageName(), R.layout.remote_view_music_player);
            bindViewActions(normalRemoteViews);
        }
        updateViews(normalRemoteViews);
        return normalRemoteViews;
    }

    private void bindViewActions(RemoteViews views) {
        views.setImageViewResource(R.id.image_view_close, R.drawable.ic_remote_view_close);
        views.setImageViewResource(R.id.image_view_play_last, R.drawable.ic_remote_view_play_last);
        views.setImageViewResource(R.id.image_view_play_next, R.drawable.ic_remote_view_play_next);

        // Close, previous, next and toggle target this service with their action. A tap on the
        // root layout opens an activity instead.
        views.setOnClickPendingIntent(R.id.button_close, servicePendingIntent(ACTION_CLOSE));
        views.setOnClickPendingIntent(R.id.layout_root, activityPendingIntent(ACTION_OPEN_ACTIVITY));
        views.setOnClickPendingIntent(R.id.button_play_last, servicePendingIntent(ACTION_LAST));
        views.setOnClickPendingIntent(R.id.button_play_next, servicePendingIntent(ACTION_NEXT));
        views.setOnClickPendingIntent(R.id.button_play_toggle, servicePendingIntent(ACTION_TOGGLE));
    }

    private void updateViews(RemoteViews views) {
    }

    /**
     * Every service intent uses request code 0 and differs only by action. Because intent equality
     * compares actions, each button gets its own PendingIntent instead of replacing another.
     */
    private PendingIntent servicePendingIntent(String action) {
        Intent intent = new Intent(this, PlayerService.class);
        intent.setAction(action);
        return PendingIntent.getService(this, 0, intent, 0);
    }

    private PendingIntent activityPendingIntent(String action) {
        // No component is set, so the intent resolves only if some activity declares this action
        // with the DEFAULT category.
        Intent intent = new Intent(action);
        intent.addCategory("android.intent.category.DEFAULT");
        return PendingIntent.getActivity(this, 0, intent, 0);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY has the system recreate the service after it is killed, calling this again
        // with a null intent.
        return START_STICKY;
    }

    /**
     * Gives clients in the same process the service object directly after binding.
     */
    public class PlayerBinder extends Binder {
        public PlayerService getService() {
            return PlayerService.this;
        }
    }
}
