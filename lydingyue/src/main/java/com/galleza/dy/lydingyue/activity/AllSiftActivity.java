/*
 * Shows a paged list of recommended articles and loads more as the user scrolls. onCreate shows
 * the spinner and requests page 1 through HomeEngine. ArticleResponseHandler parses each JSON
 * reply, converts the articles into HomeItem rows and appends them to the items list that the
 * adapter shows. The page number in the reply is stored in pageIndex, and each load-more request
 * asks for the page after it. The first non-empty reply creates the adapter and clears
 * AppFlags.needSift.
 */
package com.galleza.dy.lydingyue.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.AppFlags;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.HomeItemAdapter;
import com.galleza.dy.lydingyue.common.DateFormatter;
import com.galleza.dy.lydingyue.engine.HomeEngine;
import com.galleza.dy.lydingyue.modal.HomeItem;
import com.galleza.dy.lydingyue.modal.RecArticles;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.MySwipeRefreshLayout;
import com.galleza.dy.lydingyue.view.mylistview.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AllSiftActivity extends BaseActivity implements MyListView.LoadMoreListener {

    private HomeEngine homeEngine;
    private MyListView listView;
    private Gson gson;
    private HomeItemAdapter adapter;
    private View backButton;
    private MySwipeRefreshLayout refreshLayout;
    /**
     * The adapter is built on this same list object, so later replies only need addAll and
     * notifyDataSetChanged.
     */
    private List<HomeItem> items = new ArrayList<HomeItem>();

    /**
     * Set from the PageIndex field of each non-empty reply, not counted locally: after a reply
     * with PageIndex 3, onLoadMore asks for page 4.
     */
    private int pageIndex = 1;

    /**
     * Stays true until the first non-empty reply, which clears items once before appending; every
     * later reply only appends.
     */
    boolean firstLoad = true;

    public AllSiftActivity() {
        // The engine is fetched here, before onCreate, so loadPage(1) in onCreate can use it.
        homeEngine = ServiceLocator.get(HomeEngine.class);
        gson = new Gson();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_all_sift);
        backButton = findViewById(R.id.back_home);
        listView = (MyListView) findViewById(R.id.all_sift_list);
        refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.all_sift_refresh);
        // The spinner is shown before the first request, and both handler callbacks turn it off.
        refreshLayout.setRefreshing(true);
        loadPage(1);
        setupListeners();
    }

    /**
     * Called only when the adapter is first created, that is, after the first non-empty page.
     */
    private void resetSiftFlag(){
        AppFlags.needSift = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void loadPage(int page) {
        // Each request gets a new handler. The result arrives later through its callbacks.
        homeEngine.LoadMoreArticle(new ArticleResponseHandler(), page);
    }

    private void setupListeners() {
        refreshLayout.setOnRefreshListener(new AllSiftRefreshListener(this));
        listView.setListener(this);
        backButton.setOnClickListener(new AllSiftBackClickListener(this));
    }

    @Override
    public void onLoadMore() {
        loadPage(pageIndex + 1);
    }



    /**
     * Maps each article to exactly one HomeItem, in input order: type 1 when there is no image,
     * type 2 with the image URL. Both the formatted date and the raw date are kept.
     */
    private List<HomeItem> convertToItems(List<RecArticles> articless) {
        List<HomeItem> itemList = new ArrayList<>();
        for (int i = 0; i < articless.size(); i++) {
            RecArticles articles = articless.get(i);

            String date = DateFormatter.format(articles.getDate());
            if (!"".equals(date)) {
                HomeItem dateItem = new HomeItem();
                dateItem.setType(0);
                dateItem.setTitle(date);
            }
            HomeItem articleItem = new HomeItem();
            // TextUtils.isEmpty treats null as empty, so a missing image also gives type 1.
            if (TextUtils.isEmpty(articles.getImage())) {
                articleItem.setType(1);
            } else {
                articleItem.setType(2);
                articleItem.setImageUrl(articles.getImage());
            }
            articleItem.setTitle(articles.getTitle());
            articleItem.setId(articles.getID());
            articleItem.setResourceID(articles.getResourceID());
            articleItem.setSummary(articles.getSummary());
            articleItem.setIsFavorite(articles.getIsFavorite());
            articleItem.setDate(date);
            articleItem.setDateRaw(articles.getDate());
            // A null or empty author leaves the item's author unset.
            if (!TextUtils.isEmpty(articles.getAuthor())) {
                articleItem.setAuthor(articles.getAuthor());

            }
            itemList.add(articleItem);
        }
        return itemList;
    }

    /**
     * An inner class, so it reads and writes the activity's list, adapter, pageIndex and firstLoad
     * directly.
     */
    public class ArticleResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Log.d("首页推荐文章", new String(responseBody));
            refreshLayout.setRefreshing(false);
            JSONObject rootJson;
            try {
                rootJson = new JSONObject(new String(responseBody));
                String resultCode = (String) rootJson.get("Code");

                // "0000" is the only code treated as success. Any other code shows the retry
                // footer.
                if ("0000".equals(resultCode)) {
                    List<RecArticles> articles = gson.fromJson(rootJson.getString("Articles"), new ArticleListTypeToken(this).getType());
                    // A null or empty page shows the no-more footer and leaves pageIndex and items
                    // unchanged.
                    if (articles == null || articles.size() == 0) {
                        listView.showNoMore();
                    } else {
                        listView.showLoadMore();
                        pageIndex = rootJson.getInt("PageIndex");
                        if (firstLoad) {
                            firstLoad = false;
                            items.clear();
                        }
                        items.addAll(convertToItems(articles));
                        // The adapter is null only on the first non-empty reply.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter = new HomeItemAdapter(AllSiftActivity.this, items);
                            listView.setAdapter(adapter);
                            resetSiftFlag();
                        }
                    }
                } else {
                    listView.showRetry();
                }
            } catch (JSONException e) {
                // A malformed body is logged and the list offers a retry. The spinner has already been stopped above.
                e.printStackTrace();
                listView.showRetry();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // On a network failure the spinner stops and a retry footer and a toast are shown.
            // pageIndex and items are left as they were.
            refreshLayout.setRefreshing(false);
            listView.showRetry();
            Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
