/*
 * Loads the category list once on creation and again on each pull-to-refresh, and shows the result
 * in a list whose item taps go to CateItemClickListener. CateListHandler is an inner class, so its
 * callbacks clear this activity's shared loading flag and refresh spinner. It then either fills a
 * new CateAdapter or shows an error toast.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.engine.CateEngine;
import com.galleza.dy.lydingyue.modal.Cate;
import com.galleza.dy.lydingyue.social.adapter.CateAdapter;
import com.galleza.dy.lydingyue.util.ServiceLocator;
import com.galleza.dy.lydingyue.view.MySwipeRefreshLayout;
import com.galleza.dy.lydingyue.view.toast.ToastHelper;
import com.galleza.dy.lydingyue.view.mylistview.MyListView;

import java.util.List;

import org.apache.http.Header;

public class SortActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

	private MySwipeRefreshLayout refreshLayout;
	private MyListView listView;
	private CateEngine cateEngine;
	/**
	 * True from the request in onCreate until its response or failure arrives; onRefresh starts a
	 * request only while it is false.
	 */
	private boolean loading;
	private View footerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sort);
		setSwipeBack();
		refreshLayout = (MySwipeRefreshLayout) findViewById(R.id.sort_refresh);
		listView = (MyListView) findViewById(R.id.sort_list);
		footerView=LayoutInflater.from(this).inflate(R.layout.sort_list_footer, null);
		refreshLayout.setOnRefreshListener(this);
		cateEngine = ServiceLocator.getService(CateEngine.class);
		loading = true;
		cateEngine.getCateList(this.new CateListHandler());
		refreshLayout.setRefreshing(true);
		listView.disableLoadMore();
		 // The footer is added before any adapter is set, which list views before API 19 require.
		 listView.addFooterView(footerView);
		listView.setOnItemClickListener(new CateItemClickListener(this));
	}

	@Override
	public void onRefresh() {
		if (!loading) {
			cateEngine.getCateList(this.new CateListHandler());
		}
	}

	class CateListHandler extends AsyncHttpResponseHandler {

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			loading = false;
			refreshLayout.setRefreshing(false);
			// The body is decoded with the platform's default charset; a null or empty parse
			// result shows the same toast as a failure.
			List<Cate> cateList = cateEngine.findResponseToCates(new String(
					responseBody));
			if (cateList != null && cateList.size() > 0) {
				// Each successful load replaces the adapter rather than updating the old one.
				listView.setAdapter(new CateAdapter(SortActivity.this,
						R.layout.sort_list_item, cateList));
				
			} else {

				ToastHelper.show(SortActivity.this,"",
						R.drawable.icon_no);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			loading = false;
			refreshLayout.setRefreshing(false);
			ToastHelper.show(SortActivity.this,"", R.drawable.icon_no);	
		}

	}

}
