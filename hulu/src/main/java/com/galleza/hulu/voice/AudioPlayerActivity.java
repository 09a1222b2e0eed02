/*
 * Shows the track AudioPlayerManager marks as current and drives AudioPlayerService over the
 * default EventBus: a PlayerList post starts or switches a track, a reused AudioPlayEvent pauses
 * or resumes, and a reused PlayerProgressEvent seeks. State returns as a sticky PlayEvent, which
 * refreshes labels, buttons and the cached playerList and playerIndex, and as ProgressEvent, which
 * moves the time label and seek bar. Prev, play and next are made unclickable while a change is
 * pending until the next PlayEvent restores them. Downloads start through DownloadManager after a
 * storage-permission grant; like toggles call LikeApi and store the result through AudioDao.
 */
package com.galleza.hulu.voice;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.Logger;
import com.galleza.greendao.gen.AudioDao;
import com.galleza.hulu.R;
import com.galleza.hulu.app.AppComponent;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.article.ui.DraftActivity;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.common.api.LikeApi;
import com.galleza.hulu.common.share.ShareHelper;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.download.manager.DownloadListener;
import com.galleza.hulu.download.manager.DownloadManager;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.voice.Audio;
import com.galleza.hulu.entity.voice.PlayerList;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.galleza.hulu.lib.view.dialog.DialogHelper;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.voice.adapter.PlaylistAdapter;
import com.galleza.hulu.voice.event.AudioPlayEvent;
import com.galleza.hulu.voice.service.AudioPlayerService;
import com.galleza.hulu.voice.event.PlayEvent;
import com.galleza.hulu.voice.event.PlayerProgressEvent;
import com.galleza.hulu.voice.event.ProgressEvent;
import com.galleza.hulu.voice.util.AudioPlayerManager;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;

import lib.runtime.permission.api.PermissionDenied;
import lib.runtime.permission.api.PermissionGranted;
import lib.runtime.permission.api.PermissionRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioPlayerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    @BindView(R.id.sb_player_seek_bar)
    AppCompatSeekBar sbPlayerSeekBar;
    @BindView(R.id.ib_player_prev)
    ImageButton ibPlayerPrev;
    @BindView(R.id.ib_player_play)
    ImageButton ibPlayerPlay;
    @BindView(R.id.ib_player_next)
    ImageButton ibPlayerNext;
    @BindView(R.id.tv_player_bottom_manuscript)
    ZhTextView tvPlayerBottomManuscript;
    @BindView(R.id.tv_player_bottom_like)
    ZhTextView tvPlayerBottomLike;
    @BindView(R.id.tv_player_bottom_download)
    ZhTextView tvPlayerBottomDownload;
    @BindView(R.id.tv_player_bottom_share)
    ZhTextView tvPlayerBottomShare;
    @BindView(R.id.tv_player_bottom_list)
    ZhTextView tvPlayerBottomList;
    @BindView(R.id.sdv_player_photo)
    SimpleDraweeView sdvPlayerPhoto;
    @BindView(R.id.tv_player_tag)
    ZhTextView tvPlayerTag;
    @BindView(R.id.tv_player_current_time)
    ZhTextView tvPlayerCurrentTime;
    @BindView(R.id.tv_player_time)
    ZhTextView tvPlayerTime;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tv_player_title)
    TextView tvPlayerTitle;

    private EventBus eventBus;

    private PlayerList playerList;
    /**
     * Position of playerList in the manager's play list; passed to getPrevious and getNext, and
     * re-read from the manager on every PlayEvent.
     */
    private int playerIndex;
    /**
     * Last state reported by the service; null until the first PlayEvent arrives, and while null
     * the play button starts playerList instead of toggling.
     */
    private PlayEvent playEvent;
    /**
     * Single instances that are mutated and posted again on each play/pause or seek, instead of a
     * new event per action.
     */
    private AudioPlayEvent playAction = new AudioPlayEvent();
    private PlayerProgressEvent seekEvent = new PlayerProgressEvent();

    private ShareHelper shareHelper;

    private String pendingAudioId;

    private static final int PERMISSION_REQUEST_CODE = 1;

    private boolean playing;
    /**
     * Created only when initData finds the download service unbound; removed in onDestroy.
     */
    private FileDownloadConnectListener connectListener;

    /**
     * Parts of the playlist bottom sheet, built on the first showPlayerList call and reused after
     * that.
     */
    private Dialog listDialog;
    private RecyclerView listView;
    private PlaylistAdapter listAdapter;
    private RelativeLayout dialogRoot;

    /**
     * Used by updateLikeState to persist like changes.
     */
    private AudioDao audioDao;

    /**
     * Only completed and error act; the other callbacks are empty overrides.
     */
    private DownloadListener downloadListener = new DownloadListener() {

        @Override
        protected void started(BaseDownloadTask task) {

        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable throwable, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void completed(BaseDownloadTask task) {
            Logger.d("下载完成", new Object[0]);

            // The task tag is cast to the audio id String; only a download matching the track now
            // shown flips the button, so another track's download finishing leaves the current
            // button alone.
            String audioId = (String) task.getTag();
            if (playerList.getAudio().getId().equals(audioId)) {
                tvPlayerBottomDownload.setSelected(true);
                tvPlayerBottomDownload.setText("已下载");
                ToastUtils.show("下载完成");
            }
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable throwable) {
            // Errors are only logged; the button stays unselected, so another tap can retry.
            Logger.d(throwable.toString(), new Object[0]);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue,
                int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {

        }
    };

    /**
     * 根据Intent打开播放器
     *
     * @param context
     * @param openPlay true:直接开始播放，false:不播放
     */
    public static void start(Context context, boolean openPlay) {
        // The "openPlay" key must match the one read in initData.
        // the player screen steers the player service through the event bus
        context.startService(new Intent(context, AudioPlayerService.class));
        Intent intent = new Intent(context, AudioPlayerActivity.class);
        intent.putExtra("openPlay", openPlay);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_audio_player;
    }

    @Override
    protected void initData() {
        shareHelper = new ShareHelper(this);

        // 获得DAO
        audioDao = AppComponent.getInstance().getDaoSession().getAudioDao();

        // 初始化下载器
        if (!FileDownloader.getImpl().isServiceConnected()) {
            // Binding is asynchronous; the connect listener registered next only logs connect and
            // disconnect.
            FileDownloader.getImpl().bindService();

            // 绑定链接状态回调
            bindConnectListener(new WeakReference<>(this));
        }

        // 注册下载监听器
        DownloadManager.getInstance().addListener(downloadListener);

        eventBus = EventBus.getDefault();
        // Registering delivers any sticky PlayEvent already posted, so a reopened screen picks up
        // the service's current state.
        eventBus.register(this);

        // Snapshot of the manager's current entry; initView reads it without a null check, so the
        // manager is expected to hold one when the screen opens.
        playerList = AudioPlayerManager.getInstance().getCurrent();
        playerIndex = AudioPlayerManager.getInstance().getCurrentIndex();

        /*
         * openPlay为true时直接播放
         */
        if (getIntent().getBooleanExtra("openPlay", false)) {
            // The play button is marked selected at once; the following PlayEvent confirms or
            // corrects it.
            if (playerList != null) {
                eventBus.post(playerList);
                ibPlayerPlay.setSelected(true);
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setBackEnabled(true);
        setupToolbar(R.id.tool_bar);

        updateTitle();
        tvPlayerTitle.setText(playerList.getAudio().getTitle());
        sdvPlayerPhoto.setImageURI(playerList.getAudio().getAudioImage());
        // A stored progress of 0 shows "0:00"; otherwise the saved play duration string is shown
        // as the resume point.
        if (playerList.getAudio().getPlayProgress() == 0) {
            tvPlayerCurrentTime.setText("0:00");
        } else {
            tvPlayerCurrentTime.setText(playerList.getAudio().getPlayDuration());
        }
        // formatElapsedTime takes seconds, e.g. 125 becomes "02:05".
        tvPlayerTime.setText(android.text.format.DateUtils.formatElapsedTime(playerList.getAudio().getDuration()));
        sbPlayerSeekBar.setProgress(playerList.getAudio().getPlayProgress());
        sbPlayerSeekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler());
        // The seek bar starts enabled only if a PlayEvent reporting active playback is already
        // held.
        sbPlayerSeekBar.setEnabled(playEvent != null && playEvent.isPlaying());
        // An empty stored download path means not downloaded; the selected state then doubles as
        // the downloaded flag that downloadAudio checks.
        if (TextUtils.isEmpty(AudioPlayerManager.getInstance().getDownloadPath(playerList.getAudioAutoId().longValue()))) {
            tvPlayerBottomDownload.setSelected(false);
            tvPlayerBottomDownload.setText("下载");
        } else {
            tvPlayerBottomDownload.setSelected(true);
            tvPlayerBottomDownload.setText("已下载");
        }
        tvPlayerBottomLike.setText(String.valueOf(playerList.getAudio().getLikesCount()));
        tvPlayerBottomLike.setSelected(playerList.getAudio().getIsLike() == 1);
    }

    /**
     * Builds "正在播放" plus a 1-based position from the manager, e.g. index 2 of 5 entries gives
     * "正在播放3/5"; with no audio only "正在播放" is shown.
     */
    private void updateTitle() {
        StringBuilder title = new StringBuilder("正在播放");
        if (playerList.getAudio() != null) {
            title.append(AudioPlayerManager.getInstance().getCurrentIndex() + 1).append("/")
                    .append(AudioPlayerManager.getInstance().getPlayList().size());
        }
        toolBarTitle.setText(title.toString());
    }

    @Override
    protected void loadData() {

    }

    /**
     * One handler for all eight bound controls, dispatched by view id.
     */
    @OnClick({R.id.ib_player_prev, R.id.ib_player_play, R.id.ib_player_next, R.id.tv_player_bottom_manuscript,
            R.id.tv_player_bottom_like, R.id.tv_player_bottom_download, R.id.tv_player_bottom_share,
            R.id.tv_player_bottom_list})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_player_prev:
                // Controls and seek bar are locked until the PlayEvent for the new track unlocks
                // them; with no previous entry they are restored at once.
                setControlsClickable(false);
                sbPlayerSeekBar.setEnabled(false);

                PlayerList prevPlayerList = AudioPlayerManager.getInstance().getPrevious(playerIndex);
                if (prevPlayerList != null) {
                    eventBus.post(prevPlayerList);
                } else {
                    setControlsClickable(true);
                    sbPlayerSeekBar.setEnabled(true);
                    ToastUtils.show("当前已是第一首");
                }
                break;
            case R.id.ib_player_play:
                setControlsClickable(false);

                // Without any PlayEvent the service state is unknown, so the current entry is
                // posted to start it; the buttons stay locked until a PlayEvent arrives.
                if (playEvent == null) {
                    if (playerList != null) {
                        eventBus.post(playerList);
                        ibPlayerPlay.setSelected(true);
                    }
                    return;
                }

                // Toggles from the last reported state, not from the button; the selection is set
                // ahead of the service's reply.
                if (playEvent.isPlaying()) {
                    playAction.setPlay(false);
                    ibPlayerPlay.setSelected(false);
                } else {
                    playAction.setPlay(true);
                    ibPlayerPlay.setSelected(true);
                }
                eventBus.post(playAction);
                break;
            case R.id.ib_player_next:
                setControlsClickable(false);
                sbPlayerSeekBar.setEnabled(false);

                PlayerList nextPlayerList = AudioPlayerManager.getInstance().getNext(playerIndex);
                if (nextPlayerList != null) {
                    // playerList is advanced right away here, before the PlayEvent refreshes it
                    // from the manager.
                    playerList = nextPlayerList;
                    eventBus.post(playerList);
                } else {
                    setControlsClickable(true);
                    sbPlayerSeekBar.setEnabled(true);
                    ToastUtils.show("当前已是最后一首");
                }
                break;
            case R.id.tv_player_bottom_list:
                showPlayerList();
                break;
            case R.id.tv_player_bottom_manuscript:
                if (playerList != null && playerList.getAudio() != null) {
                    DraftActivity.start(this, playerList.getAudio());
                }
                break;
            case R.id.tv_player_bottom_like:
                if (playerList == null || playerList.getAudio() == null) {
                    return;
                }

                // Stays locked until the like or unlike request calls back, so a second request
                // can't be sent meanwhile.
                tvPlayerBottomLike.setClickable(false);
                toggleLike();
                break;
            case R.id.tv_player_bottom_download:
                if (playerList != null && playerList.getAudio() != null) {
                    // Only the permission request is made here; the download itself runs in
                    // onDownloadPermissionGranted.
                    PermissionRequest.with(this)
                            .requestCode(PERMISSION_REQUEST_CODE)
                            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .request();
                }

                break;
            case R.id.tv_player_bottom_share:
                if (playerList != null && playerList.getAudio() != null) {
                    shareHelper.share(playerList.getAudio());
                }
                break;
        }
    }

    /**
     * Sticky, so the latest state is delivered on registration as well as on each post; playerList
     * and playerIndex are taken from the manager, not from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPlayEventPostThread(PlayEvent playEvent) {

        if (playEvent != null) {

            this.playEvent = playEvent;
            playerList = AudioPlayerManager.getInstance().getCurrent();
            playerIndex = AudioPlayerManager.getInstance().getCurrentIndex();

            tvPlayerTitle.setText(this.playEvent.getTitle());
            sdvPlayerPhoto.setImageURI(playEvent.getImage());
            tvPlayerTime.setText(this.playEvent.getDuration());

            /*
             *  未在播放时进度条不可用
             */
            sbPlayerSeekBar.setEnabled(playEvent.isPlaying());
            // Unlocks the transport buttons that prev, play, next and playlist taps locked.
            setControlsClickable(true);

            if (playEvent.isPlaying()) {
                ibPlayerPlay.setSelected(true);
            } else {
                ibPlayerPlay.setSelected(false);
            }
            tvPlayerBottomDownload.setSelected(playEvent.isDownloaded());
            // Rebinds the playlist sheet's rows if the sheet was ever built, so they match the new
            // current entry.
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
            tvPlayerBottomDownload.setSelected(playEvent.isDownloaded());
            tvPlayerBottomDownload.setText(playEvent.isDownloaded() ? "已下载" : "下载");
            // Like count and state come from the manager's entry, which updateLikeState also
            // writes.
            tvPlayerBottomLike.setText(String.valueOf(playerList.getAudio().getLikesCount()));
            tvPlayerBottomLike.setSelected(playerList.getAudio().getIsLike() == 1);
            updateTitle();
        }
    }

    /**
     * Not sticky: only progress posted while this screen is registered is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressEventPostThread(ProgressEvent event) {
        tvPlayerCurrentTime.setText(event.getTime());
        sbPlayerSeekBar.setProgress(event.getProgress());
    }

    /**
     * Covers only the three transport buttons; callers enable or disable the seek bar separately.
     */
    private void setControlsClickable(boolean clickable) {
        ibPlayerPrev.setClickable(clickable);
        ibPlayerPlay.setClickable(clickable);
        ibPlayerNext.setClickable(clickable);
    }

    private void downloadAudio(Audio audio) {
        // A selected button means already downloaded, or finished during this session, so repeated
        // taps enqueue nothing.
        if (!tvPlayerBottomDownload.isSelected()) {
            ToastUtils.show("开始下载");
            pendingAudioId = audio.getId();
            DownloadManager.getInstance().download(audio);
        }
    }

    /**
     * The adapter is given the manager's play list once; notifyDataSetChanged before each show
     * rebinds the rows to that list's current contents.
     */
    private void showPlayerList() {
        if (listDialog == null) {
            View dialogContentView = LayoutInflater.from(this).inflate(
                    R.layout.dialog_audio_list_bottom, null);
            listView = (RecyclerView) ViewUtils.findView(dialogContentView, R.id.rv_dialog_list);
            dialogRoot = (RelativeLayout) ViewUtils.findView(dialogContentView, R.id.tv_dialog_root);

            listView.setLayoutManager(new LinearLayoutManager(this));
            listAdapter = new PlaylistAdapter(AudioPlayerManager.getInstance().getPlayList());
            listView.setAdapter(listAdapter);

            listDialog = DialogHelper.createBottomDialog(this, dialogContentView);

            // Taps on the sheet's root area close it.
            dialogRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listDialog.isShowing()) {
                        listDialog.dismiss();
                    }
                }
            });

            listView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The chosen entry is posted like a prev or next change, with controls locked
                    // until its PlayEvent; the sheet closes even when the item is null.
                    PlayerList playerList = listAdapter.getItem(position);
                    if (playerList != null) {
                        setControlsClickable(false);
                        sbPlayerSeekBar.setEnabled(false);
                        eventBus.post(playerList);
                    }
                    listDialog.dismiss();
                }
            });
        }

        listAdapter.notifyDataSetChanged();
        listDialog.show();
    }

    private class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * Seeks only when the finger lifts, not on every drag step, using the bar's final
         * position.
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            seekEvent.setProgress(seekBar.getProgress());
            eventBus.post(seekEvent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so share flows started through ShareHelper can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes initData's registration, releases the share SDK and the connect listener, and
        // releases the shared DownloadManager.
        eventBus.unregister(this);
        UMShareAPI.get(this).release();
        unbindConnectListener();
        DownloadManager.getInstance().release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the permission library, which calls the method annotated with the
        // matching request code.
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void bindConnectListener(final WeakReference<AudioPlayerActivity> activityRef) {
        // Removes any earlier listener first, so at most one is registered.
        if (connectListener != null) {
            FileDownloader.getImpl().removeServiceConnectListener(connectListener);
        }

        connectListener = new FileDownloadConnectListener() {

            @Override
            public void connected() {
                // Logs only while the activity can still be reached through the weak reference.
                WeakReference<AudioPlayerActivity> ref = activityRef;
                if (ref != null && ref.get() != null) {
                    Logger.d("connected", new Object[0]);
                }
            }

            @Override
            public void disconnected() {
                WeakReference<AudioPlayerActivity> ref = activityRef;
                if (ref != null && ref.get() != null) {
                    Logger.d("disconnected", new Object[0]);
                }
            }
        };
        FileDownloader.getImpl().addServiceConnectListener(connectListener);
    }

    private void unbindConnectListener() {
        FileDownloader.getImpl().removeServiceConnectListener(connectListener);
        connectListener = null;
    }

    @PermissionGranted(requestCode = PERMISSION_REQUEST_CODE)
    public void onDownloadPermissionGranted() {
        // Downloads whichever track is current when the grant arrives.
        downloadAudio(playerList.getAudio());
    }

    @PermissionDenied(requestCode = PERMISSION_REQUEST_CODE)
    public void onDownloadPermissionDenied() {
        ToastUtils.show("权限被拒绝");
    }

    private void toggleLike() {
        // The direction comes from the stored isLike flag: 1 sends unlike, any other value sends
        // like.
        if (playerList.getAudio().getIsLike() == 1) {
            LikeApi.unlike(2, playerList.getAudio().getArticleId(), new ApiCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    tvPlayerBottomLike.setClickable(true);
                    updateLikeState(false);
                }

                @Override
                public void onError(ErrorMessage err) {
                    tvPlayerBottomLike.setClickable(true);
                    // Error code 2106 is handled like success and sets the unliked state; other
                    // errors show their message and leave the state as it was.
                    if (err.getCode() == 2106) {
                        updateLikeState(false);
                    } else {
                        ToastUtils.show(err.getMessage());
                    }
                }
            });
        } else {
            LikeApi.like(2, playerList.getAudio().getArticleId(), new ApiCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    tvPlayerBottomLike.setClickable(true);
                    updateLikeState(true);
                }

                @Override
                public void onError(ErrorMessage err) {
                    tvPlayerBottomLike.setClickable(true);
                    // Likewise, code 2105 sets the liked state; both callbacks re-enable the
                    // button first.
                    if (err.getCode() == 2105) {
                        updateLikeState(true);
                    } else {
                        ToastUtils.show(err.getMessage());
                    }
                }
            });
        }
    }

    /**
     * 更新喜欢状态
     */
    private void updateLikeState(boolean like) {
        // Moves the count by one and clamps at zero, e.g. a like on 5 gives 6, and an unlike on 0
        // gives -1, clamped to 0; the view, entity and database row are then updated together.
        int offset = like ? 1 : -1;
        int count = playerList.getAudio().getLikesCount() + offset;
        if (count < 0) {
            count = 0;
        }

        tvPlayerBottomLike.setSelected(like);
        tvPlayerBottomLike.setText(String.valueOf(count));
        playerList.getAudio().setIsLike(like ? 1 : 0);
        playerList.getAudio().setLikesCount(count);
        // Persists the changed like flag and count, so the entity read back later shows them.
        audioDao.update(playerList.getAudio());
    }
}
