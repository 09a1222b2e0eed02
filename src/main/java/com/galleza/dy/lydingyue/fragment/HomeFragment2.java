/*
 * Builds the home feed as one flat list of HomeItem rows from two sources: recommended articles
 * from HomeEngine and subscribed magazines from SubscribeEngin. loadData clears both cached row
 * lists and requests articles; HomeArticleHandler rebuilds the combined list with the article rows
 * first, then any magazine rows, and sets a new adapter. onLoadMore asks for magazines in pages of
 * pageSize, and SubscribeHandler appends their rows only after article rows exist. Swipe refresh
 * and the retry button call back in through the static reload.
 */
package com.galleza.dy.lydingyue.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.google.gson.Gson;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.CategoryAdapter;
import com.galleza.dy.lydingyue.adapter.HomeItemAdapter;
import com.galleza.dy.lydingyue.engine.HomeEngine;
import com.galleza.dy.lydingyue.engine.SubscribeEngin;
import com.galleza.dy.lydingyue.modal.Content;
import com.galleza.dy.lydingyue.modal.HomeItem;
import com.galleza.dy.lydingyue.modal.RecArticles;
import com.galleza.dy.lydingyue.modal.TakeArticle;
import com.galleza.dy.lydingyue.modal.TakeMagazine;
import com.galleza.dy.lydingyue.modal.User;
import com.galleza.dy.lydingyue.util.DisplayUtil;
import com.galleza.dy.lydingyue.util.EngineLocator;
import com.galleza.dy.lydingyue.util.JsonListCallback;
import com.galleza.dy.lydingyue.view.MySwipeRefreshLayout;
import com.galleza.dy.lydingyue.view.load_hint.LoadHint;
import com.galleza.dy.lydingyue.view.mylistview.MyListView;
import com.galleza.dy.lydingyue.view.xlist.BannerLinear;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment2 extends BaseFragment implements MyListView.MyListViewListener{

    private HomeEngine homeEngine = EngineLocator.create(HomeEngine.class);
    private boolean firstLoad = true;
    private boolean fadeInPending = true;
    private View rootView;
    private Gson gson = new Gson();
    /**
     * Number of magazines asked for in each subscribe request.
     */
    private int pageSize = 2;
    private SubscribeEngin subscribeEngine;
    /**
     * Never reset, so the type 4 row goes into the list at most once for the life of this fragment
     * instance, across every page and reload.
     */
    private boolean sectionShown = true;
    private View cateListView;
    MySwipeRefreshLayout swipeRefresh;
    public BannerLinear bannerView;
    private MyListView listView;


    /**
     * articleItems and magazineItems hold the rows built from each source; items is the combined
     * list the adapter shows, and stays the same object across reloads.
     */
    private List<HomeItem> articleItems, magazineItems, items;
    private HomeItemAdapter homeAdapter;
    private CategoryAdapter categoryAdapter;
    LoadHint loadHint;

    private User user;

    // lets the refresh and retry listeners reload the list
    static void reload(HomeFragment2 fragment, boolean refresh) {
        fragment.loadData(refresh);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        loadHint = (LoadHint) rootView.findViewById(R.id.home_load_hint);
        items = new ArrayList<HomeItem>();
        subscribeEngine = EngineLocator.create(SubscribeEngin.class);
        listView = (MyListView) rootView.findViewById(R.id.home_list);
        swipeRefresh = (MySwipeRefreshLayout) rootView.findViewById(R.id.home_refresh);
        // The spinner shows before the first request and is turned off in
        // HomeArticleHandler.onFinish.
        swipeRefresh.setRefreshing(true);
        listView.setListener(this);
        user = User.getUser();
        bannerView = new BannerLinear(getActivity());
        // Inflated with no parent, so it is not attached to rootView here.
        cateListView = inflater.inflate(R.layout.home_cate_list, null);


        loadData(true);

        bindEvents();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    /**
     * Clearing both caches stops SubscribeHandler from appending before new article rows exist,
     * and makes the next onLoadMore start the magazines again from page 1.
     */
    private void loadData(boolean flag) {
        //restore defaults
        articleItems = null;
        magazineItems = null;
        if (flag)
            this.firstLoad = true;
        homeEngine.LoadHomeArticle(new HomeArticleHandler());
    }

    /**
     * Fades the root view in over 600 ms; fadeInPending makes this happen at most once per
     * instance.
     */
    private void fadeInRoot() {
        if (fadeInPending) {
            AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
            alpha.setDuration(600);
            // fillAfter keeps the view fully opaque once the fade ends, and setAlpha(1) sets the
            // view's own alpha to match.
            alpha.setFillAfter(true);
            rootView.startAnimation(alpha);
            rootView.setAlpha(1);
            fadeInPending = false;
        }
    }

    /**
     * Produces a type 0 header, one row per article, and a type 3 closing row; only the first
     * article can be type 2, and only if it has an image. For three articles where the first has
     * an image, the types are 0,2,1,1,3; an empty list gives 0,3.
     */
    private List<HomeItem> buildArticleItems(List<RecArticles> articles) {
        List<HomeItem> result = new ArrayList<HomeItem>();

        HomeItem cate = new HomeItem();
        cate.setType(0);
        cate.setTitle("每日精选");
        result.add(cate);
        for (int i = 0; i < articles.size(); i++) {
            RecArticles article = articles.get(i);
            HomeItem item = new HomeItem();
            if (!TextUtils.isEmpty(article.getImage()) && i == 0) {
                item.setType(2);
                item.setImageUrl(article.getImage());
            } else {
                item.setType(1);
            }
            item.setTitle(article.getTitle());
            item.setId(article.getID());
            item.setResourceID(article.getResourceID());
            item.setSummary(article.getSummary());
            item.setIsFavorite(article.getIsFavorite());
            // The author is set only when it is non-empty, so a blank author keeps the item's
            // default value.
            if (!TextUtils.isEmpty(article.getAuthor())) {
                item.setAuthor(article.getAuthor());
            }
            result.add(item);
        }
        HomeItem item = new HomeItem();
        item.setType(3);
        item.setTitle("阅读更多好内容");
        result.add(item);
        return result;
    }

    /**
     * For each magazine it adds a type 0 header with the magazine name, one row per article (type
     * 2 if the article has an image, else 1), and a type 3 closing row that carries the magazine's
     * resource ID. Two magazines with two articles each give 8 rows, plus one type 4 row if the
     * check below passes.
     */
    private List<HomeItem> buildMagazineItems(List<TakeMagazine> mags) {
        List<HomeItem> result = new ArrayList<HomeItem>();
        for (int i = 0; i < mags.size(); i++) {
            TakeMagazine mag = mags.get(i);
            HomeItem cate = new HomeItem();
            cate.setType(0);
            cate.setTitle(mag.getResourceName());
            result.add(cate);
            for (TakeArticle article : mag.getArticles()) {
                HomeItem item = new HomeItem();
                if (!TextUtils.isEmpty(article.getImage())) {
                    item.setType(2);
                    item.setImageUrl(article.getImage());
                } else {
                    item.setType(1);
                }
                item.setTitle(article.getTitle());
                item.setId(article.getID());
                // Article rows take the magazine's resource ID, not one of their own.
                item.setResourceID(mag.getResourceID());
                item.setSummary(article.getSummary());
                item.setIsFavorite(article.getIsFavorite());
                if (!TextUtils.isEmpty(article.getAuthor())) {
                    item.setAuthor(article.getAuthor());
                }
                result.add(item);
            }
            HomeItem item = new HomeItem();
            item.setType(3);
            item.setTitle("查看全部");
            item.setResourceID(mag.getResourceID());
            result.add(item);

            // The extra type 4 row goes in only when DisplayUtil.isEnabled(false) returns false,
            // and only after the second magazine of a batch (i == 1).
            if(!DisplayUtil.isEnabled(false)){
                if (i == 1 && sectionShown) {
                    sectionShown = false;
                    HomeItem sec = new HomeItem();
                    sec.setType(4);
                    result.add(sec);
                }
            }

        }
        return result;
    }

    /**
     * Connects pull-to-refresh and the load-fail retry view, both of which reload through the
     * static reload.
     */
    private void bindEvents() {
        listView.setListener(this);

        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        loadHint.getLoadFail().setOnClickListener(new RetryClickListener(this));
    }

    /**
     * If magazine rows are already loaded, it asks for the page after listView.page, so page 2
     * leads to a request for page 3 with 2 items. With no magazine rows, only a logged-in user
     * gets page 1; otherwise the load-more state is simply finished.
     */
    @Override
    public void onLoadMore() {
        if(magazineItems!=null){
            subscribeEngine.getSubscribe(new SubscribeHandler(),listView.page+1,pageSize);
        }else{
            if (user.isLogin()) {
                subscribeEngine.getSubscribe(new SubscribeHandler(), 1, pageSize);
            } else {
                listView.finishLoadMore();
            }
        }

    }

    /**
     * Maps each JSON object to a Content; getString and getInt throw JSONException when a key is
     * missing, and CoverPicList is split on commas, so "a.jpg,b.jpg" gives two covers.
     */
    private List<Content> parseContents(JSONArray arr) throws JSONException {
        List<Content> contents = new ArrayList<Content>();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject o = arr.getJSONObject(i);
            Content content = new Content();
            content.setId(o.getString("ID"));
            content.setTitle(o.getString("Title"));
            content.setCovers(o.getString("CoverPicList").split(","));
            content.setResourceID(o.getString("ResourceID"));
            content.setResourceName(o.getString("ResourceName"));
            content.setYear(o.getInt("Year"));
            content.setIssue(o.getInt("Issue"));
            contents.add(content);
        }
        return contents;
    }

    /**
     * Handles the article reply: the list is read from the "Articles" key using the type token
     * from ArticleListType.
     */
    public class HomeArticleHandler extends JsonListCallback<RecArticles> {
        public HomeArticleHandler() {
            super(listView, "Articles", new ArticleListType(HomeFragment2.this).getType());
        }

        @Override
        public void handleResult() {
            // Load-more is reset before the rows are replaced, so paging starts fresh on the new
            // list.
            listView.resetLoadMore();
            List<RecArticles> recs = getList();
            articleItems = buildArticleItems(recs);


            if (articleItems != null) {
                // The list is refilled in place: article rows first, then any magazine rows
                // already fetched, with a new adapter set each time.
                items.clear();
                items.addAll(articleItems);
                if (magazineItems != null) items.addAll(magazineItems);
                homeAdapter = new HomeItemAdapter(getActivity(),
                        R.layout.home_article_item, items);
                listView.setAdapter(homeAdapter);
            }

        }

        @Override
        public void onFinish() {
            // The fail hint shows only when there are no rows at all, so earlier rows stay visible
            // if a later load returns nothing; the refresh spinner is stopped either way.
            if(items==null||items.size()==0){
                loadHint.showLoadFail();
            }
            swipeRefresh.setRefreshing(false);
        }


    }

    /**
     * Handles a magazine page: the list is read from the "Items" key using the type token from
     * MagazineListType.
     */
    class SubscribeHandler extends JsonListCallback<TakeMagazine> {
        public SubscribeHandler() {
            super(listView, "Items",new MagazineListType(HomeFragment2.this).getType());
        }

        @Override
        public void handleResult() {
            List<TakeMagazine> sm=getList();

            // Holds only this page's rows, replacing any earlier page; earlier pages already in
            // items stay there.
            magazineItems = buildMagazineItems(sm);

            // Rows are appended only once article rows exist; otherwise they wait in magazineItems
            // until the next HomeArticleHandler merges them.
            if (articleItems != null) {
                items.addAll(magazineItems);
                homeAdapter.notifyDataSetChanged();
            }

        }

        /**
         * Left empty, so a magazine reply neither stops the refresh spinner nor shows the fail
         * hint.
         */
        @Override
        public void onFinish() {

        }
    }

}
