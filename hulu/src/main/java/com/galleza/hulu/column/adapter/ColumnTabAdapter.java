package com.galleza.hulu.column.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galleza.hulu.R;
import com.galleza.hulu.entity.column.ColumnAudio;
import com.galleza.hulu.entity.column.ColumnInfo;
import com.galleza.hulu.entity.resource.SimpleItem;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.lib.view.pulltozoomview.PullToZoomRecyclerViewEx;

import java.util.List;

/**
 * The list of a column page: its articles (SimpleItem) or its audios (ColumnAudio), depending
 * on the tab. In choosing mode the audios show a selection mark for downloading.
 */
public class ColumnTabAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /** Told when the choosing mode of the audio list changes. */
    public interface ColumnTabListener {
        void onChooseStateChanged(boolean canChoose);
    }

    private final Context context;
    private final PullToZoomRecyclerViewEx recyclerView;
    private int currentTab;
    private boolean choosing;
    private int mode = -1;
    private int total;
    private ColumnInfo columnInfo;
    private OnTabSelectListener onTabSelectListener;
    private ColumnTabListener columnTabListener;

    public ColumnTabAdapter(List data, Context context, PullToZoomRecyclerViewEx recyclerView) {
        super(R.layout.item_common_row, data);
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public void setCurrentTab(int tab) {
        currentTab = tab;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
    }

    /** Chooses another tab, as a tap on the tab row would. */
    public void selectTab(int tab) {
        currentTab = tab;
        if (onTabSelectListener != null) onTabSelectListener.onTabSelect(tab);
    }

    public void setColumnTabListener(ColumnTabListener listener) {
        columnTabListener = listener;
    }

    /** canChoose true leaves choosing mode; false enters it (the download bar shows). */
    public void setChooseState(boolean canChoose) {
        choosing = !canChoose;
        if (columnTabListener != null) columnTabListener.onChooseStateChanged(canChoose);
        notifyDataSetChanged();
    }

    public boolean isChoosing() {
        return choosing;
    }

    public void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public int getMode() {
        return mode;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        if (item instanceof SimpleItem) {
            SimpleItem article = (SimpleItem) item;
            ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), article.getCoverImage());
            helper.setText(R.id.tv_item_name, article.getTitle());
            helper.setText(R.id.tv_item_sub, article.getSummary() == null ? "" : article.getSummary());
            helper.setText(R.id.tv_item_action, article.getIsFree() == 1 ? "试读" : "");
        } else if (item instanceof ColumnAudio) {
            ColumnAudio audio = (ColumnAudio) item;
            ViewUtils2.loadImage((SimpleDraweeView) helper.getView(R.id.sdv_item_cover), audio.getCoverImage());
            helper.setText(R.id.tv_item_name, audio.getTitle());
            helper.setText(R.id.tv_item_sub, audio.getDuration() / 60 + "分钟");
            helper.setText(R.id.tv_item_action, choosing ? (audio.isSelect() ? "●" : "○") : "");
        }
    }
}
