/*
 * Base screen that other activities extend. onCreate registers a local receiver for the logout
 * broadcast, pushes the activity onto ActivityStack, starts the push agent and turns off
 * swipe-back edges. onDestroy undoes both registrations and, once the stack is empty, reopens
 * MainActivity unless canExit was set. onResume marks the screen as shown, reports analytics,
 * stores itself in AppState.baseActivity, opens any unread push target and may request a daily
 * task. Subclasses react to logout by overriding logout().
 */
package com.galleza.dy.lydingyue.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.galleza.dy.lydingyue.AppState;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.common.UMPush;
import com.galleza.dy.lydingyue.util.AppUtils;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.util.MyApp;
import com.galleza.dy.lydingyue.util.RedEnvelopeUtil;
import com.galleza.dy.lydingyue.view.MemberDialogs;
import com.galleza.dy.lydingyue.view.toast.ToastHelper;
import com.galleza.dy.lydingyue.view.dialog.MyAlertDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class BaseActivity extends SwipeBackActivity {
	private BaseActivity.LogoutReceiver logoutReceiver;
	private IntentFilter intentFilter;
	private LocalBroadcastManager localBroadcastManager;
	private MemberDialogs memberDialogs = new MemberDialogs();
	public LoginManager mUserManage = LoginManager.getInstance();
	private static final int VIBRATE_DURATION = 20;
	private MyAlertDialog loginAlertDialog;
	/**
	 * True between onResume and onPause, so callers can tell whether this screen is in the
	 * foreground.
	 */
	private boolean isShow;
	private SwipeBackLayout mSwipeBackLayout;

	public boolean isShow() {
		return this.isShow;
	}

	public void setIsShow(boolean isShow) {
		this.isShow = isShow;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.localBroadcastManager = LocalBroadcastManager.getInstance(MyApp.getInstance());
		this.intentFilter = new IntentFilter();
		this.intentFilter.addAction("com.galleza.dy.lydingyue.activity.LOGOUT_BROADCAST");
		this.logoutReceiver = new LogoutReceiver();
		// Registered on the shared LocalBroadcastManager; onDestroy must unregister the same
		// receiver from the same manager.
		this.localBroadcastManager.registerReceiver(this.logoutReceiver, this.intentFilter);
		// Paired with ActivityStack.remove in onDestroy; the resulting count decides whether
		// MainActivity is relaunched.
		ActivityStack.push(this);
		PushAgent.getInstance(this).onAppStart();
		this.mSwipeBackLayout = getSwipeBackLayout();
		// Edge flags of 0 track no edge, so swipe-back stays off until a subclass calls
		// setSwipeBack.
		this.mSwipeBackLayout.setEdgeTrackingEnabled(0);
	}

	/**
	 * Set to true before the last activity closes so that onDestroy does not start MainActivity
	 * again.
	 */
	private boolean canExit = false;

	public void setCanExit(boolean canExit) {
		this.canExit = canExit;
	}

	protected void onDestroy() {
		super.onDestroy();
		// Without this, the receiver would keep delivering logout broadcasts to a destroyed
		// activity.
		this.localBroadcastManager.unregisterReceiver(this.logoutReceiver);
		ActivityStack.remove(this);
		DebugLog.debugLog("activity", ActivityStack.count() + "");
		// Reopen the main screen when the last activity closes, unless exiting was allowed
		if ((ActivityStack.count() != 0) || (this.canExit))
			return;
		startActivity(new Intent(this, MainActivity.class));
	}

	/**
	 * The default only logs. LogoutReceiver calls it for each broadcast of the logout action, so
	 * subclasses override it to clear their state.
	 */
	protected void logout() {
		DebugLog.debugLog("退出登录了", "BaseActivity");
	}

	/**
	 * Non-static inner class, so it can reach the enclosing activity's logout().
	 */
	class LogoutReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			BaseActivity.this.logout();
		}
	}

	protected void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	protected void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	protected void setSwipeBack() {
		setSwipeBack(SwipeBackLayout.EDGE_LEFT);
	}

	/**
	 * edgeFlags takes SwipeBackLayout edge constants, OR-ed together, and replaces the 0 set in
	 * onCreate.
	 */
	protected void setSwipeBack(int edgeFlags) {
		this.mSwipeBackLayout.setEdgeTrackingEnabled(edgeFlags);
		this.mSwipeBackLayout.a(new SwipeBackListener(this));
	}

	private void vibrate(long durationMillis) {
		((Vibrator) getSystemService("vibrator")).vibrate(new long[] {
				0L, durationMillis }, -1);
	}

	public void showYesToast(Context context, String text) {
		ToastHelper.show(context, text, R.drawable.icon_yes);
	}

	public void showNoToast(Context context, String text) {
		ToastHelper.show(context, text, R.drawable.icon_no);
	}

	/**
	 * Builds a new dialog on each call, so repeated calls can stack several dialogs.
	 */
	public void cratorLoginAlert() {
		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
		builder.setRightButton("登录", new LoginRedirectClickListener(this));
		builder.setMessage("您还没有登录，需要登录后完成订购");
		builder.create().show();
	}

	/**
	 * Caches the dialog in loginAlertDialog. The isShowing check keeps repeated calls from showing
	 * it twice.
	 */
	public void cratorOnlyLoginAlert() {
		if (this.loginAlertDialog == null) {
			MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
			builder.setRightButton("登录", new LoginRedirectAfterDismissListener(this));
			builder.setLeftButton("取消", new DismissClickListener(this));
			builder.setMessage(R.string.login_alert);
			this.loginAlertDialog = builder.create();
		}
		if (!this.loginAlertDialog.isShowing())
			this.loginAlertDialog.show();
	}

	public boolean isLogin() {
		return this.mUserManage.isLoggedIn();
	}

	protected void onResume() {
		super.onResume();
		this.isShow = true;
		DebugLog.debugLog("onResume", "onResume");
		MobclickAgent.onResume(this);
		// Global pointer to the screen most recently resumed; finish() sets it back to null.
		AppState.baseActivity = this;
		startPush();
		// When the daily reset check passes, the first resume of the day requests task 6 for this
		// activity.
		if (RedEnvelopeUtil.checkDailyReset()) {
			DebugLog.debugLog("积分", "第一次打开");
			RedEnvelopeUtil.requestTask(this, 6);
		}
	}

	public void startPush() {
		if (!UMPush.getInstance().isRead())
			UMPush.getInstance().openTarget(this);
	}

	protected void onPause() {
		// Cleared before super.onPause so isShow() is already false while the pause runs.
		this.isShow = false;
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void finish() {
		AppState.baseActivity = null;
		super.finish();
	}

	public void cratorOrderAlert() {
		this.memberDialogs.showJoinMemberDialog(this);
	}

	protected void isEnterGuide() {
	}

	/**
	 * Lets the screen reach under a see-through status bar; its layout keeps clear of it.
	 */
	protected void initWindow() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}

	private boolean isFirstStart() {
		String savedVersionName = getSharedPreferences("isFirstStart", Context.MODE_PRIVATE).getString(
				"value", "");
		String versionName = AppUtils.getVersionName();
		if (!savedVersionName.equals(versionName)) {
			getSharedPreferences("isFirstStart", Context.MODE_PRIVATE).edit()
					.putString("value", versionName).commit();
			AppState.isForeground = true;
			return true;
		}
		return false;
	}

	public void close(View view) {
		finish();
	}

	public String getDevice_token() {
		return UmengRegistrar.getRegistrationId(this);
	}

	/**
	 * Returns true only when exception is null. Otherwise it shows the exception message as a
	 * toast and returns false, so callers go on only on true.
	 */
	public boolean filterException(Exception exception) {
		if (exception != null) {
			toast(exception.getMessage());
			return false;
		}
		return true;
	}

	public void toast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
