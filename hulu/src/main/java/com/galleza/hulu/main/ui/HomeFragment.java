package com.galleza.hulu.main.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.api.ApiClient;
import com.network.api.ApiRequest;
import com.alibaba.fastjson.JSONObject;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.dialog.DialogFeedMore;
import com.galleza.hulu.common.callback.JsonCallback;
import com.galleza.hulu.diary.DiaryActivity;
import com.galleza.hulu.diary.service.SendDiaryService;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.lib.view.toast.MessageToast;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.login.LoginHelper;
import com.galleza.hulu.main.helper.TangramHelper;
import com.galleza.hulu.media.MusicPlayerHost;
import com.galleza.hulu.media.ui.VoicePlayerActivity;
import com.galleza.hulu.lib.utils.ImageUtils;
import com.galleza.hulu.tangram.cell.LoadStateCard;
import com.galleza.hulu.tangram.cell.SendDiaryCard;
import com.galleza.hulu.tangram.navigation.UserNavigator;
import com.tmall.wireless.tangram.dataparser.concrete.Card;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Home feed screen. It keeps the diary-send card first in every list it hands to the engine,
 * mirrors the bound SendDiaryService state into that card, and shows or hides a music bar from the
 * media controller.
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final String TAG = "HomeFragment";

    /**
     * Cursor from the last non-empty page's "startId". While it is empty, refreshes load
     * DEFAULT_TAKE items without a startId.
     */
    private String nextStartId;

    private static final int REQUEST_CODE_DIARY = 1001;
    /**
     * Used for the first load and for full reloads. REFRESH_TAKE is used for pull-down once a
     * cursor exists.
     */
    private static final int DEFAULT_TAKE = 10;
    private static final int REFRESH_TAKE = 5;
    @BindView(R.id.tv_home_music_title)
    ZhTextView tvHomeMusicTitle;
    @BindView(R.id.rl_home_music)
    RelativeLayout rlHomeMusic;
    @BindView(R.id.srl_main_home)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_main_home)
    RecyclerView rvMainHome;
    @BindView(R.id.btn_home_diary)
    View btnHomeDiary;
    TangramEngine engine;
    TangramBuilder.InnerBuilder builder;
    private Card sendCard;
    private SendDiaryCard sendCell;

    private SendDiaryService.SendBinder sendBinder;

    private AlertDialog sendDialog;
    private MusicPlayerHost musicPlayerHost;
    /**
     * Registered in bindMediaController (from onStart) and removed in onStop, so the music bar
     * only follows changes while the fragment is started.
     */
    private final MediaControllerCompat.Callback mediaControllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {
            updateMusicVisibility(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // A null value keeps the current title instead of clearing it.
            if (metadata == null) {
                return;
            }
            updateMusicTitle(metadata);
        }
    };
    /**
     * Each callback reads the other half (state or progress) from the binder, so the card always
     * gets a matching pair. It is added only after sendBinder is assigned, and is added again in
     * onStart and removed in onStop.
     */
    private SendDiaryService.SendProgressListener sendListener = new SendDiaryService.SendProgressListener() {
        @Override
        public void onStateChanged(SendDiaryService.SendState sendState) {
            try {
                updateSendState(sendState, sendBinder.getProgress());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgress(int progress) {
            try {
                updateSendState(sendBinder.getState(), progress);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Must be assigned before addListener, because the listener dereferences sendBinder.
            sendBinder = (SendDiaryService.SendBinder) service;
            sendBinder.addListener(sendListener);
            try {
                // Pushes the current state at once, so the card does not wait for the next change.
                updateSendState(sendBinder.getState(), sendBinder.getProgress());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * Set to false for 2 seconds after a pull-down refresh. While it is false, onVisible scrolls
     * to the top but does not reload.
     */
    private boolean refreshEnabled = true;

    @Override
    protected void initView(View view) {
        super.initView(view);
        initToolbar(R.id.tool_bar, false);
        setHasOptionsMenu(true);
        swipeRefreshLayout.setOnRefreshListener(this);
        builder = TangramHelper.createBuilder(activity);
        engine = builder.build();
        try {
            // 生成创建SendDiaryCard所需要的数据
            JSONArray sendDiaryCardModel = new JSONArray("[{\"type\": \"1\",\"id\": \"sendDiaryViewId\",\"items\":[{\"type\":\"401\"}]}]");
            // 根据数据生成引擎加载所需要的card
            List<Card> cardList = engine.parseData(sendDiaryCardModel);
            sendCard = cardList.get(0);
            // 生成发送日记card，用于后期的ui更新
            JSONArray modelArray = new JSONArray("[{\"type\":\"401\",\"style\": {\"margin\": \"[0,0,10,0]\"},\"result\":{}}]");
            List<com.tmall.wireless.tangram.structure.BaseCell> sendDiaryCardList = engine.parseComponent(modelArray);
            // This cast requires type "401" to map to SendDiaryCard in the builder from
            // TangramHelper. Otherwise a ClassCastException is thrown, which the JSONException
            // handler does not catch.
            sendCell = (SendDiaryCard) sendDiaryCardList.get(0);
            Log.d("sendDiaryCard", sendCard.extras.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        com.tmall.wireless.tangram.support.async.CardLoadSupport cellAdapter = new com.tmall.wireless.tangram.support.async.CardLoadSupport(new com.tmall.wireless.tangram.support.async.AsyncLoader() {
            @Override
            public void loadData(Card cell, @NonNull com.tmall.wireless.tangram.support.async.AsyncLoader.LoadedCallback loadMoreFinisher) {
                // Load states written to the card: 0 loading, 1 loaded, -1 failed. The
                // view_load_fail click reruns this handler for "loadingVeiwId", spelled as used
                // there.
                setCardLoadState(cell, 0);
                // 异步加载card数据
                ApiRequest apiRequest = ApiClient.getInstance().service("tangramHome").path("feed/v2").callback(new JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(data.getJSONObject("result"));
                            JSONArray jsonArray = jsonObject.getJSONArray("items");
                            // A null or empty "items" array calls neither finisher and leaves the
                            // card in state 0.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // 移除加载中的card，追加新数据
                                engine.getGroupBasicAdapter().removeGroup(cell);
                                engine.appendData(jsonArray);

                                loadMoreFinisher.finish();
                                setCardLoadState(cell, 1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show("数据解析异常");
                            //设置为false，给出错误提示
                            loadMoreFinisher.fail(false);
                            setCardLoadState(cell, -1);
                        }
                    }

                    @Override
                    public void onError(ErrorMessage e) {
                        // 设置为false，给出错误提示
                        loadMoreFinisher.fail(false);
                        setCardLoadState(cell, -1);
                    }
                });

                // Builds request params from the query part of cell.load. For example, "p?a=1&b=2"
                // becomes a=1 and b=2. Only the text between the first and second '?' is used.
                // Pieces like "x", "a=" or "a=b=c" do not split into exactly two parts and are
                // skipped. Values are passed without URL-decoding.
                String[] urlSplit = null;
                if (!TextUtils.isEmpty(cell.load)) {
                    urlSplit = cell.load.split("\\?");
                }
                String[] params = null;
                if (urlSplit != null && urlSplit.length > 1) {
                    params = urlSplit[1].split("&");
                }
                if (params != null && params.length > 0) {
                    for (int i = 0, size = params.length; i < size; i++) {
                        String[] param = params[i].split("=");
                        if (param.length != 2) {
                            continue;
                        }
                        apiRequest.addParam(param[0], param[1]);
                    }
                }
                // Runs only after all params are added, because the request reads them when it
                // executes.
                apiRequest.execute();
            }
        }, new com.tmall.wireless.tangram.support.async.AsyncPageLoader() {
            @Override
            public void loadData(int page, @NonNull Card card, @NonNull com.tmall.wireless.tangram.support.async.AsyncPageLoader.LoadedCallback callback) {

            }
        });
        engine.addCardLoadSupport(cellAdapter);
        engine.addSimpleClickSupport(new com.tmall.wireless.tangram.support.SimpleClickSupport() {
            @Override
            public void onClick(View view, com.tmall.wireless.tangram.structure.BaseCell card, int type) {
                super.onClick(view, card, type);
                switch (view.getId()) {
                    case R.id.iv_main_article_more:
                        UserNavigator.showFeedMoreDialog(getActivity(), (DialogFeedMore.OnNotInterestedListener) card);
                        break;
                    case R.id.btn_close_send_diary:
                        // Cancels the pending diary send.
                        sendBinder.cancel();
                        break;
                    case R.id.view_load_fail:
                        // 重新进行加载
                        cellAdapter.doLoad(engine.findCardById("loadingVeiwId"));
                        break;
                    case R.id.view_send_diary:
                        SendDiaryCard sdc = (SendDiaryCard) card;
                        // Resumes only from FAIL or PAUSE. These strings must match the ones
                        // updateSendState writes into the card.
                        if (sdc.sendInfo.getState().equals("FAIL") || sdc.sendInfo.getState().equals("PAUSE")) {
                            sendBinder.resume();
                        }
                        break;
                }
            }
        });
        engine.enableAutoLoadMore(true);
        engine.setPreLoadNumber(3);
        engine.bindView(rvMainHome);
        rvMainHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                engine.onScrolled();
            }
        });
        tvHomeMusicTitle.setText("");
        // Started before it is bound, so the send keeps running after unbindService in
        // onDestroyView. Flag 1 is Context.BIND_AUTO_CREATE.
        Intent intent = new Intent(getContext(), SendDiaryService.class);
        getContext().startService(intent);
        getContext().bindService(intent, serviceConnection, 1);
        btnHomeDiary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 is a tap and type 2 is a long press. Both go to DiaryActivity.start.
                showSendDialog(1);
            }
        });
        // 长按发布
        btnHomeDiary.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSendDialog(2);
                // Returning true consumes the long press, so the plain click handler does not also
                // fire.
                return true;
            }
        });
    }

    /**
     * Writes the state into the first entry of cell.c() only when that entry is a LoadStateCard. A
     * null cell or an empty list does nothing.
     */
    private void setCardLoadState(Card cell, int state) {
        if (cell == null) {
            return;
        }
        if (cell.getCells().size() > 0) {
            com.tmall.wireless.tangram.structure.BaseCell firstCell = cell.getCells().get(0);
            if (firstCell instanceof LoadStateCard) {
                LoadStateCard loadStateCard = (LoadStateCard) firstCell;
                try {
                    loadStateCard.extras.put("loadState", state);
                    loadStateCard.notifyDataChange();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void startInitialLoad() {
        super.startInitialLoad();
        // Shows the spinner first; both callbacks of requestFeed clear it.
        swipeRefreshLayout.setRefreshing(true);
        // 初始化加载数据
        loadPage("", DEFAULT_TAKE);
    }

    private void loadPage(String startId, int take) {
        requestFeed(startId, take, null);
    }

    /**
     * Tagged with TAG so onDestroy can cancel it while in flight. A non-empty startId turns the
     * call into a pull-down request. The callback runs before any parsing, on success and on error
     * alike, so it fires even when "items" is empty or unparseable.
     */
    private void requestFeed(String startId, int take, LoadCallback callback) {
        ApiRequest apiRequest = ApiClient.getInstance().service("tangramHome").path("feed/v2").tag((Object) TAG);
        apiRequest.addParam("take", take);
        if (!TextUtils.isEmpty(startId)) {
            apiRequest.addParam("startId", startId).addParam("pullType", "down");
        }
        apiRequest.callback(new JsonCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (callback != null) {
                    callback.onFinished();
                }
                swipeRefreshLayout.setRefreshing(false);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(data.getJSONObject("result"));
                    JSONArray jsonArray = jsonObject.getJSONArray("items");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        // The cursor advances only when items arrived. An empty page keeps the
                        // previous startId.
                        nextStartId = jsonObject.optString("startId");
                        List cellList = engine.parseData(jsonArray);
                        // Index 0 keeps the send card above the feed items.
                        cellList.add(0, sendCard);
                        engine.setData(cellList);
                        engine.loadFirstPageCard();
                        // Only pull-down loads show the count toast and start the lockout. Initial
                        // loads and the reload after a successful send do neither.
                        if (!TextUtils.isEmpty(startId)) {
                            int total = jsonObject.optInt("total");
                            StringBuilder sb = new StringBuilder();
                            // A missing "total" reads as 0 through optInt and shows the "no more
                            // content" text.
                            if (total > 0) {
                                sb.append("已更新");
                                sb.append(total);
                                sb.append("条内容");
                            } else {
                                sb.append("暂无更多内容");
                            }
                            MessageToast.show(getContext(), sb.toString());
                            swipeRefreshLayout.setEnabled(false);
                            refreshEnabled = false;
                            //下拉刷新完成后，禁止2秒钟下拉刷新
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    swipeRefreshLayout.setEnabled(true);
                                    refreshEnabled = true;
                                }
                            }, 2000);
                        }
                    } else {
                        ToastUtils.show("NO DATA");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("数据解析异常");
                }
            }

            @Override
            public void onError(ErrorMessage e) {
                if (callback != null) {
                    callback.onFinished();
                }
                swipeRefreshLayout.setRefreshing(false);
                if (e != null) {
                    ToastUtils.show(e.getMessage());
                }
            }
        });
        apiRequest.execute();
    }

    @Override
    public void onRefresh() {
        // With no cursor this is a first load of 10 items; otherwise it requests 5 items after
        // nextStartId.
        loadPage(nextStartId, TextUtils.isEmpty(nextStartId) ? DEFAULT_TAKE : REFRESH_TAKE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        //判断正在播放的state
        bindMediaController();
        // sendBinder stays null until the service connects; onServiceConnected then does this
        // registration itself. On later starts, this re-adds the listener that onStop removed.
        if (sendBinder != null) {
            // 更新Send Diary state
            sendBinder.addListener(sendListener);
            try {
                updateSendState(sendBinder.getState(), sendBinder.getProgress());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 注销播放状态listener
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(getActivity());
        if (mediaController != null) {
            mediaController.unregisterCallback(mediaControllerCallback);
        }
        if (sendBinder != null) {
            sendBinder.removeListener(sendListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with bindService in initView. The started service is not stopped by this.
        getContext().unbindService(serviceConnection);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        engine.destroy();
        // Drops in-flight feed requests tagged with TAG, so their callbacks do not touch views
        // after destroy.
        ApiClient.getInstance().cancel((Object) TAG);
    }

    @OnClick({R.id.btn_home_music_close, R.id.rl_home_music, R.id.logo_home})
    @Override
    public void onClick(View v) {
        // logo_home is bound to this method but has no case, so its clicks do nothing.
        switch (v.getId()) {
            case R.id.btn_home_music_close:
                closeMusicPlayer();
                break;
            case R.id.rl_home_music:
                // 点击light bar打开播放详情项
                VoicePlayerActivity.start(getContext());
                break;
        }
    }

    // 有未完成的日记时先询问用户，否则进入写日记页面
    private void showSendDialog(final int type) {
        // No binder, or a binder in the LEISURE state, opens the editor only for a logged-in user.
        // Otherwise login starts. The dialog branches below open the editor without a login check.
        // CANCEL and SUCCESS fall into default, where no dialog is shown.
        if (sendBinder == null || sendBinder.getState() == SendDiaryService.SendState.LEISURE) {
            if (UserManager.getInstance().isLogin()) {
                DiaryActivity.start(this, REQUEST_CODE_DIARY, type);
            } else {
                LoginHelper.start(activity);
            }
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
            switch (sendBinder.getState()) {
                case FAIL:
                    // Positive button resumes the failed send. Negative button cancels it and
                    // opens a new diary.
                    sendDialog = alertDialogBuilder.setPositiveButton("重新发送", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendBinder.resume();
                            dialog.dismiss();
                        }
                    }).setNegativeButton("发一条新的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendBinder.cancel();
                            DiaryActivity.start(HomeFragment.this, REQUEST_CODE_DIARY, type);
                            dialog.dismiss();
                        }
                    }).setMessage("您当前有一条日记发送失败，是否重新发送？").create();
                    sendDialog.show();
                    break;
                case SENDING:
                    // Positive button only dismisses the dialog; the send continues.
                    sendDialog = alertDialogBuilder.setPositiveButton("继续发送", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNegativeButton("发一条新的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendBinder.cancel();
                            DiaryActivity.start(HomeFragment.this, REQUEST_CODE_DIARY, type);
                            dialog.dismiss();
                        }
                    }).setMessage("您当前有一条日记正在发送，是否继续发送？").create();
                    sendDialog.show();
                    break;
                case PAUSE:
                    sendDialog = alertDialogBuilder.setPositiveButton("继续发送", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendBinder.resume();
                            dialog.dismiss();
                        }
                    }).setNegativeButton("发一条新的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sendBinder.cancel();
                            DiaryActivity.start(HomeFragment.this, REQUEST_CODE_DIARY, type);
                            dialog.dismiss();
                        }
                    }).setMessage("您当前有一条日记已经暂停发送，是否继续发送？").create();
                    sendDialog.show();
                    break;
                default:
                    break;
            }
        }
    }

    private void closeMusicPlayer() {
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(getActivity());
        if (mediaController != null) {
            mediaController.getTransportControls().stop();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement MusicPlayerHost; otherwise attaching throws
        // ClassCastException.
        musicPlayerHost = (MusicPlayerHost) context;
    }

    /**
     * Does nothing without an activity or a media controller. It pushes the current title and
     * visibility before registering the callback, so the bar is right before the first change
     * arrives.
     */
    public void bindMediaController() {
        MediaControllerCompat mediaController = null;
        if (getActivity() != null) {
            mediaController = MediaControllerCompat.getMediaController(getActivity());
        }
        if (mediaController != null) {
            updateMusicTitle(mediaController.getMetadata());
            updateMusicVisibility(mediaController.getPlaybackState());
            mediaController.registerCallback(mediaControllerCallback);
        }
    }

    private void updateMusicTitle(MediaMetadataCompat metadata) {
        // Skips the update when the fragment is detached.
        if (getActivity() == null) {
            return;
        }
        if (metadata == null) {
            return;
        }
        ViewUtils2.setText(tvHomeMusicTitle, metadata.getDescription().getSubtitle());
    }

    private void updateMusicVisibility(PlaybackStateCompat playbackState) {
        // A null state or any value other than 3 hides the bar.
        if (playbackState == null || playbackState.getState() != 3) {
            ViewUtils2.setVisibility(rlHomeMusic, 8);
            return;
        }
        ViewUtils2.setVisibility(rlHomeMusic, 0);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Skipped while a refresh is already running, which avoids stacking a second request.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            // Scroll to top
            rvMainHome.scrollToPosition(0);
            if (!refreshEnabled) {
                return;
            }
            loadPage(nextStartId, TextUtils.isEmpty(nextStartId) ? DEFAULT_TAKE : REFRESH_TAKE);
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Writes the state name and progress into sendCell's "result". CANCEL, LEISURE and SUCCESS
     * close any open send dialog, because its choices no longer apply. PAUSE and FAIL only update
     * the data. The final sendCard.e() runs for every state.
     */
    private void updateSendState(SendDiaryService.SendState state, int progress) throws JSONException {
        switch (state) {
            case CANCEL:
                sendCell.extras.getJSONObject("result").put("state", "CANCEL");
                sendCell.extras.getJSONObject("result").put("progress", progress);
                sendCard.removeCell(sendCell);
                if (sendDialog != null && sendDialog.isShowing()) {
                    sendDialog.dismiss();
                }
                break;
            case LEISURE:
                sendCell.extras.getJSONObject("result").put("state", "LEISURE");
                sendCell.extras.getJSONObject("result").put("progress", progress);
                sendCard.removeCell(sendCell);
                if (sendDialog != null && sendDialog.isShowing()) {
                    sendDialog.dismiss();
                }
                break;
            case PAUSE:
                sendCell.extras.getJSONObject("result").put("state", "PAUSE");
                sendCell.extras.getJSONObject("result").put("progress", progress);
                break;
            case SENDING:
                sendCell.extras.getJSONObject("result").put("state", "SENDING");
                sendCell.extras.getJSONObject("result").put("progress", progress);
                // Only the first waiting image is encoded into the card.
                if (sendBinder.getPendingDiary() != null && sendBinder.getPendingDiary().getWaitSendImages() != null && sendBinder.getPendingDiary().getWaitSendImages().size() > 0) {
                    sendCell.extras.getJSONObject("result").put("image", ImageUtils.encodeImage(sendBinder.getPendingDiary().getWaitSendImages().get(0).getDatas()));
                }
                // Uses the title when it is present, and falls back to the diary content
                // otherwise.
                if (sendBinder.getPendingDiary() != null && !TextUtils.isEmpty(sendBinder.getPendingDiary().getTitle())) {
                    sendCell.extras.getJSONObject("result").put("title", sendBinder.getPendingDiary().getTitle());
                } else if (sendBinder.getPendingDiary() != null) {
                    sendCell.extras.getJSONObject("result").put("title", sendBinder.getPendingDiary().getContent());
                }
                sendCard.removeCell(sendCell);
                sendCard.addCell(sendCell);
                break;
            case SUCCESS:
                sendCell.extras.getJSONObject("result").put("state", "SUCCESS");
                sendCell.extras.getJSONObject("result").put("progress", progress);
                if (sendDialog != null && sendDialog.isShowing()) {
                    sendDialog.dismiss();
                }
                // An empty startId reloads DEFAULT_TAKE items without the toast or lockout. The
                // LoadCallback runs whether the reload succeeds or fails.
                requestFeed("", DEFAULT_TAKE, new LoadCallback() {
                    @Override
                    public void onFinished() {
                        //发送成功后再通知该条发送栅格删除
                        sendCard.removeCell(sendCell);
                    }
                });
                break;
            case FAIL:
                sendCell.extras.getJSONObject("result").put("state", "FAIL");
                sendCell.extras.getJSONObject("result").put("progress", progress);
                break;
        }
        // 刷新card
        sendCard.notifyDataChange();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_DIARY && resultCode == Activity.RESULT_OK) {
            // After a diary is saved successfully, the feed scrolls back to the top.
            rvMainHome.scrollToPosition(0);
        }
    }

    /**
     * Called exactly once per requestFeed, on success or error, before the result is parsed.
     */
    private interface LoadCallback {
        void onFinished();
    }
}
