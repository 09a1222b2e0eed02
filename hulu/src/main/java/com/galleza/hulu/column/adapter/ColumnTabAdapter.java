/*
 * Shows one list for two tabs, articles and audios, and picks the row layout by the runtime type
 * of each item, so the caller swaps the data when the tab changes. A single header view, created
 * on first need, holds the intro and the tab row. Each setter for column info, mode, total or tab
 * rebuilds that header through updateTabView. Tab taps go through selectTab to the outer listener,
 * and the choose button toggles choosing mode, which redraws every audio row with its selection
 * mark.
 */
package com.galleza.hulu.column.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SegmentTabLayout;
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
        /**
         * canChoose is the argument passed to setChooseState, so false means choosing mode has
         * just started.
         */
        void onChooseStateChanged(boolean canChoose);
    }

    private final Context context;
    private final PullToZoomRecyclerViewEx recyclerView;
    /**
     * 0 is the article tab and 1 the audio tab, which is the order of the tab titles.
     */
    private int currentTab;
    private boolean choosing;
    /**
     * Only 0 counts as unsubscribed, so the starting value of -1 already shows the tabs.
     */
    private int mode = -1;
    /**
     * Only shown in the header text and not derived from the list size.
     */
    private int total;
    private ColumnInfo columnInfo;
    private OnTabSelectListener onTabSelectListener;
    private ColumnTabListener columnTabListener;

    /** Below the page's header: the column's intro (before subscribing) or the tabs (after). */
    private View tabView;

    /**
     * The recycler view is kept in a field but is not used by any code here.
     */
    public ColumnTabAdapter(List data, Context context, PullToZoomRecyclerViewEx recyclerView) {
        super(R.layout.item_common_row, data);
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * Creates the header once and then only refreshes it, so it can be called after every state
     * change.
     */
    private void updateTabView() {
        if (tabView == null) {
            // No header can be built until setColumnInfo has supplied a column, and calls made
            // before that do nothing.
            if (columnInfo == null) return;
            tabView = LayoutInflater.from(context).inflate(R.layout.view_column_tab, null);
            SegmentTabLayout tabs = (SegmentTabLayout) tabView.findViewById(R.id.stl_column_tab);
            tabs.setTabData(new String[]{context.getString(R.string.column_tab_article), context.getString(R.string.column_tab_audio)});
            tabs.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    selectTab(position);
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
            tabView.findViewById(R.id.btn_column_choose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passing the current flag inverts it through setChooseState: when not
                    // choosing, this enters choosing mode, and when choosing, it leaves it.
                    setChooseState(choosing);
                }
            });
            // Added once, so it stays as the first row across data changes.
            addHeaderView(tabView);
        }
        SegmentTabLayout tabRow = (SegmentTabLayout) tabView.findViewById(R.id.stl_column_tab);
        // Skipped when the tab row already shows the tab, so a tap does not reapply its own
        // selection.
        if (tabRow.getCurrentTab() != currentTab) tabRow.setCurrentTab(currentTab);
        // For example, mode 0 shows the intro and hides the tabs, while mode 1 or -1 does the
        // opposite.
        boolean subscribed = mode != 0;
        tabView.findViewById(R.id.ll_column_intro).setVisibility(subscribed ? View.GONE : View.VISIBLE);
        tabView.findViewById(R.id.ll_column_tabs).setVisibility(subscribed ? View.VISIBLE : View.GONE);
        // The choose button exists only on the audio tab, where items can be downloaded.
        tabView.findViewById(R.id.btn_column_choose).setVisibility(currentTab == 1 ? View.VISIBLE : View.GONE);
        ((TextView) tabView.findViewById(R.id.tv_column_intro)).setText(columnInfo.getIntro());
        ((TextView) tabView.findViewById(R.id.ul_column_intro_user)).setText(columnInfo.getSubscribersCount() + "人订阅");
        ((TextView) tabView.findViewById(R.id.tv_column_total)).setText("共" + total + (currentTab == 1 ? "条" : "篇"));
    }

    /**
     * Unlike selectTab, this does not notify the outer listener, so code can set the tab without
     * triggering a reload.
     */
    public void setCurrentTab(int tab) {
        currentTab = tab;
        updateTabView();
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
        updateTabView();
        // The outer listener hears the tab only after the header already shows it.
        if (onTabSelectListener != null) onTabSelectListener.onTabSelect(tab);
    }

    public void setColumnTabListener(ColumnTabListener listener) {
        columnTabListener = listener;
    }

    /** canChoose true leaves choosing mode; false enters it (the download bar shows). */
    public void setChooseState(boolean canChoose) {
        // The flag is stored inverted relative to the argument, and the listener gets the argument
        // unchanged.
        choosing = !canChoose;
        if (columnTabListener != null) columnTabListener.onChooseStateChanged(canChoose);
        // Every row is redrawn because convert shows or hides the selection marks based on
        // choosing.
        notifyDataSetChanged();
    }

    public boolean isChoosing() {
        return choosing;
    }

    public void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
        updateTabView();
        notifyDataSetChanged();
    }

    /**
     * Rows are redrawn as well as the header, since the mode decides what the page shows.
     */
    public void setMode(int mode) {
        this.mode = mode;
        updateTabView();
        notifyDataSetChanged();
    }

    public int getMode() {
        return mode;
    }

    public void setTotal(int total) {
        this.total = total;
        updateTabView();
    }

    public int getTotal() {
        return total;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items of any other type are bound with nothing, so such a row keeps whatever a recycled
        // view showed before.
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
            // Integer division truncates, so a duration of 150 shows 2 and anything under 60 shows
            // 0.
            helper.setText(R.id.tv_item_sub, audio.getDuration() / 60 + "分钟");
            // The mark appears only in choosing mode, filled when the audio is selected and hollow
            // when it is not.
            helper.setText(R.id.tv_item_action, choosing ? (audio.isSelect() ? "●" : "○") : "");
        }
    }
}
