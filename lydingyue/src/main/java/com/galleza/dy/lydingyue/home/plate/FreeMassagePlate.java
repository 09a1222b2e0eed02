/*
 * Home section that reuses the three-book layout to show books from a FreeResourceRequest in a
 * grid. Unlike the book and FSS plates, it creates the request and its callback in the
 * constructor, so refresh() and the load-state checks always have a loader. getView() inflates
 * once, hides the more button, sets a fixed title and binds any items already loaded;
 * refreshAdapter() and updateLoadState() keep the grid and status view in step with the inherited
 * state field. Tapping a book opens BookMainActivity.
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
import com.galleza.dy.lydingyue.book.c.BookInfo;
import com.galleza.dy.lydingyue.home.api.FreeResourceRequest;
import com.galleza.dy.lydingyue.home.ui.LoadView;
import com.galleza.dy.lydingyue.view.NoScrollGridView;

public class FreeMassagePlate extends BasePlate implements
        AdapterView.OnItemClickListener {
    private LoadView loadView;
    private NoScrollGridView gridView;
    private View moreView;
    private TextView titleView;
    private RelatedBookAdapter adapter;
    private FreeResourceRequest loader;

    private Context context;

    public FreeMassagePlate(Context context) {
        super();
        state = 1;
        this.context = context;
        // Created eagerly, so every later method can use loader without a null check.
        loader = new FreeResourceRequest(3);
        loader.setListener(new FreeMassageLoadCallback(this));
    }

    @Override
    public void refresh() {
        // Each refresh reloads the first page and marks state 2; the status view changes only when
        // updateLoadState runs.
        state = 2;
        loader.loadFirstPage();
    }

    @Override
    public View getView() {
        if (rootView == null) {
            initView();
            refreshAdapter();
        }
        // There is no placeholder fallback here: it returns the rootView that initView has just
        // set.
        return rootView;
    }

    private void initView() {
        // Same layout and ids as BookChoosePlate; the more button is hidden here and gets no click
        // handler.
        rootView = LayoutInflater.from(context).inflate(R.layout.home_book_three, null);
        moreView = rootView.findViewById(R.id.bt_home_book_part_more);
        moreView.setVisibility(View.GONE);
        loadView = (LoadView) rootView.findViewById(R.id.home_book_load);
        loadView.setLoadFailOnClickListener(new FreeMassageRetryListener(this));
        gridView = (NoScrollGridView) rootView.findViewById(R.id.home_book_list);
        titleView = (TextView) rootView.findViewById(R.id.tv_home_book_part_title);
        // Replaces the layout's title with a fixed string.
        titleView.setText("会员体验");
        gridView.setOnItemClickListener(this);
        updateLoadState();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index,
            long position) {
        BookInfo info = (BookInfo) adapterView.getAdapter().getItem(index);
        if (info != null && info.getMagazine() != null) {
            BookMainActivity.start(context, info.getMagazine());
        }
    }

    final void refreshAdapter() {
        // Needs the view and at least one loaded item. The adapter is created once over the
        // loader's item list and afterwards only notified.
        if (loader != null && rootView != null) {
            if (loader.getItems().size() > 0) {
                if (adapter == null) {
                    adapter = new RelatedBookAdapter(context,
                            R.layout.item_book_relate, loader.getItems());
                    gridView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 2 shows loading; 3 and 4 hide the status view when items exist, otherwise show the empty or
     * fail view respectively; state 1 and any other value change nothing.
     */
    final void updateLoadState() {
        if (loadView != null) {
            switch (state) {
            case 2:
                loadView.showLoading();
                break;

            case 3:
                if (loader.getItems().size() > 0) {
                    loadView.hide();
                } else {
                    loadView.showEmpty();
                }
                break;
            case 4:
                if (loader.getItems().size() > 0) {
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
