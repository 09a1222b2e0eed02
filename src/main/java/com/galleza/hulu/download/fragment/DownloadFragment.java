/*
 * Lists downloaded audios held by the DownloadManager singleton and lets the user play them,
 * select and delete them in a manage mode, and see like changes. initData creates the presenter
 * and the DAO. initView builds the adapter and row listeners. refreshView registers this fragment
 * as the manager's listener and toggles the empty state. The handlers read and change items of
 * getDownloadAudios() directly (select and canSelect flags, likes), then notify the adapter.
 * onDestroy unregisters, releases the manager and detaches the presenter.
 */
package com.galleza.hulu.download.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.czy1121.view.RoundButton;
import com.orhanobut.logger.Logger;
import com.galleza.greendao.gen.AudioDao;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.view.hintview.HintModal;
import com.galleza.hulu.common.view.hintview.HintView;
import com.galleza.hulu.download.adapter.DownloadAudioAdapter;
import com.galleza.hulu.download.manager.DownloadManager;
import com.galleza.hulu.download.core.DownloadPresenter;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.resource.voice.Audio;
import com.galleza.hulu.entity.voice.DownloadItemAudio;
import com.galleza.hulu.lib.utils.SizeConverter;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.mine.DownloadAudioActivity;
import com.galleza.hulu.app.AppComponent;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.voice.AudioPlayerActivity;
import com.galleza.hulu.voice.util.AudioPlayerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        DownloadPresenter.DownloadPresenterListener, DownloadManager.DownloadLoadListener, DownloadManager.DownloadChangeListener {

    @BindView(R.id.tv_download_amount)
    ZhTextView tvDownloadAmount;

    @BindView(R.id.tv_download_manage)
    ZhTextView tvDownloadManage;

    @BindView(R.id.rl_download_no_operation)
    RelativeLayout rlDownloadNoOperation;

    @BindView(R.id.tv_download_select_all)
    ZhTextView tvDownloadSelectAll;

    @BindView(R.id.tv_download_cancel)
    ZhTextView tvDownloadCancel;

    @BindView(R.id.rl_download_operation)
    RelativeLayout rlDownloadOperation;

    @BindView(R.id.rl_download_head)
    RelativeLayout rlDownloadHead;

    @BindView(R.id.rv_download_audio)
    RecyclerView rvDownloadAudio;
    @BindView(R.id.tv_select_amount)
    ZhTextView tvSelectAmount;
    @BindView(R.id.tv_select_delete)
    RoundButton tvSelectDelete;
    @BindView(R.id.rl_download_bottom)
    RelativeLayout rlDownloadBottom;

    /**
     * State of the select-all toggle. toggleSelectAll flips it, and exit or delete reset it;
     * selecting single rows does not change it.
     */
    private boolean allSelected;
    /**
     * Count from the last updateSelectAmount run. deleteSelected trusts it to be current.
     */
    private int selectedCount;
    private DownloadAudioAdapter downloadAdapter;
    private HintView emptyView;
    private DownloadPresenter presenter;
    private DownloadAudioActivity audioActivity;
    private AudioDao audioDao;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The presenter needs a BaseActivity, so a host of any other type fails here with
        // ClassCastException.
        presenter = new DownloadPresenter((BaseActivity) activity);
        presenter.setListener(this);
        audioDao = AppComponent.getInstance().getDaoSession().getAudioDao();
    }

    @Override
    protected void initView(View view) {
        // The fragment only works inside DownloadAudioActivity; any other host fails this cast.
        audioActivity = (DownloadAudioActivity) activity;
        super.initView(view);
        emptyView = new HintView(getContext());
        emptyView.setHintModal(HintModal.EMPTY_DOWNLOAD);

        // Rows are indexed by adapter position, and the handlers below use that same position on
        // getDownloadAudios(), so both must stay in the same order.
        downloadAdapter = new DownloadAudioAdapter(DownloadManager.getInstance().getDownloadAudios());
        downloadAdapter.openLoadAnimation();
        rvDownloadAudio.setLayoutManager(new LinearLayoutManager(activity));
        rvDownloadAudio.setAdapter(downloadAdapter);
        downloadAdapter.setEmptyView(emptyView);
        // The empty view is registered but stays hidden until refreshView or deleteSelected finds
        // zero items.
        downloadAdapter.isUseEmpty(false);
        rvDownloadAudio.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a row plays the whole download list, starting at that row.
                playAudio(position);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_item_select:
                        //选择事件
                        DownloadManager.getInstance().getDownloadAudios().get(position).setSelect(!(DownloadManager.getInstance().getDownloadAudios().get(position).isSelect()));
                        adapter.notifyItemChanged(position);
                        updateSelectAmount();
                        break;
                    case R.id.iv_item_more:
                        //更多按钮事件
                        presenter.showMoreMenu(DownloadManager.getInstance().getDownloadAudios().get(position), position);
                        break;
                }
            }
        });
    }

    private void playAudio(int position) {

        // Keeps the list order, so player queue index equals the tapped adapter position.
        List<Audio> audios = new ArrayList<>();
        for (DownloadItemAudio audio :
                DownloadManager.getInstance().getDownloadAudios()) {
            audios.add(audio.getAudio());
        }

        AudioPlayerManager.getInstance().play(audios, position);
        AudioPlayerActivity.start(activity, true);
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // Registered on every refresh and removed in onDestroy.
        DownloadManager.getInstance().setLoadListener((DownloadManager.DownloadLoadListener) this);
        DownloadManager.getInstance().setChangeListener((DownloadManager.DownloadChangeListener) this);
        // With no downloads, the empty view shows and the header is hidden. Otherwise the header
        // shows the count, e.g. "共3条" for three items.
        if (DownloadManager.getInstance().getDownloadAudios().size() == 0) {
            downloadAdapter.isUseEmpty(true);
            rlDownloadHead.setVisibility(View.GONE);
        } else {
            downloadAdapter.isUseEmpty(false);
            rlDownloadHead.setVisibility(View.VISIBLE);
            tvDownloadAmount.setText("共" + DownloadManager.getInstance().getDownloadAudios().size() + "条");
        }
    }

    @OnClick({R.id.tv_download_manage, R.id.tv_download_select_all, R.id.tv_download_cancel, R.id.tv_select_delete})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_download_manage:
                enterManageMode();
                break;
            case R.id.tv_download_select_all:
                toggleSelectAll();
                break;
            case R.id.tv_download_cancel:
                exitManageMode();
                break;
            case R.id.tv_select_delete:
                deleteSelected();
                break;
        }
    }

    private void enterManageMode() {
        rlDownloadNoOperation.setVisibility(View.GONE);
        rlDownloadOperation.setVisibility(View.VISIBLE);
        rlDownloadBottom.setVisibility(View.VISIBLE);
        // Marks every item selectable, redraws, and recounts so the bottom bar shows the current
        // selection.
        for (int i = 0; i < DownloadManager.getInstance().getDownloadAudios().size(); i++) {
            DownloadManager.getInstance().getDownloadAudios().get(i).setCanSelect(true);
        }
        downloadAdapter.notifyDataSetChanged();
        updateSelectAmount();
    }

    private void toggleSelectAll() {
        // Applies the flipped flag to every item. If rows were picked one by one while allSelected
        // was false, the first press selects them all.
        allSelected = !allSelected;
        tvDownloadSelectAll.setSelected(allSelected);
        for (int i = 0; i < DownloadManager.getInstance().getDownloadAudios().size(); i++) {
            DownloadManager.getInstance().getDownloadAudios().get(i).setSelect(allSelected);
        }
        downloadAdapter.notifyDataSetChanged();
        updateSelectAmount();
    }

    private void exitManageMode() {
        // Clears both flags on every item, so manage mode starts again with nothing selected.
        allSelected = false;
        tvDownloadSelectAll.setSelected(allSelected);
        rlDownloadNoOperation.setVisibility(View.VISIBLE);
        rlDownloadOperation.setVisibility(View.GONE);
        rlDownloadBottom.setVisibility(View.GONE);
        for (int i = 0; i < DownloadManager.getInstance().getDownloadAudios().size(); i++) {
            DownloadManager.getInstance().getDownloadAudios().get(i).setCanSelect(false);
            DownloadManager.getInstance().getDownloadAudios().get(i).setSelect(false);
        }
        downloadAdapter.notifyDataSetChanged();
    }

    private void deleteSelected() {
        // Does nothing when the last recount found no selected item.
        if (selectedCount == 0)
            return;
        // Collects the selected items into a separate list first, so the manager's list is not
        // changed while this loop walks it.
        List<DownloadItemAudio> audios = new ArrayList<>();
        for (int i = 0; i < DownloadManager.getInstance().getDownloadAudios().size(); i++) {
            if (DownloadManager.getInstance().getDownloadAudios().get(i).isSelect()) {
                audios.add(DownloadManager.getInstance().getDownloadAudios().get(i));
            }
        }
        DownloadManager.getInstance().deleteAudios(audios);
        // Recounts from what remains and updates the total, so the bar and header match the list
        // after the delete.
        updateSelectAmount();
        tvDownloadAmount.setText("共" + DownloadManager.getInstance().getDownloadAudios().size() + "条");
        allSelected = false;
        tvDownloadSelectAll.setSelected(allSelected);
        // After the last item is deleted, the header and bottom bar are hidden and the empty view
        // shows; otherwise manage mode stays open.
        if (DownloadManager.getInstance().getDownloadAudios().size() == 0) {
            downloadAdapter.isUseEmpty(true);
            rlDownloadHead.setVisibility(View.GONE);
            rlDownloadBottom.setVisibility(View.GONE);
        }else{
            downloadAdapter.isUseEmpty(false);
        }
    }

    private void updateSelectAmount() {
        selectedCount = 0;
        // Sums the on-disk size of the selected files. File.length() returns 0 for a missing file.
        // For example, two selected files of 1,048,576 and 524,288 bytes give selectedCount 2 and
        // size 1,572,864.
        long size = 0;
        for (int i = 0; i < DownloadManager.getInstance().getDownloadAudios().size(); i++) {
            if (DownloadManager.getInstance().getDownloadAudios().get(i).isSelect()) {
                size += new File(DownloadManager.getInstance().getDownloadAudios().get(i).getPath()).length();
                selectedCount++;
            }
        }
        tvSelectAmount.setText("已选择" + selectedCount + "条" + "，" + "共" + SizeConverter.BTrim.convert(size));
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void refreshAdapter() {
        // Callbacks can arrive before initView has built the adapter, hence the null check.
        if (downloadAdapter != null)
            downloadAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteComplete() {
        Logger.d("DownloadFragment --> 删除完成");
        downloadAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops callbacks to this fragment before the manager releases its state.
        DownloadManager.getInstance().removeListener(this);
        DownloadManager.getInstance().release();
        presenter.detach();
    }

    @Override
    public void onLikeChanged(DownloadItemAudio likedAudio, int position, boolean isSuccess) {
        updateLikeState(likedAudio, position, isSuccess);
    }

    @Override
    public void onLikeError(DownloadItemAudio likedAudio, int position, ErrorMessage errorMessage) {
        // Code 2105 is handled as a like (count up, flag 1), and 2106 as an unlike (count down,
        // flag 0). Any other code only shows its message.
        if (errorMessage.getCode() == 2105) {
            updateLikeState(likedAudio, position, true);
        } else if (errorMessage.getCode() == 2106) {
            updateLikeState(likedAudio, position, false);
        } else {
            ToastUtils.show(errorMessage.getMessage());
        }
    }

    private void updateLikeState(DownloadItemAudio likedAudio, int position, boolean isLike) {
        // The base count comes from likedAudio. For example, 5 becomes 6 with isLike 1 when liked,
        // or 4 with isLike 0 when unliked.
        int favCount = likedAudio.getAudio().getLikesCount();
        // Applies only if position is still in range and holds the same autoId. If the list
        // changed since the request, nothing is updated.
        if (DownloadManager.getInstance().getDownloadAudios().size() > position
                && DownloadManager.getInstance().getDownloadAudios().get(position).getAutoId() == likedAudio.getAutoId()) {
            if (isLike) {
                DownloadManager.getInstance().getDownloadAudios().get(position).getAudio().setLikesCount(++favCount);
                DownloadManager.getInstance().getDownloadAudios().get(position).getAudio().setIsLike(1);
            } else {
                DownloadManager.getInstance().getDownloadAudios().get(position).getAudio().setLikesCount(--favCount);
                DownloadManager.getInstance().getDownloadAudios().get(position).getAudio().setIsLike(0);
            }
            downloadAdapter.notifyDataSetChanged();
            // Writes the changed Audio through the DAO, so the count and flag are stored, not only
            // held in memory.
            audioDao.update(DownloadManager.getInstance().getDownloadAudios().get(position).getAudio());
        }
    }

}
