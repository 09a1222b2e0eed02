/*
 * Lists messages from the "messages?" path in a swipe-refresh list that pages forward. A swipe
 * reloads page 1, scrolling to the end requests the next page, and every loader state change comes
 * back through onStateChanged. That callback stops the spinner, redraws the adapter over the
 * loader's shared item list, and picks the footer. The layout and view ids are those of the user
 * list screen, with only the title changed.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.social.adapter.MessagesAdapter;
import com.galleza.dy.lydingyue.social.api.ArticleListLoader;
import com.galleza.dy.lydingyue.social.api.PagedRequest;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.view.MySwipeRefreshLayout;
import com.galleza.dy.lydingyue.view.mylistview.MyListView;

/**
 * 我的消息
 */
public class MessagesListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, PagedRequest.StateListener, MyListView.LoadMoreListener {
    private TextView titleView;
    private MySwipeRefreshLayout refreshLayout;
    private MyListView listView;
    private MessagesAdapter adapter;
    ArticleListLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        setSwipeBack();
        titleView = (TextView) findViewById(R.id.user_list_title);
        refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.user_list_refresh);
        listView = (MyListView) findViewById(R.id.user_list_data);
        listView.setListener(this);
        titleView.setText("我的消息");
        // Loading starts before the adapter exists. The adapter is built on the loader's own item
        // list, so notifyDataSetChanged shows whatever the loader has added.
        loader = new ArticleListLoader("messages?");
        loader.loadPage(1);
        adapter = new MessagesAdapter(this, R.layout.messages_list_item, loader.getItems());
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        loader.setListener(this);
        // Set by hand because the first loadPage does not go through onRefresh.
        refreshLayout.setRefreshing(true);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
    }

    @Override
    public void onRefresh() {
        loader.loadPage(1);
    }

    /**
     * The switch is on the code passed as old. Codes -1 and 0 show an error toast, 1 sizes the
     * footer and scrolls to the top, 2 and 4 show no more, 3 shows load more, and any other code
     * only stops the spinner and redraws.
     */
    @Override
    public void onStateChanged(int old) {
        // Cleared on every state change, error codes included, so the spinner never stays on after
        // a result.
        refreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
        switch (old) {
            case -1:
            case 0:
                // On error, load more is shown again only above 21 items. With 22 items it
                // appears, and with 21 or fewer the footer is left as it was.
                if (loader.getItems().size() > 21) {
                    listView.showLoadMore();
                }
                Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // For example, 20 items shows no more, while 21 or more keeps load more available.
                if (loader.getItems().size() < 21) {
                    listView.showNoMore();
                }else {
                    listView.showLoadMore();
                }
                // Jumps back to the first row, so a refreshed list starts at the top.
                listView.setSelection(0);
                break;
            case 2:
                listView.showNoMore();
                break;
            case 3:
                listView.showLoadMore();
                break;
            case 4:
                listView.showNoMore();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the loader's current one.
        loader.loadPage(loader.getPage() + 1);
    }
}
