/*
 * Shows daily audio groups (AudioToday) in a vertical pager and keeps each article's playing flag
 * and progress in step with ProgressEvent posts. initData creates the AudioPlayManager and
 * registers with EventBus. initView builds the adapter over todayList, and loadData seeds one
 * empty group. The AudioPlayView callbacks append a group, replace all groups or page back, and
 * the manager reports play state through updatePlayState. Download requests store the chosen
 * articles in playList until the handler annotated with PERMISSION_REQUEST_CODE passes them to
 * DownloadManager.
 */
package com.galleza.hulu.voice.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;

import b.a.a.a.d;

import butterknife.BindView;

import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.view.HLToolBar;
import com.galleza.hulu.download.manager.DownloadManager;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.voice.AudioPlay;
import com.galleza.hulu.entity.resource.voice.AudioToday;
import com.galleza.hulu.lib.view.toast.ToastHelper;
import com.galleza.hulu.lib.view.verticalviewpager.VerticalViewPager;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.voice.adapter.AudioPlayAdapter;
import com.galleza.hulu.voice.event.ProgressEvent;
import com.galleza.hulu.voice.util.AudioPlayManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioPlayActivity extends BaseActivity implements AudioPlayItemView.AudioPlayView, AudioPlayManager.AudioPlayManagerListener {


    @BindView(R.id.tool_bar)
    HLToolBar toolBar;
    @BindView(R.id.vp_audio_play)
    VerticalViewPager vpAudioPlay;

    private AudioPlayAdapter adapter;
    /**
     * Index of the last selected page, set only by onPageSelected; addToday and previousPage move
     * one page from it.
     */
    private int currentPage;
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * The adapter receives this same list, so it is mutated in place after initView. Group index i
     * here is assumed to match audioItemViews index i in onProgressEventPostThread.
     */
    public static List<AudioToday> todayList;


    public static void start(Context context) {
        Intent intent = new Intent(context, AudioPlayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_audio_play;
    }

    /**
     * Starts empty in initData and nothing in this class adds to it; it is read by date in
     * updatePlayState and by group index in the progress handler.
     */
    public static List<AudioPlayItemView> audioItemViews;
    public static AudioPlayManager audioPlayManager;

    @Override
    protected void initData() {
        audioPlayManager = new AudioPlayManager(this);
        audioItemViews = new ArrayList<>();
        audioPlayManager.setListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolBar(R.id.tool_bar);
        showBackButton(true);

        // Created before the adapter is built so that both share one instance.
        todayList = new ArrayList<>();
        vpAudioPlay.setOverScrollMode(VerticalViewPager.OVER_SCROLL_NEVER);

        adapter = new AudioPlayAdapter(this, this, todayList);
        vpAudioPlay.setAdapter(adapter);
        vpAudioPlay.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                AudioPlayActivity.this.currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });


    }

    @Override
    protected void loadData() {
        // One empty AudioToday gives the pager a first page.
        todayList.add(new AudioToday());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void addToday(AudioToday today) {
        // A group already present (by equals) is not added again, but the pager still advances:
        // from page 2 it goes to page 3 either way.
        if (!todayList.contains(today)) {
            todayList.add(today);
        }
        adapter.notifyLoadMore();
        vpAudioPlay.setCurrentItem(currentPage + 1);
    }

    @Override
    public void showToday(AudioToday today) {
        // Clearing the list makes the stored group and item indices meaningless, so they go back
        // to their nothing-playing values before the next progress event can index the list.
        todayList.clear();
        playingId = null;
        playingGroupIndex = -1;
        playingItemIndex = -1;
        playingDate = -1;
        todayList.add(today);
        adapter.notifyRefresh(true);
    }

    @Override
    public void previousPage() {
        if (currentPage == 0) {
            ToastUtils.showTip("已是最新啦");
        } else {
            vpAudioPlay.setCurrentItem(currentPage - 1);
        }
    }

    @Override
    public void showError(ErrorMessage message) {
        ToastUtils.showMessage(message.getMessage());
    }

    @Override
    public void updatePlayState(AudioPlay audio, long date, int audioPlayState, boolean playing) {
        // Only the first view whose date matches is updated.
        for (AudioPlayItemView itemView : audioItemViews) {
            if (itemView.getDate() == date) {
                itemView.updatePlayState(audio, audioPlayState, playing);
                break;
            }
        }

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showMessage(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        audioPlayManager.destroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Holds the articles waiting for download. Each request clears and refills it, so a newer
     * request replaces a pending one.
     */
    private List<AudioPlay> playList;

    public void requestDownloadList(List<AudioPlay> articles) {
        if (articles != null && articles.size() > 0) {
            if (playList == null) {
                playList = new ArrayList<>();
            }
            playList.clear();
            playList.addAll(articles);
            // Given this activity, PERMISSION_REQUEST_CODE and both external-storage permissions.
            // The two annotated handlers below carry the same code.
            d.a(this)
                    .a(PERMISSION_REQUEST_CODE)
                    .a(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .a();
        }
    }

    public void requestDownload(AudioPlay play) {
        if (play != null) {
            if (playList == null) {
                playList = new ArrayList<>();
            }
            playList.clear();
            playList.add(play);
            d.a(this)
                    .a(PERMISSION_REQUEST_CODE)
                    .a(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .a();
        }
    }

    /**
     * Where the playing article sits: its id, its group and item index in todayList, and its
     * group's date. null and -1 mean nothing is playing.
     */
    private String playingId;
    private int playingGroupIndex = -1;
    private int playingItemIndex = -1;
    private long playingDate = -1;


    /**
     * Runs on the main thread. For a new audio id, it finds the first matching article, unmarks
     * the old group if the date changed and marks the new one. It then stores the progress on the
     * playing article.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressEventPostThread(ProgressEvent event) {
        //判断是否为同一个id
        if (TextUtils.isEmpty(playingId) || !playingId.equals(event.getAudioId())) {
            outer:
            for (int i = 0; i < todayList.size(); i++) {
                for (int j = 0; j < todayList.get(i).getArticles().size(); j++) {
                    if (todayList.get(i).getArticles().get(j).getId().equals(event.getAudioId())) {
                        // The first event after a reset has playingDate -1, so no old group is
                        // cleared and only the date is recorded.
                        if (playingDate == -1 || (playingDate != todayList.get(i).getDate())) {
                            if (playingGroupIndex != -1) {
                                //将上一个组的所有item的playing状态修改
                                for (int k = 0; k < todayList.get(playingGroupIndex).getArticles().size(); k++) {
                                    todayList.get(playingGroupIndex).getArticles().get(k).setPlaying(false);
                                }
                                //上一组的界面仍对应该日期时刷新
                                if (audioItemViews.get(playingGroupIndex).getDate() == playingDate && !audioItemViews.get(playingGroupIndex).isSeeking()) {
                                    audioItemViews.get(playingGroupIndex).notifyDataChanged();
                                }
                            }
                            playingDate = todayList.get(i).getDate();
                        }

                        playingGroupIndex = i;
                        playingItemIndex = j;
                        playingId = todayList.get(playingGroupIndex).getArticles().get(playingItemIndex).getId();
                        // Marks by id rather than by j, so every article in the group with that id
                        // is flagged as playing.
                        for (int k = 0; k < todayList.get(i).getArticles().size(); k++) {
                            if (playingId.equals(todayList.get(i).getArticles().get(k).getId())) {
                                todayList.get(i).getArticles().get(k).setPlaying(true);
                            } else {
                                todayList.get(i).getArticles().get(k).setPlaying(false);
                            }
                        }
                        break outer;
                    }
                }
            }
        }
        // playingGroupIndex != -1 implies playingId is set. If the id was not found, playingId
        // still names the old article and no progress is written. Example: a group [x, y] and an
        // event for y give i=0, j=1, mark y, unmark x, then store the progress on y.
        if (playingGroupIndex != -1 && playingId.equals(event.getAudioId())) {
            todayList.get(playingGroupIndex).getArticles().get(playingItemIndex).setPlayProgress(event.getProgress());
            if (audioItemViews.get(playingGroupIndex).getDate() == playingDate && !audioItemViews.get(playingGroupIndex).isSeeking()) {
                audioItemViews.get(playingGroupIndex).notifyDataChanged();
            }
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        d.a(this, requestCode, permissions, grantResults);

    }

    @b.a.a.a.e(a = PERMISSION_REQUEST_CODE)
    public void onPermissionGranted() {
        ToastHelper.show(this, "已加入下载列队");
        // Queues whatever playList holds now, from the latest download request.
        DownloadManager.getInstance().addTasks(playList);
    }

    @b.a.a.a.c(a = PERMISSION_REQUEST_CODE)
    public void onPermissionDenied() {
        ToastUtils.showMessage("权限被拒绝");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        setupMenu(menu);
        setMenuColor(R.color.black_title);
        return true;
    }
}
