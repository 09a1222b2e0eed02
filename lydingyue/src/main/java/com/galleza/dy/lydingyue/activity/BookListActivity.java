/*
 * Shows a paged list of magazines for one group, loaded through MagazineListEngine. start() packs
 * the title, group id, order and resource type into the intent that onCreate reads back. The first
 * load and each pull-to-refresh fetch page 1 through RefreshHandler, which replaces the list and
 * adapter. Scrolling to the end calls onLoadMore, which asks for pageIndex + 1. LoadMoreHandler
 * appends the results and advances pageIndex only when the page has items. Load-more relies on
 * magazines and magazineAdapter, which a successful refresh creates.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.BookListAdapter;
import com.galleza.dy.lydingyue.engine.MagazineListEngine;
import com.galleza.dy.lydingyue.modal.Magazine;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.MySwipeRefreshLayout;
import com.galleza.dy.lydingyue.view.mylistview.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class BookListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MyListView.LoadMoreListener {
	/**
	 * Also used as the default for both the orderby and resourcetype extras.
	 */
	public static final int TYPE_MUST_READ = 1;
	public static final int TYPE_BEST_SELLER = 2;
	/**
	 * Last page shown. Refresh resets it to 1, and a non-empty load-more page raises it by one.
	 * For example, after a refresh, load-more asks for page 2; if page 2 has items pageIndex
	 * becomes 2 and the next request is page 3.
	 */
	private int pageIndex = 1;
	private TextView titleView;
	private String title;
	private String groupId;
	private MagazineListEngine magazineEngine;
	private MySwipeRefreshLayout swipeRefreshLayout;
	private MyListView listView;
	private List<Magazine> magazines;
	private BookListAdapter magazineAdapter;
	private int orderBy;
	private int resourceType;
	private String tabTitles[] = {"必读图书","畅销杂志"};
	
	/**
	 * The extra keys must match the ones onCreate reads: "title", "groupID", "orderby",
	 * "resourcetype".
	 */
	public static void start(Context context,String title,String groupId,int orderBy,int resourceType){
		Intent starter = new Intent(context, BookListActivity.class);
		starter.putExtra("title", title);
		starter.putExtra("groupID", groupId);
		starter.putExtra("orderby", orderBy);
		starter.putExtra("resourcetype", resourceType);
		context.startActivity(starter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_list);
		setSwipeBack();
		title = getIntent().getStringExtra("title");
		groupId = getIntent().getStringExtra("groupID");
		// If either int extra is missing, it falls back to TYPE_MUST_READ (1).
		orderBy = getIntent().getIntExtra("orderby", TYPE_MUST_READ);
		resourceType = getIntent().getIntExtra("resourcetype", TYPE_MUST_READ);
		titleView = (TextView) findViewById(R.id.book_list_title);
		listView = (MyListView) findViewById(R.id.book_list);
		swipeRefreshLayout = (MySwipeRefreshLayout) findViewById(R.id.book_refresh);
		magazineEngine = ServiceLocator.get(MagazineListEngine.class);
		bindListeners();
		// The first load goes through RefreshHandler. The spinner is turned on by hand because
		// setRefreshing(true) does not call onRefresh.
		loadMagazines(new RefreshHandler(), 1);
		swipeRefreshLayout.setRefreshing(true);
	}
	
	private void bindListeners() {
		titleView.setText(title);
		listView.setOnItemClickListener(new BookListItemClickListener(BookListActivity.this));
		swipeRefreshLayout.setOnRefreshListener(this);
		listView.setListener(this);
	}
	
	private void loadMagazines(AsyncHttpResponseHandler handler,int page){
		magazineEngine.getListByFind(handler, this.groupId ,orderBy, resourceType ,page);
	}

	class RefreshHandler extends AsyncHttpResponseHandler{

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			listView.loadComplete();
			swipeRefreshLayout.setRefreshing(false);
			DebugLog.debugLog("杂志列表", new String(responseBody));
			List<Magazine> list = magazineEngine.homeResponseToMagazines(new String(responseBody));
			// A null or empty page leaves the current list, adapter and pageIndex as they were.
			if (list != null && list.size() > 0) {
				pageIndex  = 1;//重置页码
				// Replaces the earlier content rather than appending, so a refresh drops pages
				// that load-more had added.
				magazines = new ArrayList<Magazine>();
				magazines.addAll(list);
				magazineAdapter = new BookListAdapter(BookListActivity.this, R.layout.book_list_item, magazines);
				listView.setAdapter(magazineAdapter);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			swipeRefreshLayout.setRefreshing(false);
			listView.loadComplete();
			toast("网络出错!");
		}
		
	}
	
	class LoadMoreHandler extends AsyncHttpResponseHandler{

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			List<Magazine> list = magazineEngine.homeResponseToMagazines(new String(responseBody));
			// An empty page marks the end: loadNoMore runs and pageIndex stays put.
			if (list != null && list.size() > 0) {
				pageIndex++;
				magazines.addAll(list);
				magazineAdapter.notifyDataSetChanged();
				listView.loadComplete();
			}else {
				listView.loadNoMore();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// pageIndex is unchanged on failure, so the next load-more asks for the same page
			// again.
			listView.loadFailed();
		}
		
	}

	@Override
	public void onLoadMore() {
		// Appends to the magazines and magazineAdapter created by the last successful refresh.
		loadMagazines(new LoadMoreHandler(), pageIndex + 1);
	}

	@Override
	public void onRefresh() {
		loadMagazines(new RefreshHandler(), 1);
	}

}
