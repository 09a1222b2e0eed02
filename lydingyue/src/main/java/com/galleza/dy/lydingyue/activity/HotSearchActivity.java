/*
 * Shows ranked hot search words fetched through the SearchEngine from the ServiceLocator. Each
 * successful page is reduced to the words' names and merged into hotWords, the list the adapter
 * displays directly, so the callback only has to change that list and notify. The page field
 * records the page most recently requested. The callback uses it to tell a reload of page 1, which
 * replaces the words, from a later page, which appends them. The spinner is turned on before the
 * first load and off after every load ends.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.engine.SearchEngine;
import com.galleza.dy.lydingyue.modal.HotWords;
import com.galleza.dy.lydingyue.util.JsonResponseHandler;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.MySwipeRefreshLayout;
import com.galleza.dy.lydingyue.view.mylistview.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of hot search words. Pull-to-refresh reloads page 1, and MyListView calls
 * onLoadMore for more.
 */
public class HotSearchActivity extends BaseActivity implements MyListView.LoadMoreListener {

	private MyListView listView;
	private View backButton;
	private MySwipeRefreshLayout refreshLayout;
	private List<String> hotWords = new ArrayList<String>();
	private HotWordAdapter adapter;
	private int page;
	private int itemLayout = R.layout.hot_word_list_item;
	
	private SearchEngine searchEngine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSwipeBack();
		setContentView(R.layout.activity_hot_search);
		initView();
		bindListeners();
		loadPage(1);
	}

	private void initView() {
		this.listView = (MyListView) findViewById(R.id.hot_list);
		this.refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.hot_refresh);
		this.backButton = findViewById(R.id.back);
		
		searchEngine = ServiceLocator.get(SearchEngine.class);
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new HotSearchItemClickListener(this));
		listView.setListener(this);
		backButton.setOnClickListener(new BackClickListener());
		// Shows the spinner for the first load started in onCreate; HotWordsCallback.onLoadFinish
		// turns it off.
		refreshLayout.setRefreshing(true);
		refreshLayout.setOnRefreshListener(new RefreshListener());
	}
	
	public void loadPage(int p) {
		// Stored before the request so the callback can tell a reload from an appended page.
		page = p;
		searchEngine.getHotWords(new HotWordsCallback(), null, p, null);
	}

	@Override
	public void onLoadMore() {
		// Asks for the page after the one that MyListView's pageIndex reports.
		loadPage(listView.pageIndex + 1);
	}

	class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh() {
			loadPage(1);
		}

	}

	class BackClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			finish();
		}

	}

	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(HotSearchActivity.this, SearchActivity2.class);
			// Subtracts one from the row, so row 1 opens the first word; this assumes one row
			// comes before the words.
			intent.putExtra("hotword", hotWords.get(position - 1));
			startActivity(intent);
			finish();
		}

	}

	static class HotWordsTypeToken extends TypeToken<List<HotWords>> {
	}

	class HotWordsCallback extends JsonResponseHandler<HotWords> {

		public HotWordsCallback() {
			// Passes the list view, the key "HotWords" and the list element type to the base
			// handler, whose parsed result getItems returns.
			super(listView, "HotWords", new HotWordsTypeToken().getType());
		}
		
		@Override
		public void onLoadSuccess() {
			List<HotWords> hotees = getItems();
			List<String> names = toNames(hotees);
			// Page 1 comes from onCreate or a pull-to-refresh, so it replaces the words; later
			// pages append.
			if (page == 1) {
				hotWords.clear();
			}
			hotWords.addAll(toNames(hotees));
			// Compares this page's count with 16; a page with fewer words stops paging.
			if (names.size() < 16) {
				listView.setNoMore();
			}
			// The adapter is built on the first success and holds hotWords itself, so later loads
			// only need notifyDataSetChanged.
			if (adapter == null) {
				adapter = new HotWordAdapter();
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}

		}

		@Override
		public void onLoadFinish() {
			refreshLayout.setRefreshing(false);
			if (hotWords.size() == 0) {

			}
		}

	}
	
	/**
	 * Keeps the server's order, which decides each word's rank number.
	 */
	private List<String> toNames(List<HotWords> hotWords) {
		List<String> names = new ArrayList<String>();
		for (HotWords hotee : hotWords) {
			names.add(hotee.getName());
		}
		return names;
	}

	class HotWordAdapter extends ArrayAdapter<String> {

		public HotWordAdapter() {
			// ArrayAdapter keeps the given list rather than a copy, so changes to hotWords show
			// after a notify.
			super(HotSearchActivity.this, itemLayout, hotWords);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			String hotWord = getItem(position);

			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(itemLayout, null);
				holder = new ViewHolder();
				holder.numberView = (TextView) convertView.findViewById(R.id.hot_no);
				holder.iconView = (ImageView) convertView.findViewById(R.id.hot_icon);
				holder.nameView = (TextView) convertView.findViewById(R.id.hot_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The rank is one-based: position 0 shows 1.
			holder.numberView.setText(String.valueOf(position + 1));
			// the top three entries are highlighted
			if (position < 3) {
				holder.iconView.setSelected(true);
			} else {
				// A recycled row may come from a top-three row, so the highlight has to be cleared
				// here.
				holder.iconView.setSelected(false);
			}
			holder.nameView.setText(hotWord);
			
			return convertView;
		}

	}

	class ViewHolder {
		TextView numberView;
		ImageView iconView;
		TextView nameView;
	}

}
