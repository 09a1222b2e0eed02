/*
 * Hosts a ChatFragment whose arguments are the launch extras, and keeps the live instance in a
 * static field so other code can read the chat user ID or send text through it.
 */
package com.galleza.dy.lydingyue.activity;

import android.content.Intent;
import android.os.Bundle;

import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.easeuix.ui.EaseChatFragmentX;
import com.galleza.dy.lydingyue.fragment.ChatFragment;
import com.galleza.dy.lydingyue.util.UserManager;

public class ChatActivity extends BaseActivity {

	/**
	 * Cleared in onDestroy only while it still points at this page, so a newer page's reference
	 * survives an older page's destruction.
	 */
	public static ChatActivity current;
	String currentUserId;
	private EaseChatFragmentX chatFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_chat);
		current = this;
		currentUserId = UserManager.getInstance(this).getUserId();
		
		chatFragment = new ChatFragment();
		Intent intent = getIntent();
		// The customer-service ID from UserManager replaces any "userId" extra before the extras
		// become the fragment's arguments.
		intent.putExtra("userId", currentUserId);
		chatFragment.setArguments(intent.getExtras());
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (current == this) {
			current = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		String userId = intent.getStringExtra("userId");
		// The same user keeps this page; any other ID finishes it and relaunches with the new
		// intent.
		if (currentUserId.equals(userId)) {
			super.onNewIntent(intent);
		} else {
			finish();
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		// Back presses go only to the fragment's handleBack; super is not called.
		chatFragment.handleBack();
	}
	
	public String getChatUserId() {
		return currentUserId;
	}
	
	public void sendMessage(String message) {
		chatFragment.sendTextMessage(message);
	}
}
