/*
 * Shows a grid of books titled 最新上架, loaded through a ResourceListRequest. refresh sets
 * STATE_LOADING and fetches the first page; NewResLoadCallback then sets the final state, calls
 * refreshAdapter and updateLoadView. getView builds the view lazily, and both update methods skip
 * their view work until it exists, so results that arrive earlier are applied when getView first
 * runs.
 */
package com.galleza.dy.lydingyue.home.plate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BookMainActivity;
import com.galleza.dy.lydingyue.book.adapter.RelatedBookAdapter;
import com.galleza.dy.lydingyue.book.request.ResourceListRequest;
import com.galleza.dy.lydingyue.book.c.BookInfo;
import com.galleza.dy.lydingyue.home.ui.LoadView;
import com.galleza.dy.lydingyue.view.NoScrollGridView;

/**
 * @Description: 图书首页最新上架模块
 */

public class NewResPlate extends BasePlate implements AdapterView.OnItemClickListener {
    private Context context;
    private NoScrollGridView bookGrid;
    private ResourceListRequest bookLoader;
    private RelatedBookAdapter bookAdapter;
    private LoadView loadView;

    public NewResPlate(Context context) {
        state = STATE_IDLE;
        this.context = context;
        bookLoader = new ResourceListRequest(9, 3);
        bookLoader.setListener(new NewResLoadCallback(this));
    }

    private void initView() {
        // Inflated with no parent, so whoever calls getView decides where rootView is attached.
        rootView = LayoutInflater.from(context).inflate(R.layout.home_book_three, null);
        rootView.findViewById(R.id.bt_home_book_part_more).setVisibility(View.GONE);
        loadView = (LoadView) rootView.findViewById(R.id.home_book_load);
        loadView.setLoadFailOnClickListener(new NewResRetryListener(this));
        bookGrid = (NoScrollGridView) rootView.findViewById(R.id.home_book_list);
        ((TextView) rootView.findViewById(R.id.tv_home_book_part_title)).setText("最新上架");
        bookGrid.setOnItemClickListener(this);
        // Applies a state reached before the view existed; for example, a load that already failed
        // shows the failure view at once.
        updateLoadView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each adapter item is cast to BookInfo; taps on items with no magazine do nothing.
        BookInfo bi = (BookInfo) parent.getAdapter().getItem(position);
        if (bi != null && bi.getMagazine() != null) {
            BookMainActivity.start(context, bi.getMagazine());
        }
    }

    @Override
    public void refresh() {
        // Only the state changes here; the load view shows loading when a caller such as
        // NewResRetryListener calls updateLoadView afterwards.
        state = STATE_LOADING;
        bookLoader.loadFirstPage();
    }

    final void refreshAdapter() {
        // Waits until the view exists and the loader holds at least one item, since bookGrid is
        // only assigned in initView; getView calls this again once the view is built.
        if (bookLoader != null && rootView != null && bookLoader.getItems().size() > 0) {
            // The first call with data creates the adapter over bookLoader.getItems() and attaches
            // it to the grid; later calls only call notifyDataSetChanged.
            if (bookAdapter == null) {
                bookAdapter = new RelatedBookAdapter(context, R.layout.item_book_relate,
                        bookLoader.getItems());
                bookGrid.setAdapter(bookAdapter);
            } else {
                bookAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View getView() {
        if (rootView == null) {
            initView();
            refreshAdapter();
        }

        // Falls back to a bare View if no root view was built.
        return (rootView == null ? new View(context) : rootView);
    }

    /**
     * STATE_IDLE changes nothing, and while loadView is still null the call is a no-op.
     */
    final void updateLoadView() {
        if (loadView != null) {
            switch (state) {
                case STATE_LOADING:
                    loadView.showLoading();
                    break;
                // A failure while items already exist keeps the old grid and hides the indicator;
                // only an empty list shows the failure view, whose click retries.
                case STATE_FAILED:
                    if (bookLoader.getItems().size() > 0) {
                        loadView.hide();
                    } else {
                        loadView.showFail();
                    }
                    break;
                // A successful load with zero items shows the empty view instead of a blank grid.
                case STATE_LOADED:
                    if (bookLoader.getItems().size() > 0) {
                        loadView.hide();
                    } else {
                        loadView.showEmpty();
                    }
                    break;
            }
        }
    }
}
