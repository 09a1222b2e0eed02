/*
 * Lists collections with pull-to-refresh and load-more paging. ResourceListRequest owns the item
 * list, and BookListAdapter renders that same list. Page results are delivered to PageListener.
 * Refresh always asks for page 1, and load-more asks for the page after page.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.book.adapter.BookListAdapter;
import com.galleza.dy.lydingyue.book.request.ResourceListRequest;
import com.galleza.dy.lydingyue.view.MySwipeRefreshLayout;
import com.galleza.dy.lydingyue.view.mylistview.MyListView;

public class FSSListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, MyListView.LoadMoreListener {

    MySwipeRefreshLayout refreshLayout;
    MyListView listView;
    int page = 1;
    BookListAdapter listAdapter;
    ResourceListRequest listModel;
    private String title;
    private TextView titleText;

    /**
     * The title extra is the only input; both launchers open the same list and differ only in the
     * heading shown.
     */
    public static void startWithTitle(Context context, String title) {
        Intent intent = new Intent(context, FSSListActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    public static void startRecommended(Context context) {
        Intent intent = new Intent(context, FSSListActivity.class);
        intent.putExtra("title", "名家推荐");
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fsslist);
        setSwipeBack();

        title = getIntent().getStringExtra("title");
        titleText = (TextView) findViewById(R.id.tv_fss_list_title);
        listView = (MyListView) findViewById(R.id.fss_list_view);
        refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.fss_list_refresh);

        // The adapter is given the request's own item list, so items the request loads into it
        // appear once the adapter is notified.
        listModel = new ResourceListRequest(8);
        listAdapter = new BookListAdapter(this, R.layout.home_fss_list_item, listModel
                .getItems());
        listView.setAdapter(listAdapter);

        setupViews();

        loadPage(1);
        // The spinner is turned on by hand for the first load, because setRefreshing does not call
        // onRefresh.
        refreshLayout.setRefreshing(true);
    }

    private void setupViews() {
        titleText.setText(title);
        listView.setOnItemClickListener(new ItemClickListener(this));
        // Registered after the first loadPage is queued in onCreate; results are expected to
        // arrive later through this listener.
        listModel.setListener(new PageListener(this));
        refreshLayout.setOnRefreshListener(this);
        listView.setListener(this);
    }


    private void loadPage(int page) {
        listModel.loadPage(page);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the one held in page, for example page 2 while page is 1.
        loadPage(page + 1);
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }
}
