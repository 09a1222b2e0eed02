/*
 * Home section listing FSS items in a grid from a ResourceListRequest, with a status view and a
 * more button. It has the same lifecycle as BookChoosePlate: refresh() creates the request on
 * first use and sets state 2, and getView() inflates once and binds any loaded items. The
 * package-private refreshAdapter() and updateLoadState() update the grid and status view from the
 * inherited state once the view exists. Tapping an item opens FSSMainActivity on that item's
 * social collection.
 */
package com.galleza.dy.lydingyue.home.plate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.book.c.BookInfo;
import com.galleza.dy.lydingyue.book.request.ResourceListRequest;
import com.galleza.dy.lydingyue.home.adapter.ResourceAdapter;
import com.galleza.dy.lydingyue.home.ui.LoadView;
import com.galleza.dy.lydingyue.social.activity.FSSMainActivity;
import com.galleza.dy.lydingyue.view.NoScrollGridView;

/**
 * @desc 一副社交部分
 */
public class FSSChoosePlate extends BasePlate implements AdapterView.OnItemClickListener {
    private LoadView loadView;
    private NoScrollGridView gridView;
    private View moreView;
    private ResourceListRequest bookLoader;
    private ResourceAdapter adapter;

    /**
     * Package-private, unlike the context fields of the other plates, so classes in this package
     * can read it directly.
     */
    Context context;

    public FSSChoosePlate(Context context) {
        super();
        // Starts in state 1, which updateLoadState ignores until refresh() moves it to state 2.
        state = 1;
        this.context = context;

    }

    /**
     * @desc 隐藏更多按钮
     */
    public void hideMoreButton() {
        if (moreView != null) {
            moreView.setVisibility(View.GONE);
        }
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.home_fss, null);
        moreView = rootView.findViewById(R.id.bt_home_fss_part_more);
        loadView = (LoadView) rootView.findViewById(R.id.home_fss_load);
        // Retry and more-button clicks go to separate listener objects that are given this plate;
        // the plate handles only grid item clicks itself.
        loadView.setLoadFailOnClickListener(new FSSChooseRetryListener(this));
        gridView = (NoScrollGridView) rootView.findViewById(R.id.home_fss_list);
        moreView.setOnClickListener(new FSSMoreListener(this));
        gridView.setOnItemClickListener(this);
        updateLoadState();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index,
            long position) {
        BookInfo info = (BookInfo) adapterView.getAdapter().getItem(index);
        // Items without social info are ignored; the collection is passed with null as the third
        // argument.
        if (info != null && info.getSocialInfo() != null) {
            FSSMainActivity.startWithFolder(context,
                    info.getSocialInfo().getCollection(), null);
        }
    }

    @Override
    public void refresh() {
        // Created on first refresh only, so later refreshes reuse the same request and callback.
        if (bookLoader == null) {
            bookLoader = new ResourceListRequest(8, 6);
            bookLoader.setListener(new FSSChooseLoadCallback(this));

        }
        state = 2;
        bookLoader.loadFirstPage();
    }

    final void refreshAdapter() {
        // Needs both the request and the view plus at least one item. It creates the
        // ResourceAdapter once over the request's item list and afterwards only notifies it.
        if (bookLoader != null && rootView != null) {
            if (bookLoader.getItems().size() > 0) {
                if (adapter == null) {
                    adapter = new ResourceAdapter(context,
                            R.layout.item_fss_relate, bookLoader.getItems());
                    gridView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public View getView() {
        // The first call inflates the view and binds any items that loaded before it existed;
        // later calls return the same view.
        if (rootView == null) {
            initView();
            refreshAdapter();
        }
        if (rootView == null) {
            return new View(context);
        } else {
            return rootView;
        }
    }

    /**
     * Same mapping as the other plates: 2 shows loading; 3 and 4 hide the status view when items
     * exist, otherwise show the empty or fail view; other states are ignored. Cases 3 and 4
     * dereference bookLoader.
     */
    final void updateLoadState() {
        if (loadView != null) {
            switch (state) {
            case 2:
                loadView.showLoading();
                break;

            case 3:
                if (bookLoader.getItems().size() > 0) {
                    loadView.hide();
                } else {
                    loadView.showEmpty();
                }
                break;
            case 4:
                if (bookLoader.getItems().size() > 0) {
                    loadView.hide();
                } else {
                    loadView.showFail();
                }
                break;
            default:
                break;
            }
        }
    }
}
