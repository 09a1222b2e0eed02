package com.galleza.hulu.download.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.view.hintview.HintModal;
import com.galleza.hulu.common.view.hintview.HintView;
import com.galleza.hulu.download.adapter.DownloadingAdapter;
import com.galleza.hulu.download.manager.DownloadListener;
import com.galleza.hulu.download.manager.DownloadManager;
import com.galleza.hulu.entity.voice.DownloadItemAudio;
import com.galleza.hulu.lib.view.textview.ZhTextView;

import java.lang.ref.WeakReference;

/**
 * Shows the DownloadManager list with one toggle that pauses or starts everything and one
 * delete-all action.
 */
public class DownloadingFragment extends BaseFragment implements
    View.OnClickListener,
    DownloadManager.DownloadLoadListener, DownloadManager.DownloadQueueListener {

  @BindView(R.id.tv_downloading_play) ZhTextView tvDownloadingPlay;
  @BindView(R.id.rl_downloading_play) RelativeLayout rlDownloadingPlay;
  @BindView(R.id.rl_downloading_delete) RelativeLayout rlDownloadingDelete;
  @BindView(R.id.ll_downloading_head) LinearLayout llDownloadingHead;
  @BindView(R.id.rv_downloading_audio) RecyclerView rvDownloadingAudio;

  private HintView hintView;
  private DownloadingAdapter adapter;
  /**
   * True once any listed item has started; this picks the toggle's label and whether a click
   * pauses or starts all.
   */
  private boolean downloading;

  private FileDownloadConnectListener downloadListener;

  @Override protected int getLayoutId() {
    return R.layout.fragment_downloading;
  }

  @Override protected void initViews(View view) {
    super.initViews(view);

    hintView = new HintView(getContext());
    hintView.setHintModal(HintModal.EMPTY);

    adapter = new DownloadingAdapter(DownloadManager.getInstance().getDownloadList());
    rvDownloadingAudio.setLayoutManager(new LinearLayoutManager(context));
    rvDownloadingAudio.setAdapter(adapter);
    // The empty view starts switched off; refreshList turns it on only when the list is empty.
    adapter.setEmptyView(hintView);
    adapter.isUseEmpty(false);
  }

  @Override protected void loadData() {
    super.loadData();
    DownloadManager.getInstance().addDownloadLoadListener((DownloadManager.DownloadLoadListener) this);
    DownloadManager.getInstance().addDownloadQueueListener((DownloadManager.DownloadQueueListener) this);

    // bind the download service if it is not connected yet
    if (!FileDownloader.getImpl().isServiceConnected()) {
      FileDownloader.getImpl().bindService();
      // A weak reference keeps the registered listener from holding this fragment reachable.
      this.attachDownloadListener(new WeakReference<>(this));
    }
    DownloadManager.getInstance().addTaskListener(taskListener);

    // A single started item is enough; an empty list leaves the flag unchanged.
    for (DownloadItemAudio item : DownloadManager.getInstance().getDownloadList()) {
      if (item.isStartDownload()) {
        downloading = true;
        break;
      }
    }

    refreshPlayButton();
    refreshList();
  }

  private void refreshPlayButton() {
    if (downloading) {
      tvDownloadingPlay.setSelected(true);
      tvDownloadingPlay.setText("\u6682\u505c\u5168\u90e8");
    } else {
      tvDownloadingPlay.setSelected(false);
      tvDownloadingPlay.setText("\u5168\u90e8\u4e0b\u8f7d");
    }
  }

  private void refreshList() {
    adapter.notifyDataSetChanged();
    // An empty list hides the header and shows the empty hint instead.
    if (adapter.getData().size() == 0) {
      adapter.isUseEmpty(true);
      llDownloadingHead.setVisibility(View.GONE);
    } else {
      adapter.isUseEmpty(false);
      llDownloadingHead.setVisibility(View.VISIBLE);
    }
  }

  public void refreshAdapter() {
    if (adapter != null) {
      ((Activity) context).runOnUiThread(new Runnable() {
        @Override public void run() {
          if (adapter != null) {
          }
        }
      });
    }
  }

  /**
   * Undoes the registrations made in loadData; detaching also clears downloadListener.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    this.detachDownloadListener();
    DownloadManager.getInstance().removeTaskListener();
    DownloadManager.getInstance().removeListener(this);
    DownloadManager.getInstance().release();
  }

  /**
   * Everything has stopped, so the toggle returns to its start state.
   */
  @Override public void onDownloadsStopped() {
    downloading = false;
    refreshPlayButton();
    refreshList();
  }

  @Override public void onDownloadUpdated() {
    if (adapter != null) {
      adapter.notifyDataSetChanged();
    }
  }

  @Override @OnClick({ R.id.rl_downloading_play, R.id.rl_downloading_delete }) public void onClick(
      View v) {
    switch (v.getId()) {
      case R.id.rl_downloading_play:
        // With nothing listed, the click does nothing, so the flag cannot flip without any
        // download behind it.
        if (DownloadManager.getInstance().getDownloadList().size() == 0) {
          break;
        }
        if (downloading) {
          DownloadManager.getInstance().pauseAll();
        } else {
          DownloadManager.getInstance().startAll();
        }
        // The flag flips here right after the call, not in a callback.
        downloading = !downloading;
        refreshPlayButton();
        break;
      case R.id.rl_downloading_delete:
        if (DownloadManager.getInstance().getDownloadList().size() == 0) {
          break;
        }
        DownloadManager.getInstance().deleteAll();
        break;
      default:
        break;
    }
  }

  private DownloadListener taskListener = new DownloadListener() {

    @Override protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
      adapter.notifyDataSetChanged();
    }

    @Override protected void started(BaseDownloadTask task) {
    }

    // Each progress call redraws the whole list, not one row.
    @Override protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
      adapter.notifyDataSetChanged();
    }

    // This call also recomputes the header and the empty state, not just the rows.
    @Override protected void completed(BaseDownloadTask task) {
      refreshList();
    }

    @Override protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override protected void blockComplete(BaseDownloadTask task) {
    }

    @Override protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override protected void retry(BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {
    }

    @Override protected void error(BaseDownloadTask task, Throwable ex) {
    }
  };


  /**
   * Any earlier listener is removed first, so repeated calls leave only one registered.
   */
  private void attachDownloadListener(final WeakReference<DownloadingFragment> fragmentRef) {
    if (this.downloadListener != null) {
      FileDownloader.getImpl().removeServiceConnectListener(this.downloadListener);
    }

    this.downloadListener = new FileDownloadConnectListener() {
      @Override public void connected() {
        if (fragmentRef == null) return;
        final DownloadingFragment fragment = fragmentRef.get();
        // Once the fragment is collected, the callback returns without doing anything.
        if (fragment == null) return;
      }

      @Override public void disconnected() {
        if (fragmentRef == null) return;
        final DownloadingFragment fragment = fragmentRef.get();
        if (fragment == null) return;
      }
    };

    FileDownloader.getImpl().addServiceConnectListener(this.downloadListener);
  }

  /**
   * Nulling the field means a later attach has no old listener to remove.
   */
  private void detachDownloadListener() {
    FileDownloader.getImpl().removeServiceConnectListener(this.downloadListener);
    this.downloadListener = null;
  }
}
