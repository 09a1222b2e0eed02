/*
 * Home-screen section showing a grid of recommended books loaded by a ResourceListRequest, with a
 * load-status view and a more button. refresh() creates the request on first use, sets state 2 and
 * loads the first page; getView() inflates the layout on its first call and binds whatever items
 * are already loaded. refreshAdapter() and updateLoadState() are package-private, so other classes
 * in this package can call them; they do nothing until the view exists, so the plate can be
 * refreshed before or after it is first shown. Tapping a book opens BookMainActivity, and the more
 * button opens BookListActivity.
 */
package com.galleza.dy.lydingyue.home.plate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BookListActivity;
import com.galleza.dy.lydingyue.activity.BookMainActivity;
import com.galleza.dy.lydingyue.book.adapter.RelatedBookAdapter;
import com.galleza.dy.lydingyue.book.c.BookInfo;
import com.galleza.dy.lydingyue.book.request.ResourceListRequest;
import com.galleza.dy.lydingyue.home.ui.LoadView;
import com.galleza.dy.lydingyue.view.NoScrollGridView;

public class BookChoosePlate extends BasePlate implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private LoadView loadView;
    private NoScrollGridView gridView;
    private View moreView;
    private ResourceListRequest bookLoader;
    private RelatedBookAdapter adapter;
    private Context context;

    public BookChoosePlate(Context context) {
        super();
        // state and rootView are inherited from BasePlate; updateLoadState ignores state 1 through
        // its default branch.
        state = 1;
        this.context = context;

    }

    public void hideMoreButton() {
        if (moreView != null) {
            moreView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Opens the book list with a fixed title string and fixed numeric arguments; the clicked
        // view is not used.
        BookListActivity.start(context,"好书推荐","",2,2);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index,
            long position) {
        // The item is taken from the grid's adapter by position; a null item or one without a
        // magazine is ignored.
        BookInfo info = (BookInfo) adapterView.getAdapter().getItem(index);
        if (info != null && info.getMagazine() != null) {
            BookMainActivity.start(context, info.getMagazine());
        }
    }

    private void initView() {
        // Inflated without a parent, so the root's layout params from the XML are not applied
        // here.
        rootView = LayoutInflater.from(context).inflate(R.layout.home_book_three, null);
        moreView = rootView.findViewById(R.id.bt_home_book_part_more);
        loadView = (LoadView) rootView.findViewById(R.id.home_book_load);
        loadView.setLoadFailOnClickListener(new BookChooseRetryListener(this));
        moreView.setOnClickListener(this);
        gridView = (NoScrollGridView) rootView.findViewById(R.id.home_book_list);
        gridView.setOnItemClickListener(this);
        // Syncs the status view to the current state at once, which covers a refresh that started
        // before the view existed.
        updateLoadState();
    }

    @Override
    public void refresh() {
        // The request and its callback are created once and reused, so repeated refreshes reload
        // the first page of the same request.
        if (bookLoader == null) {
            bookLoader = new ResourceListRequest(7, 3);
            bookLoader.setListener(new BookChooseLoadCallback(this));

        }
        state = 2;
        bookLoader.loadFirstPage();
    }
    
    /**
     * Binds items only when the request and the view both exist and the list is non-empty. The
     * first time it creates the adapter over the request's item list; later calls only notify the
     * existing adapter.
     */
    final void refreshAdapter() {
    	 if (bookLoader != null && rootView != null) {
             if(bookLoader.getItems().size() > 0){
                   if (adapter == null) {
                       adapter = new RelatedBookAdapter(context,
                               R.layout.item_book_relate, bookLoader.getItems());
                       gridView.setAdapter(adapter);
                   } else {
                       adapter.notifyDataSetChanged();
                   }    
             }
         }
    }

    @Override
    public View getView() {
        // The first call builds the view and binds any items that loaded before the view existed.
        if (rootView == null) {
            initView();
            refreshAdapter();
        }
        // Falls back to an empty placeholder View when there is no root view.
        if (rootView == null) {
            return new View(context);
        } else {
            return rootView;
        }
    }

    /**
     * State 2 shows the loading view. In state 3 or 4 the status view is hidden when items exist,
     * otherwise state 3 shows the empty view and state 4 the fail view. Any other state, such as
     * 1, changes nothing. Cases 3 and 4 read bookLoader directly, so they expect refresh() to have
     * created it.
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
