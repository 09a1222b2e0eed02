/*
 * Shows a paged grid of magazine issues for one resource, with the first issue of page one
 * displayed in a header above the grid and a button to subscribe or unsubscribe. onCreate reads
 * the resource id from the launching intent, starts the first-page request through the subscribe
 * engine and wires the listeners. FirstPageHandler fills the header, the subscription state and a
 * fresh adapter, while LoadMoreHandler appends later pages to that same list. The subscribed flag
 * is shared by the button, toggleSubscription and the subscribe and unsubscribe handlers, which
 * set it back and redraw the button when a request fails.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galleza.dy.lydingyue.AppState;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.MagazineAdapter2;
import com.galleza.dy.lydingyue.engine.SubscribeEngin;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.ImageLoaderPicture;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.MySwipeRefreshLayout;
import com.galleza.dy.lydingyue.view.mygridview.MyGridView;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceListActivity extends BaseActivity implements MyGridView.PagingListener {
    private String resourceId;
    private String resourceTitle;
    private View headerView;
    private MyGridView gridView;

    private ImageView backButton;
    private TextView subscribeButton;
    private View headClickView;
    private ImageView coverImage;
    private TextView nameText;
    private TextView summaryText;


    private SubscribeEngin subscribeEngine;
    private List<Magazine> magazines;
    private MagazineAdapter2 gridAdapter;
    private MySwipeRefreshLayout refreshLayout;
    /**
     * Number of the last page loaded; loadMore asks for the next one, and only LoadMoreHandler
     * moves it forward, so a failed or empty page is requested again on the next load-more.
     */
    private int currentPage;

    /**
     * Set from the first entry of the first page and shown by bindHeader instead of in the grid.
     */
    Magazine headMagazine;
    boolean subscribed = false;
    boolean responded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBack();
        setContentView(R.layout.activity_resource_list);

        backButton = (ImageView) findViewById(R.id.resource_back);
        subscribeButton = (TextView) findViewById(R.id.resource_list_take);
        headerView = LayoutInflater.from(this).inflate(R.layout.resource_list_head, null);
        coverImage = (ImageView) headerView.findViewById(R.id.heard_cover);
        nameText = (TextView) headerView.findViewById(R.id.heard_name);
        summaryText = (TextView) headerView.findViewById(R.id.heard_no);
        headClickView = headerView.findViewById(R.id.heard_click);

        gridView = (MyGridView) findViewById(R.id.resource_list);
        gridView.addHeaderView(headerView);
        gridView.setListener(this);

        refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.resource_refresh);
        // The spinner keeps running until FirstPageHandler stops it, on either success or failure.
        refreshLayout.setRefreshing(true);

        Intent intent = getIntent();
        resourceId = intent.getStringExtra("resourceId");
        resourceTitle = intent.getStringExtra("title");
        subscribeEngine = ServiceLocator.get(SubscribeEngin.class);

        // The subscribed flag starts false, so the button first shows the unsubscribed label until
        // the first page reports IsSubscribed.
        loadFirstPage();
        bindListeners();
        updateSubscribeButton();
    }

    private void loadFirstPage() {

        // Resetting to page 1 lets a refresh start paging over; the handler then replaces both the
        // list and the adapter.
        currentPage = 1;
        subscribeEngine.getResoutceList(new FirstPageHandler(), resourceId, currentPage);
    }

    public void refresh() {
        // Ends the grid's load-more state before page one is requested again.
        gridView.stopLoadMore();
        loadFirstPage();
    }

    @Override
    public void loadMore() {

        // currentPage is not changed here: with page 2 loaded this asks for page 3, and
        // currentPage becomes 3 only in LoadMoreHandler on a non-empty result.
        subscribeEngine.getResoutceList(new LoadMoreHandler(), resourceId, currentPage + 1);
    }

    private void bindHeader() {
        String imgUrl;
        if (headMagazine != null) {
            headerView.setVisibility(View.VISIBLE);

            // Resource type 1 takes the cover at index 1 and any other type takes index 0, so the
            // cover list must hold at least two entries for type 1 and one otherwise.
            if (headMagazine.getResourceType() == 1) {
                imgUrl = headMagazine.getCoverPicList()[1];
            } else {
                imgUrl = headMagazine.getCoverPicList()[0];
            }


            DisplayImageOptions options = new ImageLoaderPicture(this).getDisplayOptions();
            ImageLoader.getInstance().displayImage(imgUrl, coverImage, options, new SimpleImageLoadingListener());
            nameText.setText(headMagazine.getResourceName());
            summaryText.setText(headMagazine.getSummary());
        } else {
            headerView.setVisibility(View.INVISIBLE);
        }
    }

    private void bindListeners() {
        headClickView.setOnClickListener(new ResourceOpenListener(this));
        refreshLayout.setOnRefreshListener(new ResourceRefreshListener(this));
        subscribeButton.setOnClickListener(new ResourceFavoriteListener(this));
        backButton.setOnClickListener(new ResourceFinishListener(this));
    }

    final void updateSubscribeButton() {
        // The selected state is the inverse of subscribed: a subscribed resource shows an
        // unselected button with the unsubscribe label.
        subscribeButton.setSelected(!subscribed);
        if (subscribed) {
            subscribeButton.setText("退订");
        } else {
            subscribeButton.setText("订阅");
        }
    }

    final void toggleSubscription() {
        if (!subscribed) {
            subscribeEngine.removeSubscribe(new UnsubscribeHandler(), resourceId);
        } else {
            // Adding a subscription needs a logged-in user; without one a login prompt is shown
            // and no request is sent.
            if (!isLogin()) {
                cratorLoginAlert();
            } else {
                subscribeButton.setSelected(subscribed);
                subscribeEngine.addSubscribe(new SubscribeHandler(), resourceId);
            }
        }
    }

    class FirstPageHandler extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            DebugLog.debugLog("订阅往期杂志", new String(response));
            refreshLayout.setRefreshing(false);
            String responseString = new String(response);
            // The parsed list replaces any earlier one, so a refresh drops the pages that
            // load-more had appended.
            magazines = subscribeEngine.resourceListResponseToMagazines(responseString);
            if (magazines == null || magazines.size() == 0) {
                gridView.setNoMoreData();
            } else {
                // The first entry is shown in the header, not in the grid
                headMagazine = magazines.get(0);
                bindHeader();
                magazines.remove(0);
                responded = true;

                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int is_subscribed = jsonObject.getInt("IsSubscribed");
                    Log.d("isSubscribed", is_subscribed + "");
                    // A value of 1 sets subscribed; any other value clears it. A parse error is
                    // only logged, and the grid is still built.
                    if (is_subscribed == 1) {
                        subscribed = true;
                        updateSubscribeButton();
                    } else {
                        subscribed = false;
                        updateSubscribeButton();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                gridAdapter = new MagazineAdapter2(ResourceListActivity.this,
                        R.layout.resource_grid_item, magazines, false);
                // Page size is not read from the response; fewer than five entries left after the
                // header entry ends paging. For example, five returned means four in the grid and
                // no further load-more.
                if (magazines.size() < 5) {
                    gridView.setNoMoreData();
                }
                gridView.setAdapter(gridAdapter);

            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            refreshLayout.setRefreshing(false);
            gridView.setLoadFailed();
            Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();

        }
    }

    class LoadMoreHandler extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {
            gridView.stopLoadMore();
            DebugLog.debugLog("订阅往期杂志", new String(response));
            List<Magazine> retMagazines = subscribeEngine.resourceListResponseToMagazines(new String(response));
            // An empty or null page ends paging without moving currentPage.
            if (retMagazines == null || retMagazines.size() == 0) {
                gridView.setNoMoreData();
            } else {
                currentPage++;
                magazines.addAll(retMagazines);
                // magazines is the same list the adapter was built with, so appending to it and
                // notifying shows the new items below the old ones.
                gridAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // currentPage is left unchanged, so the next load-more asks for the same page again.
            gridView.setLoadFailed();
            Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    class SubscribeHandler extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            responded = true;
            DebugLog.debugLog("订阅", new String(responseBody));
            try {
                // Only a Code of "0000" counts as success; any other code, or a JSON error such as
                // a missing Code key, sets subscribed back to false and redraws the button.
                if ("0000".equals((String) new JSONObject(new String(responseBody)).get("Code"))) {
                    // Sets the shared AppState flag on success; the local subscribed value is left
                    // as it already was.
                    AppState.isLoading = true;
                    showYesToast(ResourceListActivity.this, "订阅成功");
                } else {
                    subscribed = false;
                    updateSubscribeButton();
                    showNoToast(ResourceListActivity.this, "订阅失败");
                }
            } catch (JSONException e) {
                subscribed = false;
                updateSubscribeButton();
                showNoToast(ResourceListActivity.this, "订阅失败");
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A network failure also sets subscribed to false, the same as a rejected subscribe.
            responded = true;
            subscribed = false;
            updateSubscribeButton();
            showNoToast(ResourceListActivity.this, "网络出错");
        }
    }

    class UnsubscribeHandler extends AsyncHttpResponseHandler {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            responded = true;
            DebugLog.debugLog("订阅", new String(responseBody));
            try {
                // This mirrors SubscribeHandler: a failed unsubscribe, whether by response code,
                // JSON error or network error, sets subscribed back to true and redraws the
                // button.
                if ("0000".equals((String) new JSONObject(new String(responseBody)).get("Code"))) {
                    AppState.isLoading = true;
                    showYesToast(ResourceListActivity.this, "订阅已取消");
                } else {
                    subscribed = true;
                    updateSubscribeButton();
                    showNoToast(ResourceListActivity.this, "取消失败");
                }
            } catch (JSONException e) {
                subscribed = true;
                updateSubscribeButton();
                showNoToast(ResourceListActivity.this, "取消失败");
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            responded = true;
            subscribed = true;
            updateSubscribeButton();
            showNoToast(ResourceListActivity.this, "网络出错");
        }
    }
}
