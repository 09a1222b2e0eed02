/*
 * Shows three ranked folder lists in one list view, switching the adapter by tab. Each tab index
 * owns a loader of the type in tabTypes, a lazily created adapter and a page counter in tabPages.
 * Each loader's callback updates its tab's counter, and it touches the refresh spinner, adapter
 * and footer only when that tab is current. Pull-to-refresh reloads page 1 of the current tab, and
 * load-more requests the counter plus one.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Toast;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.social.adapter.RelatedAdapter;
import com.galleza.dy.lydingyue.social.api.PagedRequest;
import com.galleza.dy.lydingyue.social.api.RecommendRequest;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.view.MySwipeRefreshLayout;
import com.galleza.dy.lydingyue.view.mylistview.MyListView;

public class FSSTopActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        MyListView.LoadMoreListener {

    private RecommendRequest[] loaders;// 加载器
    private MyListView listView;
    private MySwipeRefreshLayout refreshLayout;

    /**
     * The length of this array sets the size of loaders, tabViews and adapters. onCreate fills
     * exactly three tab views, so it must keep three entries.
     */
    private int[] tabTypes = {3, 4, 5}; // 各标签对应的加载类型

    //-------高亮、未高亮区域------
    View[] tabViews;

    private RelatedAdapter[] adapters;// 适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fss_top);
        setSwipeBack();

        loaders = new RecommendRequest[tabTypes.length];

        for (int i = 0; i < loaders.length; i++) {
            loaders[i] = new RecommendRequest(tabTypes[i]);
            // Each callback carries its tab index, so responses are routed to that tab's counter
            // and adapter.
            loaders[i].setListener(new PageLoadCallback(i));
        }

        refreshLayout = ((MySwipeRefreshLayout) findViewById(R.id.fss_top_refresh));
        refreshLayout.setOnRefreshListener(this);
        listView = ((MyListView) findViewById(R.id.fss_top_listview));
        listView.setListener(this);

        tabViews = new View[tabTypes.length];
        tabViews[0] = findViewById(R.id.fss_top_tag_left);
        tabViews[1] = findViewById(R.id.fss_top_tag_middle);
        tabViews[2] = findViewById(R.id.fss_top_tag_right);

        // currentTab is 0 from its field initializer, so the left tab starts selected.
        tabViews[currentTab].setSelected(true);// 当前标签高亮
        bindTabClicks();

        adapters = new RelatedAdapter[tabViews.length];
        showTab(currentTab);
    }

    int currentTab = 0;
    /**
     * The last page loaded per tab, starting at 1.
     */
    private int[] tabPages = {1, 1, 1};

    private void loadPage(int type, int page) {
        loaders[type].loadPage(page);
    }

    private void bindTabClicks() {
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.fss_top_tag_left:
                        currentTab = 0;
                        break;

                    case R.id.fss_top_tag_middle:
                        currentTab = 1;
                        break;

                    case R.id.fss_top_tag_right:
                        currentTab = 2;
                        break;
                }
                showTab(currentTab);
            }
        };

        for (View b : tabViews) {
            b.setOnClickListener(onClickListener);
        }
    }

    // 选择不同Tab展示不同
    final void showTab(int type) {
        // An empty list is treated as not loaded, which triggers page 1 and the spinner. A tab
        // whose first load returned no items therefore reloads each time it is shown.
        if (loaders[type].getItems().size() == 0) {//未加载，则加载，并刷新
            loadPage(type, 1);
            refreshLayout.setRefreshing(true);
        } else {
            refreshLayout.setRefreshing(false);
        }
        if (adapters[type] == null) {
            adapters[type] = new RelatedAdapter(this,
                    R.layout.item_fss_top, loaders[type].getItems(), true);
        }
        // Swapping the adapter switches tabs. Each adapter is bound to its loader's item list, so
        // a tab keeps its rows across switches.
        listView.setAdapter(adapters[type]);
    }

    // 下拉刷新重新加载
    @Override
    public void onRefresh() {
        // The counter is reset to 1 only when state 1 arrives in PageLoadCallback.
        loadPage(currentTab, 1);
    }

    @Override// 加载更多
    public void onLoadMore() {
        // Requests the next page without changing the counter, which advances only when state 3 is
        // reported. For example, a counter of 2 requests page 3, and a state 3 response makes it
        // 3.
        loadPage(currentTab, tabPages[currentTab] + 1);
    }

    class PageLoadCallback implements PagedRequest.StateListener {
        private int tabIndex;

        public PageLoadCallback(int i) {
            tabIndex = i;
        }

        @Override
        public void onStateChanged(int state) {
            if (state == 1) {
                // State 1 sets the page counter back to the first page. Only state 3 advances it.
                tabPages[tabIndex] = 1;
            } else if (state == 3) {
                tabPages[tabIndex] += 1; // 加载下一页
            }
            // Callbacks for a background tab update only that tab's counter. Its adapter is
            // rebound by showTab when the tab is shown.
            if (currentTab == tabIndex) {
                refreshLayout.setRefreshing(false);
                adapters[tabIndex].notifyDataSetChanged();
                switch (state) {
                    case -1:
                    case 0:
                        // After a failure, the load-more footer is shown again only when the list
                        // holds more than 20 items, so the user can retry.
                        if (loaders[tabIndex].getItems().size() > 20) {
                            listView.showLoadMore();
                        }
                        //重试错误提示
                        Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        // After a page-one success, fewer than 20 items means no further page is
                        // offered.
                        if (loaders[tabIndex].getItems().size() < 20) {
                            listView.showNoMore();
                        } else {
                            listView.showLoadMore();
                        }
                        // A fresh page one scrolls the list back to the top.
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
                    default:
                        break;
                }
            }
        }
    }

}
