/*
 * Shows a paged list of users (followees, followers or messages) for one user, chosen by the
 * intent's "type" extra. The user comes from the static pendingUser, which callers set before
 * starting the screen. onCreate builds a UserListLoader for the matching endpoint path, loads page
 * 1 and binds the loader's item list to the adapter. Pull-to-refresh reloads page 1, and
 * onStateChanged stops the spinner, refreshes the adapter and picks the footer or toast by state
 * code.
 */
package com.galleza.dy.lydingyue.social.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.activity.BaseActivity;
import com.galleza.dy.lydingyue.social.adapter.UserListAdapter;
import com.galleza.dy.lydingyue.social.api.PagedRequest;
import com.galleza.dy.lydingyue.social.api.UserListLoader;
import com.galleza.dy.lydingyue.social.modal.MinUser;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.view.MySwipeRefreshLayout;
import com.galleza.dy.lydingyue.view.mylistview.MyListView;

public class UserListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,PagedRequest.StateListener{
	/**
	 * These are the values of the "type" extra; they also index titles and layoutIds.
	 */
	public static final int TYPE_UNKNOWN=0;
	public static final int TYPE_FOLLOWEES=1;
	public static final int TYPE_FOLLOWERS=2;
	public static final int TYPE_MESSAGES=3;
	/**
	 * A static handoff slot: set through setPendingUser before the activity starts and copied into
	 * user in onCreate.
	 */
	private static MinUser pendingUser;
	private MinUser user;
	public static void setPendingUser(MinUser user) {
		UserListActivity.pendingUser=user;
	}
	/**
	 * Package-visible so UserItemClickListener can pass it on with the tapped user.
	 */
	int listType;
	private String[] titles=new String[]{"","","",""};
	private int[] layoutIds=new int[]{0,R.layout.user_list_item,R.layout.user_list_item,R.layout.user_list_item};
	private MySwipeRefreshLayout refreshLayout;
	private MyListView listView;
	private UserListAdapter userAdapter;
	private TextView titleText;
	private UserListLoader userEngine;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_list);
		setSwipeBack();
		if (user==null) {
			user=pendingUser;
		}
		refreshLayout=(MySwipeRefreshLayout) findViewById(R.id.user_list_refresh);
		listView=(MyListView) findViewById(R.id.user_list_data);
		refreshLayout.setOnRefreshListener(this);
		// -1 marks a missing extra. The screen closes, and the return keeps the code below from
		// building a list on a closing screen.
		listType=getIntent().getIntExtra("type",-1);
		if (listType==-1) {
			finish();
			return;
		}
		titleText=(TextView) findViewById(R.id.user_list_title);
		// listType indexes titles directly, so it must be between 0 and 3.
		titleText.setText(titles[listType]);
		String listUrl=null;
		switch (listType) {
		case TYPE_FOLLOWEES:
			listUrl="user/followees?";//following list
			break;
		case TYPE_FOLLOWERS:
			listUrl="user/followers?";//followers list
			break;
		case TYPE_MESSAGES:
			listUrl="user/messages?";//message list
			break;
		default:
			// For TYPE_UNKNOWN no case matches, and listUrl stays null.
			break;
		}
		userEngine=new UserListLoader(user,listUrl);
		userEngine.loadPage(1);
		userEngine.setListener(this);
		refreshLayout.setRefreshing(true);
		listView.setOnItemClickListener(new UserItemClickListener(this));
		// The adapter is given the loader's item list, and onStateChanged only notifies it.
		userAdapter=new UserListAdapter(this, layoutIds[listType], userEngine.getItems());
		listView.setAdapter(userAdapter);
	}
	@Override
	public void onRefresh() {
		// Reloads from page 1; the result comes back through onStateChanged.
		userEngine.loadPage(1);
	}
	@Override
	public void onStateChanged(int event) {
		// The spinner and the adapter are updated for every state, errors included.
		refreshLayout.setRefreshing(false);
		userAdapter.notifyDataSetChanged();
		switch (event) {
		// States -1 and 0 show the toast text below and leave the footer as it is.
		case -1:
		case 0:
			Toast.makeText(MyApp.getInstance(), "\u7f51\u7edc\u51fa\u9519\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			// Fewer than 21 loaded users hides load-more; for example, 15 hides it and 21 shows
			// it.
			if (userEngine.getItems().size()<20+1) {
				listView.hideLoadMore();
			}else {
				listView.showLoadMore();	
			}
			listView.setSelection(0);
			break;
		// States 2 and 4 hide the footer and 3 shows it; other codes change nothing beyond the
		// adapter refresh.
		case 2:
			listView.hideLoadMore();
			break;
		case 3:
			listView.showLoadMore();
			break;
		case 4:
			listView.hideLoadMore();
			break;
		default:
			break;
		}
	}

}
