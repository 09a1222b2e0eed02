/*
 * Shows recommended articles in a list that loads ten at a time from the social API.
 * Pull-to-refresh reloads the first page, and reaching the list's end asks for the next page. Both
 * paths go through loadArticles, which sends start/take offsets and gives the reply to an
 * ArticleListHandler that remembers its page number. The handler parses the reply, replaces the
 * list on page 1 or appends on later pages, and only then moves currentPage forward. The shared
 * loading flag stops a second request from starting while one is in flight.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.modal.RecArticles;
import com.galleza.dy.lydingyue.social.adapter.ArticleChooseAdapter;
import com.galleza.dy.lydingyue.social.net.ApiClient;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.view.mylistview.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseArticleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MyListView.LoadMoreListener {

	public static final int PAGE_SIZE = 10;
	private MyListView listView;
	private SwipeRefreshLayout refreshLayout;
	private ArticleChooseAdapter adapter;
	/**
	 * Set when a request is sent and cleared in both onSuccess and onFailure. While it is true,
	 * loadArticles drops new calls, so a refresh during a load-more is ignored rather than queued.
	 */
	private boolean loading;
	private List<RecArticles> articles;

	/**
	 * Last page that loaded with at least one article; page numbering starts at 1.
	 */
	private int currentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_article);
		setSwipeBack();
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.choose_article_refresh);
		listView = (MyListView) findViewById(R.id.choose_article_listview);
		refreshLayout.setOnRefreshListener(this);
		listView.setListener(this);
		listView.setOnItemClickListener(new ChooseArticleItemClickListener(this));
		articles = new ArrayList<>();
		currentPage = 1;
		loadArticles(1);
		// Shows the spinner for the first load by hand, because setRefreshing from code does not
		// fire onRefresh; the load itself is started on the line above.
		refreshLayout.setRefreshing(true);
	}

	private void loadArticles (int page){
		if(!loading){
			loading = true;
			RequestParams params = new RequestParams();
			// Page 3, for example, gives start = (3-1)*10 = 20 and take = 10.
			params.put("start",String.valueOf((page-1)* ChooseArticleActivity.PAGE_SIZE));
			params.put("take", String.valueOf(ChooseArticleActivity.PAGE_SIZE));

			String url = "http://social-api.example/api/recommend/articles?"+params.toString();
			ApiClient.get(url,new ArticleListHandler(page));
		}
	}

	@Override
	public void onRefresh() {
		loadArticles(1);
	}

	@Override
	public void onLoadMore() {
		// currentPage only advances once a page has actually been loaded
		int nextPage = currentPage + 1;
		loadArticles(nextPage);
	}


	public class ArticleListHandler extends AsyncHttpResponseHandler {

		/**
		 * Page this request asked for; it is copied into currentPage only when the reply holds
		 * articles.
		 */
		private int page;

		public ArticleListHandler(int page){
			this.page = page;
		}

		@Override
		public void onSuccess(int i, Header[] headers, byte[] bytes) {
			DebugLog.debugLog("首页推荐文章", new String(bytes));
			loading = false;
			refreshLayout.setRefreshing(false);
			try {
				JSONArray results = new JSONObject(new String(bytes)).getJSONArray("result");
				JSONObject temp;
				List<RecArticles> newArticles = new ArrayList<>();
				for(int j = 0 ;j<results.length();j++){
					temp = results.getJSONObject(j);
					RecArticles recArticle = new RecArticles();
					recArticle.setArticleProfile(temp);
					recArticle.setAuthor(temp.getString("author"));
					// isLike arrives as a number, and only 1 counts as liked.
					recArticle.setIsLike(temp.getInt("isLike") == 1);
					recArticle.setLikesCount(temp.getInt("likesCount"));
					newArticles.add(recArticle);
				}
				// An empty page leaves currentPage and the list unchanged and marks the footer as
				// having no more data.
				if(newArticles != null && newArticles.size() != 0){
					listView.finishLoading();
					currentPage = page;
					// A first-page result, from either onCreate or a refresh, replaces the list
					// instead of adding to it.
					if(currentPage == 1){
						articles.clear();
					}
					articles.addAll(newArticles);
					// The adapter is built on the first non-empty result and wraps this same
					// articles list, so later changes only need a notify.
					if(adapter != null){
						adapter.notifyDataSetChanged();
					}else{
						adapter = new ArticleChooseAdapter(ChooseArticleActivity.this, R.layout.item_choose_article, articles);
						listView.setAdapter(adapter);
					}
				}else{
					listView.showNoMoreData();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				listView.showLoadFailed();
				Toast.makeText(MyApp.getInstance(),"网络出错，请稍后重试",Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
			loading = false;
			refreshLayout.setRefreshing(false);
			listView.showLoadFailed();
			Toast.makeText(MyApp.getInstance(),"网络出错，请稍后重试",Toast.LENGTH_SHORT).show();
		}

	}
}
