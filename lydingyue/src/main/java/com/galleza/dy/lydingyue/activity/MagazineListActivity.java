/*
 * Shows a paged list of magazines for one group, fetched through MagazineListEngine, with
 * pull-to-refresh and load-more. The "from" extra chooses the request: home lists parse GroupID as
 * an integer, while find lists pass it as a string with an orderby extra that defaults to 1.
 * RefreshHandler replaces the whole list with page 1. LoadMoreHandler appends the next page and
 * advances pageIndex only when that page has items. The LoadHint overlay stays until a first
 * successful load, and a failure before then shows its failure view.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.AppState;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.MagazineListAdapter;
import com.galleza.dy.lydingyue.engine.MagazineListEngine;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.MySwipeRefreshLayout;
import com.galleza.dy.lydingyue.view.load_hint.LoadHint;
import com.galleza.dy.lydingyue.view.mylistview.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MagazineListActivity extends BaseActivity implements MyListView.LoadMoreListener {

    /**
     * Values of the "from" extra. Any other value, including the default 0, makes requestMagazines
     * send nothing.
     */
    public final static int FROM_HOME = 1, FROM_FIND = 2;

    //返回
    private ImageView backView;

    LoadHint loadHint;

    //标题
    private TextView titleView;

    private Intent intent;

    //出版物的list
    private List<Magazine> magazines;

    private MyListView listView;

    private MagazineListEngine magazineEngine;
    private MagazineListAdapter magazineAdapter;

    private MySwipeRefreshLayout refreshLayout;

    private int from;

    /**
     * True until a refresh or load-more returns items. While it is true, failures show the fail
     * view instead of only stopping the spinner or footer.
     */
    private boolean isFirstLoad = true;

    /**
     * The last page appended. It is set back to 1 after every non-empty refresh.
     */
    private int pageIndex = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBack();
        setContentView(R.layout.activity_magazine_list);
        intent = getIntent();
        from = intent.getIntExtra("from", 0);
        titleView = (TextView) findViewById(R.id.magazine_list_title);
        backView = (ImageView) findViewById(R.id.list_back);
        loadHint = (LoadHint) findViewById(R.id.magazine_list_load_hint);
        refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.magazine_refresh);
        loadHint.showLoading();
        loadHint.getLoadFail().setOnClickListener(new MagazineRefreshClickListener(this));
        listView = (MyListView) findViewById(R.id.magazine_list);
        listView.setOnItemClickListener(new MagazineItemClickListener(this));
        listView.setListener(this);
        magazineEngine = ServiceLocator.get(MagazineListEngine.class);
        // The spinner is shown before setupHeader sends the first page-1 request, and each
        // RefreshHandler callback hides it.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new MagazineRefreshListener(this));
        setupHeader();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When AppState.isRefreshing is set, each resume reloads page 1 with a fresh
        // RefreshHandler.
        if (AppState.isRefreshing) {
            requestMagazines(new RefreshHandler(), 1);
        }
    }

    final void setupHeader() {
        titleView.setText(intent.getStringExtra("title"));
        requestMagazines(new RefreshHandler(), 1);
        backView.setOnClickListener(new MagazineCloseClickListener(this));
    }

    private void requestMagazines(AsyncHttpResponseHandler responseHandler, int pageIndex) {
        if (from == FROM_HOME) {
            // GroupID must be a decimal integer string here, or parseInt throws
            // NumberFormatException. The find branch passes it unchanged.
            magazineEngine.getListByHome(responseHandler, Integer.parseInt(intent.getStringExtra("GroupID")), pageIndex);
        } else if (from == FROM_FIND) {
            magazineEngine.getListByFind(responseHandler, intent.getStringExtra("GroupID"), intent.getIntExtra("orderby", 1), pageIndex);
        }
    }

    public void refreshMagazines() {
        listView.resetFooter();
        requestMagazines(new RefreshHandler(), 1);
    }

    class RefreshHandler extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            // A null or empty result leaves the current list, adapter and pageIndex untouched.
            refreshLayout.setRefreshing(false);
            DebugLog.debugLog("杂志列表", new String(bytes));
            final List<Magazine> res = magazineEngine.homeResponseToMagazines(new String(bytes));
            if (res != null && res.size() > 0) {
                pageIndex = 1;
                loadHint.setLoading(false);
                isFirstLoad = false;
                // A fresh list and adapter each time give magazines a new identity, which
                // LoadMoreHandler compares against.
                magazines = new ArrayList<>();
                MagazineListActivity.this.magazines.addAll(res);
                magazineAdapter = new MagazineListAdapter(MagazineListActivity.this, R.layout.magazine_list_item, magazines, true);
                listView.setAdapter(magazineAdapter);
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            refreshLayout.setRefreshing(false);
            if (isFirstLoad) {
                loadHint.showLoadFail();
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Example: after a refresh pageIndex is 1, so this asks for page 2. Only a non-empty reply
        // moves pageIndex to 2, so a failed or empty page is asked for again on the next
        // load-more.
        requestMagazines(new LoadMoreHandler(), pageIndex + 1);
    }

    /**
     * Example: a page-3 request is in flight when the user refreshes. The refresh swaps in a new
     * list, so the late page-3 reply finds requestedFor != magazines; it only resets the footer
     * and is dropped, and pageIndex stays 1.
     */
    class LoadMoreHandler extends AsyncHttpResponseHandler {
        // The list this page was requested for; a refresh since then replaces it.
        private final List<Magazine> requestedFor = magazines;

        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            if (requestedFor != magazines) {
                listView.resetFooter();
                return;
            }

            final List<Magazine> res = magazineEngine.homeResponseToMagazines(new String(bytes));
            // A null or empty page calls showNoMore and leaves pageIndex unchanged.
            if (res != null && res.size() > 0) {
                pageIndex += 1;
                loadHint.setLoading(false);
                isFirstLoad = false;
                magazines.addAll(res);
                magazineAdapter.notifyDataSetChanged();
                listView.resetFooter();
            } else {
                listView.showNoMore();
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // A load-more failure keeps pageIndex, so the next attempt asks for the same page.
            listView.showLoadMoreFail();
            if (isFirstLoad) {
                loadHint.showLoadFail();
            }
        }
    }
}
