/*
 * Home section showing a window of up to PAGE_SIZE magazines from a ResourceListRequest, with a
 * status view and a change button handled by a MagazineNextPageListener. refreshItems(start)
 * copies items from the loaded list into a reused window list that backs the grid adapter,
 * wrapping past the end, and records the last index copied in currentIndex. refresh() creates the
 * request on first use and sets state 2; getView() inflates once and shows the window starting at
 * 0. Tapping a magazine opens ContentsActivity for it.
 */
package com.galleza.dy.lydingyue.home.plate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.ContentsActivity;
import com.galleza.dy.lydingyue.book.adapter.RelatedBookAdapter;
import com.galleza.dy.lydingyue.book.c.BookInfo;
import com.galleza.dy.lydingyue.book.request.ResourceListRequest;
import com.galleza.dy.lydingyue.home.ui.LoadView;
import com.galleza.dy.lydingyue.view.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 杂志部分
 */
public class MagazineChoosePlate extends BasePlate implements
        AdapterView.OnItemClickListener {
    /**
     * Maximum number of magazines shown at once; fewer are shown when fewer are loaded.
     */
    private static final int PAGE_SIZE = 6;
    private LoadView loadView;
    private NoScrollGridView gridView;
    private View moreView;
    private ResourceListRequest bookLoader;
    private RelatedBookAdapter adapter;
    /**
     * Window list handed to the adapter; refreshItems clears and refills this same instance
     * instead of replacing it.
     */
    private List<BookInfo> items;
    private Context context;

    public MagazineChoosePlate(Context context) {
        super();
        state = 1;
        this.context = context;
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.home_magazine, null);
        moreView = rootView.findViewById(R.id.bt_home_magazine_part_change);
        loadView = (LoadView) rootView.findViewById(R.id.home_magazine_load);
        loadView.setLoadFailOnClickListener(new MagazineChooseRetryListener(this));
        gridView = (NoScrollGridView) rootView.findViewById(R.id.home_magazine_list);
        moreView.setOnClickListener(new MagazineNextPageListener(this));
        gridView.setOnItemClickListener(this);
        updateLoadState();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index,
            long position) {
        // Null items or items without a magazine are ignored.
        BookInfo info = (BookInfo) adapterView.getAdapter().getItem(index);
        if (info != null && info.getMagazine() != null) {
            ContentsActivity.start(context, info.getMagazine());
        }
    }

    @Override
    public void refresh() {
        if (bookLoader == null) {
            // Unlike the book and FSS plates, this request is built with a single argument.
            bookLoader = new ResourceListRequest(6);
            bookLoader.setListener(new MagazineChooseLoadCallback(this));

        }
        state = 2;
        bookLoader.loadFirstPage();
    }

    @Override
    public View getView() {
        if (rootView == null) {
            initView();
            // The initial window starts at index 0.
            refreshItems(0);

        }
        if (rootView == null) {
            return new View(context);
        } else {
            return rootView;
        }
    }

    /**
     * 2 shows loading; 3 and 4 hide the status view when items exist, otherwise show the empty or
     * fail view; other states are ignored. Cases 3 and 4 read bookLoader directly.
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

    /**
     * Index of the last item copied by the latest refreshItems call, -1 before any. For example,
     * 10 items from start 8 copy indices 8, 9, 0, 1, 2, 3 and leave it at 3.
     */
    int currentIndex = -1;

    /**
     * Does nothing until both the request and the view exist and items have loaded.
     */
    void refreshItems(int start) {
        if (bookLoader != null && rootView != null) {
            if(bookLoader.getItems().size()>0){
                  if (items == null) {
                        items = new ArrayList<BookInfo>();
                    } else {
                        items.clear();
                    }
                    int index = 0;
                    // The loop stops at PAGE_SIZE or the list size, whichever is smaller, so with
                    // 4 loaded items only 4 are shown and none twice.
                    for (int i = 0; i < PAGE_SIZE && i < bookLoader.getItems().size(); i++) {
                        // The modulo wraps past the end: with 10 items and start 8, i = 2 gives (8
                        // + 2) % 10 = 0.
                        index = (start + i) % bookLoader.getItems().size();
                        BookInfo info = bookLoader.getItems().get(index);
                        items.add(info);
                    }
                    // The adapter is created once over the window list; later calls only notify it
                    // after the list is refilled.
                    if (adapter == null) {
                        adapter = new RelatedBookAdapter(context,
                                R.layout.item_book_relate, items);
                        gridView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // Set only when items exist; with an empty list currentIndex keeps its
                    // previous value.
                    currentIndex = index;    
            }
        }
    }
}
