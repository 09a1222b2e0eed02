/*
 * Audio course screen: it shows a course's cover and title, lists its articles in tabs, plays them
 * through MusicService and sells the course when a locked article is tapped. A MediaBrowserCompat
 * connects in onStart. Once connected, connectController builds a MediaControllerCompat, attaches
 * it to the activity and registers controllerCallback, whose state and metadata events drive the
 * play button, the duration text and the seek bar. While playing, a single-thread scheduler ticks
 * every second and posts progressRunnable to the main-thread handler, where updateProgress
 * estimates the position from the last PlaybackStateCompat. onStop disconnects and unregisters,
 * and onDestroy shuts the scheduler down.
 */
package com.galleza.hulu.thor.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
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
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.galleza.hulu.R;
import com.galleza.hulu.log.AppLogger;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.HuluApp;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.ShareUrlBuilder;
import com.galleza.hulu.common.buy.ui.BuyDialog;
import com.galleza.hulu.entity.im.IMTextMessage;
import com.galleza.hulu.entity.im.IMUrlMessage;
import com.galleza.hulu.entity.pay.PayModel;
import com.galleza.hulu.entity.resource.ResourceEntity;
import com.galleza.hulu.entity.resource.SimpleItem;
import com.galleza.hulu.entity.resource.article.SimpleArticle;
import com.galleza.hulu.im.manager.ImManager;
import com.galleza.hulu.lib.utils.ImageUtils;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.login.LoginHelper;
import com.galleza.hulu.media.model.MusicProvider;
import com.galleza.hulu.media.service.MusicService;
import com.galleza.hulu.thor.adapter.ArticleTabAdapter;
import com.umeng.socialize.UMShareAPI;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class AudioCourseActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = AppLogger.makeLogTag(AudioCourseActivity.class);
    /**
     * Period of the seek bar refresh, in milliseconds.
     */
    private static final long SECOND_MILLIS = 1000;
    /**
     * Delay before the first seek bar refresh after updates start.
     */
    private static final long INITIAL_DELAY_MS = 100;

    @BindView(R.id.rl_course_header)
    RelativeLayout rlCourseHeader;
    @BindView(R.id.ib_course_play)
    ImageButton ibCoursePlay;
    @BindView(R.id.vp_course_content)
    ViewPager vpCourseContent;
    @BindView(R.id.tl_course)
    SlidingTabLayout tlCourse;
    @BindView(R.id.tv_course_current_time)
    ZhTextView tvCourseCurrentTime;
    @BindView(R.id.tv_course_time)
    ZhTextView tvCourseTime;
    @BindView(R.id.sb_course_seek_bar)
    AppCompatSeekBar sbCourseSeekBar;
    @BindView(R.id.sdv_course_photo)
    SimpleDraweeView sdvCoursePhoto;
    @BindView(R.id.tv_audio_course_title)
    TextView tvAudioCourseTitle;

    /**
     * The entity travels as a Serializable under the key resourceEntity, which initData reads
     * back.
     */
    public static void start(Context context, ResourceEntity resourceEntity){
        Intent intent = new Intent(context, AudioCourseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("resourceEntity", resourceEntity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private ArticleTabAdapter articleAdapter;
    public ResourceEntity resourceEntity;
    private MediaBrowserCompat mediaBrowser;
    // Schedules the periodic seek bar updates
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Created on the main thread with the activity, so posted runnables run where views may be
     * touched.
     */
    private final Handler handler = new Handler();
    /**
     * Handle of the running refresh task, kept so it can be cancelled before a new one is
     * scheduled.
     */
    private ScheduledFuture<?> progressTask;
    /**
     * Most recent state seen by updatePlaybackState. updateProgress extrapolates the position from
     * it.
     */
    private PlaybackStateCompat playbackState;

    private BuyDialog buyDialog;
    /**
     * Built on the first purchase attempt and reused on later ones.
     */
    private PayModel payModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_course;
    }

    @Override
    protected void initData() {
        ViewGroup.LayoutParams layoutParams = rlCourseHeader.getLayoutParams();
        // 16:9 header sized from the screen width with integer division: a width of 1080 gives
        // 1080 * 9 / 16 = 607.
        layoutParams.height = HuluApp.getPhoneWidth() * 9 / 16;
        rlCourseHeader.setLayoutParams(layoutParams);

        resourceEntity = (ResourceEntity) getIntent().getExtras().getSerializable("resourceEntity");
        // Without a course there is nothing to show, so the screen closes and no media browser is
        // created. onStart and onStop check for that case.
        if(resourceEntity == null){
            finish();
            return;
        }

        // Browser used to connect to MusicService
        mediaBrowser = new MediaBrowserCompat(this,
                new ComponentName(this, MusicService.class),
                browserCallback, null);


        sbCourseSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds, while formatElapsedTime takes seconds: 65000 shows
                // as 01:05.
                tvCourseCurrentTime.setText(DateUtils.formatElapsedTime(progress / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Timer refreshes halt while the user drags, so they do not pull the thumb back to
                // the playing position.
                stopProgressUpdates();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MediaControllerCompat.TransportControls controls = MediaControllerCompat.getMediaController(AudioCourseActivity.this).getTransportControls();
                // Seeks to the released position in milliseconds, then resumes the timer.
                controls.seekTo((long) seekBar.getProgress());
                startProgressUpdates();
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar(R.id.tool_bar);
        setLightStatusBar(true);

        articleAdapter = new ArticleTabAdapter(getSupportFragmentManager());
        vpCourseContent.setAdapter(articleAdapter);
        tlCourse.setViewPager(vpCourseContent);

        ImageUtils.display(sdvCoursePhoto, resourceEntity.getCoverImage());
        tvAudioCourseTitle.setText(resourceEntity.getResourceName());

        articleAdapter.getArticleFragment().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only SimpleArticle rows react; other row types are ignored.
                Object object = adapter.getData().get(position);
                if(object instanceof SimpleArticle){
                    SimpleArticle article = (SimpleArticle) object;
                    if(isItemAccessible(article)){
                        // The shared provider is given this course, its id and its buy flag only
                        // when hasResource reports it does not already hold that id and flag
                        // combination.
                        if(!MusicProvider.getInstance().hasResource(resourceEntity.getResourceId(), resourceEntity.getIsBuy() == 1)){
                            MusicProvider.getInstance().setResource(resourceEntity);
                            MusicProvider.getInstance().setResourceId(resourceEntity.getResourceId());
                            MusicProvider.getInstance().setBuyable(resourceEntity.getIsBuy() == 1);
                        }
                        MediaControllerCompat controller = MediaControllerCompat.getMediaController(AudioCourseActivity.this);
                        // The controller exists only after the browser has connected, so taps
                        // before then do nothing.
                        if (controller != null) {
                            controller.getTransportControls().playFromMediaId(article.getArticleId(), null);
                        }
                    } else {
                        // Locked articles lead to login or payment instead of playback.
                        startPurchase();
                    }
                }

            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (mediaBrowser != null) {
            // Connecting leads to browserCallback.onConnected, which sets up the controller.
            mediaBrowser.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mediaBrowser != null) {
            // Disconnecting and unregistering here pairs with the connect and registerCallback of
            // each onStart, so callbacks do not pile up across restarts.
            mediaBrowser.disconnect();
        }
        if (MediaControllerCompat.getMediaController(this) != null) {
            MediaControllerCompat.getMediaController(this).unregisterCallback(controllerCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        UMShareAPI.get(this).release();
        // After shutdown, startProgressUpdates no longer schedules anything, because it checks
        // isShutdown.
        scheduler.shutdown();

    }

    /**
     * Connect the controller to the session.
     */
    private void connectController(MediaSessionCompat.Token token) throws RemoteException {
        MediaControllerCompat mediaController = new MediaControllerCompat(this, token);
        // Attaching the controller to the activity is what lets getMediaController(this) find it
        // elsewhere in this class.
        MediaControllerCompat.setMediaController(this, mediaController);

        // Register a Callback to stay in sync
        mediaController.registerCallback(controllerCallback);

        // State and metadata are read now, so a track that was already playing before the screen
        // opened shows at once.
        PlaybackStateCompat state = mediaController.getPlaybackState();
        updatePlaybackState(state);
        MediaMetadataCompat metadata = mediaController.getMetadata();
        if (metadata != null) {
            updateMediaDescription(metadata.getDescription());
            updateDuration(metadata);
        }
        updateProgress();
        // For buffering, this restarts the timer that updatePlaybackState just stopped.
        // updateProgress then holds the position until the state becomes playing.
        if (state != null && (state.getState() == PlaybackStateCompat.STATE_PLAYING ||
                state.getState() == PlaybackStateCompat.STATE_BUFFERING)) {
            startProgressUpdates();
        }

    }

    private void updateMediaDescription(MediaDescriptionCompat description) {
        if (description == null) {
            return;
        }
        AppLogger.debug(TAG, "updateMediaDescription called ");
        articleAdapter.getArticleFragment().setTitle(description.getTitle());
        // The header gets the track title together with the course author's display image.
        articleAdapter.getHeaderFragment().setHeader(description.getTitle(), resourceEntity.getAuthor().getDisplayImage());

    }

    private void updateDuration(MediaMetadataCompat metadata) {
        if (metadata == null) {
            return;
        }
        AppLogger.debug(TAG, "updateDuration called ");
        // Duration is in milliseconds and is cast to int, so the seek bar range matches the
        // millisecond progress values. For example, 185000 gives a max of 185000 and the text
        // 03:05.
        int duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        sbCourseSeekBar.setMax(duration);
        tvCourseTime.setText(DateUtils.formatElapsedTime(duration / 1000));
    }


    private void updatePlaybackState(PlaybackStateCompat state) {
        if (state == null) {
            return;
        }
        // Cached before the switch, so the timer ticks started below read this state.
        playbackState = state;
        if (MediaControllerCompat.getMediaController(this) != null){
            if(MediaControllerCompat.getMediaController(this).getMetadata() != null){
                MediaControllerCompat.getMediaController(this).getMetadata().getString("com.example.android.uamp.CAST_NAME");
            }
        }
        // Only playing keeps the timer running and marks the button selected. Paused, none,
        // stopped and buffering clear both, and any other state is only logged.
        switch (state.getState()) {
            case PlaybackStateCompat.STATE_PAUSED:
                ibCoursePlay.setSelected(false);
                stopProgressUpdates();
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                ibCoursePlay.setSelected(true);
                startProgressUpdates();
                break;
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_BUFFERING:
                ibCoursePlay.setSelected(false);
                stopProgressUpdates();
                break;
            default:
                AppLogger.debug(TAG, "Unhandled state ", state.getState());
        }

    }

    private void startProgressUpdates() {
        // Any earlier task is cancelled first, so at most one refresh task runs.
        stopProgressUpdates();
        if (!scheduler.isShutdown()) {
            // The scheduler thread only posts to the handler; progressRunnable updates the seek
            // bar on the main thread.
            progressTask = scheduler.scheduleAtFixedRate(
                    new Runnable() {
                        @Override
                        public void run() {
                            handler.post(progressRunnable);
                        }
                    }, INITIAL_DELAY_MS,
                    SECOND_MILLIS, TimeUnit.MILLISECONDS);
        }
    }

    private void stopProgressUpdates() {
        if (progressTask != null) {
            // cancel(false) lets a tick already in progress finish, and cancelling an already
            // cancelled task has no effect.
            progressTask.cancel(false);
        }
    }

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    /**
     * Moves the seek bar to the estimated current playback position.
     */
    private void updateProgress() {
        if (playbackState == null) {
            return;
        }
        // Position from the last state report, in milliseconds.
        long currentPosition = playbackState.getPosition();
        if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            // Calculate the elapsed time between the last position update and now; while
            // playing, (delta * speed) + current position is approximately the latest position.
            long timeDelta = SystemClock.elapsedRealtime() -
                    playbackState.getLastPositionUpdateTime();
            // For example, position 30000, a last update 2000 ms ago and speed 1.0 give 32000. The
            // int cast applies to timeDelta before the float multiply.
            currentPosition += (int) timeDelta * playbackState.getPlaybackSpeed();
        }
        // Outside playing, the reported position is used as is.
        sbCourseSeekBar.setProgress((int) currentPosition);
    }

    // Keeps the player UI in sync with the media session
    private final MediaControllerCompat.Callback controllerCallback =
            new MediaControllerCompat.Callback() {
                @Override
                public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
                    updatePlaybackState(state);
                }

                @Override
                public void onMetadataChanged(MediaMetadataCompat metadata) {
                    // Null metadata leaves the title and duration untouched.
                    if (metadata != null) {
                        updateMediaDescription(metadata.getDescription());
                        updateDuration(metadata);
                    }
                }
            };

    @OnClick(R.id.ib_course_play)
    @Override
    public void onClick(View v) {
        // Bound both through @OnClick and as the activity's View.OnClickListener. Only the play
        // button id is handled.
        switch (v.getId()){
            case R.id.ib_course_play:
                MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
                if (controller == null) {
                    return;
                }
                // The current state is read from the controller rather than from the cached
                // playbackState.
                PlaybackStateCompat stateObj = controller.getPlaybackState();
                if (stateObj == null) {
                    return;
                }
                @SuppressWarnings("WrongConstant") final int state = stateObj.getState();

                MediaControllerCompat.TransportControls controls = MediaControllerCompat.getMediaController(this).getTransportControls();
                // Paused or stopped resumes play, and buffering or playing pauses. The timer is
                // started or stopped at once rather than waiting for the state callback.
                switch (state) {
                    case PlaybackStateCompat.STATE_PAUSED:
                    case PlaybackStateCompat.STATE_STOPPED:
                        controls.play();
                        startProgressUpdates();
                        break;
                    case PlaybackStateCompat.STATE_BUFFERING:
                    case PlaybackStateCompat.STATE_PLAYING:
                        controls.pause();
                        stopProgressUpdates();
                        break;
                    default:
                        AppLogger.debug(TAG, "onClick with state ", state);
                }
                break;
        }
    }

    private final MediaBrowserCompat.ConnectionCallback browserCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            try {
                // The session token is only available once the browser has connected.
                connectController(mediaBrowser.getSessionToken());
            } catch (RemoteException e) {
                // The player controls stay unconnected
            }
        }
    };

    private boolean isItemAccessible(SimpleItem item){
        // An item is accessible when it is free or the whole course has been bought, each flagged
        // as 1.
        return item.getIsFree() == 1 || resourceEntity.getIsBuy() == 1;
    }

    private void startPurchase() {
        if (!UserManager.getInstance().isLogin()) {
            // A user who is not logged in is sent to login, and no payment starts on that tap.
            LoginHelper.login(this);
        } else {
            if (payModel == null) {
                // The price string is parsed with Double.parseDouble. The model is cached, so
                // later taps reuse the values read here.
                payModel = new PayModel(29, resourceEntity.getResourceName(), resourceEntity.getPublisher().getStoreName(),
                        0, Double.parseDouble(resourceEntity.getPrice()), resourceEntity.getResourceId());
            }
            // The dialog is created once and reused for every payment.
            initBuyDialog();
            buyDialog.showPay(payModel);
        }
    }

    private void initBuyDialog() {
        if (buyDialog == null) {
            buyDialog = new BuyDialog(this);
            buyDialog.setBuyListener(new BuyDialog.BuyListener() {
                @Override
                public void onBuySuccess() {
                    // A successful purchase unlocks the course both in the entity and in the
                    // article list, so later taps pass isItemAccessible.
                    resourceEntity.setIsBuy(1);
                    if (articleAdapter != null) {
                        articleAdapter.getArticleFragment().setIsBuy(1);
                    }
                    // The author then receives two messages: a link card to the course built by
                    // ShareUrlBuilder, then a fixed text.
                    ImManager.getInstance().sendMessage(AudioCourseActivity.this, resourceEntity.getAuthor().getUserId(),
                            new IMUrlMessage(resourceEntity.getResourceName(), resourceEntity.getSubTitle(), resourceEntity.getCoverImage(),
                                    ShareUrlBuilder.buildUrl(resourceEntity.getResourceId(), resourceEntity.getResourceType())),
                            null);
                    ImManager.getInstance().sendMessage(AudioCourseActivity.this, resourceEntity.getAuthor().getUserId(),
                            new IMTextMessage("我订购了你的专栏"),
                            null);
                }
            });
        }
    }

    private void setPlayButtonEnabled(boolean isEnabled) {
        ibCoursePlay.setClickable(isEnabled);
    }

}
