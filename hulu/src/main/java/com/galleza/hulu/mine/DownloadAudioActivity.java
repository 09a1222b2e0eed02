/*
 * Lists downloaded audio items, lets the user delete one or play it through the music service, and
 * shows a summary line with the count and total size. The list comes from AudioDownloadManager and
 * is read again after each delete. A MediaBrowserCompat connects in onStart and disconnects in
 * onStop. Once it is connected, a media controller is attached to the activity, and tapping an
 * item plays it only while that controller exists. When the list is empty, the summary is hidden
 * and an empty-state hint is shown.
 */
package com.galleza.hulu.mine;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galleza.hulu.R;
import com.galleza.hulu.download.audio.AudioDownloadManager;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.view.hintview.HintModal;
import com.galleza.hulu.common.view.hintview.HintView;
import com.galleza.hulu.entity.resource.article.AudioDBItem;
import com.galleza.hulu.lib.utils.SizeConverter;
import com.galleza.hulu.media.model.MusicProvider;
import com.galleza.hulu.media.service.MusicService;
import com.galleza.hulu.mine.adapter.DownloadAudioAdapter;

import java.util.List;

public class DownloadAudioActivity extends BaseActivity {
    public static void start(Context context){
        Intent intent = new Intent(context,DownloadAudioActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_download_number_hint)TextView tvHint;
    @BindView(R.id.rv_download)RecyclerView rvDownload;

    /**
     * The same list is handed to the adapter and to MusicProvider for playback; reload replaces it
     * instead of editing it.
     */
    private List<AudioDBItem> downloadedItems;
    private DownloadAudioAdapter audioAdapter;
    private AudioDownloadManager audioDbManager;
    private MediaBrowserCompat mediaBrowser;
    @Override
    protected int getLayoutId() {
        return R.layout.act_download_audio;
    }
    private HintView emptyHintView;
    @Override
    protected void initViews(Bundle state) {
        initToolbar(R.id.tool_bar);
        setLightStatusBar(true);
        // connectionCallback is a field initializer, so it already exists here; only the browser
        // object is built now, and the connection opens in onStart.
        mediaBrowser = new MediaBrowserCompat(this,
                new ComponentName(this, MusicService.class), connectionCallback, null);
        audioDbManager = AudioDownloadManager.getInstance();
        downloadedItems = audioDbManager.getAllAudio();
        audioAdapter = new DownloadAudioAdapter(downloadedItems);
        // Child clicks are routed by view id: R.id.right deletes the row's item and R.id.content
        // plays it.
        audioAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.right:
                        Object item = adapter.getData().get(position);
                        // The instanceof check skips any row data that is not an AudioDBItem.
                        if(item instanceof AudioDBItem){
                            AudioDBItem dbItem = (AudioDBItem) item;
                            // Deletes by article id, then reads everything again instead of
                            // removing one row, so the list, summary and hint all come from the
                            // new data.
                            audioDbManager.deleteAudio(dbItem.getArticleId());
                            reloadData();
                        }
                        break;
                    case R.id.content:
                        Object object = adapter.getData().get(position);
                        if(object instanceof AudioDBItem) {
                            // The controller exists only after the browser has connected and
                            // onConnected attached it; before that, the tap does nothing.
                            if(MediaControllerCompat.getMediaController(DownloadAudioActivity.this) != null){
                                // The current list is given to MusicProvider before the play
                                // request names one of its article ids.
                                MusicProvider.getInstance().setMusicList(downloadedItems);
                                AudioDBItem audioDBItem = (AudioDBItem) object;
                                MediaControllerCompat.getMediaController(DownloadAudioActivity.this).getTransportControls().playFromMediaId(audioDBItem.getArticleId(), null);
                            }
                        }
                        break;
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvDownload.setLayoutManager(layoutManager);
        rvDownload.setAdapter(audioAdapter);
        // The hint starts hidden and is attached as the adapter's empty view; updateHint decides
        // when it shows.
        emptyHintView = new HintView(this);
        emptyHintView.setIsShow(false);
        audioAdapter.setEmptyView(emptyHintView);
        updateHint();
    }

    private void reloadData(){
        downloadedItems = audioDbManager.getAllAudio();
        audioAdapter.setNewData(downloadedItems);
        updateHint();
    }

    private void updateHint(){
        // Null and empty are treated alike: the summary text is cleared and hidden, and the empty
        // hint is shown.
        if(downloadedItems == null || downloadedItems.size() == 0){
            tvHint.setText("");
            tvHint.setVisibility(View.GONE);
            emptyHintView.setHintModal(new HintModal(R.mipmap.ic_hint_no_order,"您还没有下载音频"));
            emptyHintView.setIsShow(true);
        }else {
            // Sizes are summed; for example 1000000 and 2500000 give 3500000, which
            // SizeConverter.BTrim then formats for display.
            int total = 0;
            for (AudioDBItem item : downloadedItems) {
                total += item.getOriginalSize();
            }
            // For example, three items give text that starts with 已缓存 3期, followed by the
            // formatted total.
            tvHint.setText("已缓存 " + downloadedItems.size() + "期 " + SizeConverter.BTrim.convert(total));
            tvHint.setVisibility(View.VISIBLE);
            emptyHintView.setIsShow(false);
        }


    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Connect and disconnect follow the visible lifetime, so each return to the foreground
        // reconnects and onConnected attaches a new controller.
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
    }

    /**
     * Builds a controller from the session token and registers it on the activity, where the
     * item-click handler looks it up.
     */
    private void attachMediaController(MediaSessionCompat.Token token) throws RemoteException {
        MediaControllerCompat mMediaController =
                new MediaControllerCompat(this, token);
        MediaControllerCompat.setMediaController(this, mMediaController);
    }

    private final MediaBrowserCompat.ConnectionCallback connectionCallback =
            new MediaBrowserCompat.ConnectionCallback() {
                @Override
                public void onConnected() {
                    try {
                        attachMediaController(mediaBrowser.getSessionToken());
                    } catch (RemoteException e) {
                    }
                }
            };
}
