/*
 * Shows the user's collected articles as a paged list backed by FavarticleEngine. Each load of the
 * first page goes through RefreshHandler, which replaces the whole list and adapter. Each load of
 * the next page goes through LoadMoreHandler, which appends to that same list. A reload of page
 * one happens on view creation, on pull-to-refresh, and on resume or re-show while
 * AppState.collectChanged is set; the flag is then cleared.
 */
package com.galleza.dy.lydingyue.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.AppState;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.adapter.ContentAdapter;
import com.galleza.dy.lydingyue.engine.FavarticleEngine;
import com.galleza.dy.lydingyue.modal.Content;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.view.swipemenulistview.SwipeMenuCreator;
import com.galleza.dy.lydingyue.view.swipemenulistview.SwipeMenuListView;
import com.galleza.dy.lydingyue.view.xlist.XListView;

import java.util.List;

import org.apache.http.Header;

public class CollectFragment extends BaseFragment implements
		XListView.XListViewListener {

	/**
	 * Number of the last page that is in the list; reset to 1 on every reload and advanced only
	 * after a later page comes back non-empty.
	 */
	private int page = 1;
	/**
	 * List the adapter holds; a refresh replaces it with a new list and a later page appends to
	 * it.
	 */
	List<Content> contents;
	SwipeMenuListView listView;
	ContentAdapter adapter;
	FavarticleEngine engine;
	private ImageView emptyView;

	SwipeMenuCreator menuCreator = new CollectMenuCreator(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_collect, container,
				false);
		emptyView = (ImageView) view.findViewById(R.id.no_collect);
		listView = (SwipeMenuListView) view.findViewById(R.id.collect_data);
		// The engine must be set before loadFirstPage runs, because that call uses it straight
		// away.
		engine = ServiceLocator.get(FavarticleEngine.class);
		listView.setMenuCreator(menuCreator);

		loadFirstPage();

		Log.d("CollectFragment", "onCreateView");

		return view;
	}

	/**
	 * Resetting page before the request means the next onLoadMore asks for page 2, even if this
	 * refresh has not returned yet.
	 */
	private void loadFirstPage() {
		page = 1;
		engine.getFavarticle(new RefreshHandler(), 1);
	}


	@Override
	public void onRefresh() {
		loadFirstPage();
	}

	@Override
	public void onLoadMore() {
		// The request asks for page + 1 but leaves page unchanged; only a non-empty reply moves
		// it, so a failed or empty request asks for the same page again next time (page 3 asks for
		// 4; if 4 is empty, page stays 3).
		engine.getFavarticle(new LoadMoreHandler(), page + 1);
        Log.d("更多", ""+(page+1));
	}

	/**
	 * Runs after each refresh that has rows, setting fresh listeners on the list each time.
	 */
	private void bindListeners() {
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnMenuItemClickListener(new MenuItemClickListener(this));
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads only when the fragment becomes visible and a change was flagged; the flag is
		// cleared once the request is sent, not when it succeeds.
		if (!hidden && AppState.collectChanged) {
			loadFirstPage();
			AppState.collectChanged = false;
		}
		Log.d("CollectFragment", "onHiddenChanged" + hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (AppState.collectChanged) {
			loadFirstPage();
			AppState.collectChanged = false;
		}
		Log.d("onResume", "onResume");
	}

	/**
	 * Handles a first-page reply by swapping in a new list and adapter, or by showing the empty
	 * image.
	 */
	class RefreshHandler extends AsyncHttpResponseHandler {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			 Log.d("收藏", new String(responseBody));
			// A null parse result is handled the same way as an empty list: the empty image shows
			// and the list is hidden.
			contents = engine.responseToContents(new String(responseBody));
			if (contents == null) {

				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.INVISIBLE);
				return;
			}

			int size = contents.size();
			if (size == 0) {
				emptyView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.INVISIBLE);
			} else {
				listView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.INVISIBLE);
				// A new adapter is built over the new list on every refresh rather than updating
				// the old one.
				adapter = new ContentAdapter(CollectFragment.this.getActivity(),
						R.layout.collect_itme, contents, false);
				listView.setAdapter(adapter);
				bindListeners();
				if (size > 10) {
				}
			}

		}

		/**
		 * On failure only a toast appears; the list and the empty image keep their previous state.
		 */
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Handles a next-page reply by appending its rows to the current list.
	 */
	class LoadMoreHandler extends AsyncHttpResponseHandler {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			Log.d("收藏", new String(responseBody));
			List<Content> contentsMore;
			contentsMore = engine.responseToContents(new String(responseBody));
			 // A null parse result is dropped silently, with no toast and no change to page.
			 if(contentsMore==null){
	        	 return;
	         }
				int size = contentsMore.size();
				// An empty page is taken as the end of the data, and page stays where it is.
				if (size == 0) {
					Toast.makeText(MyApp.getInstance(), "已经加载到最后一页", Toast.LENGTH_SHORT).show();
				} else {
					page += 1;
					// The rows are appended to the same list the adapter holds, so notifying the
					// adapter is enough to show them.
					contents.addAll(contentsMore);
					adapter.notifyDataSetChanged();
						}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
				Throwable error) {
			Toast.makeText(MyApp.getInstance(), "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
		}

	}

}
