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

/**
 * Base for all screens: each one listens for the local logout broadcast and is tracked in
 * ActivityStack from onCreate until onDestroy.
 */
public class BaseActivity extends SwipeBackActivity {
	private BaseActivity.LogoutReceiver logoutReceiver;
	private IntentFilter intentFilter;
	private LocalBroadcastManager localBroadcastManager;
	private MemberDialogs memberDialogs = new MemberDialogs();
	public LoginManager mUserManage = LoginManager.getInstance();
	private static final int VIBRATE_DURATION = 20;
	private MyAlertDialog loginAlertDialog;
	private boolean isShow;
	private SwipeBackLayout mSwipeBackLayout;

	public boolean isShow() {
		return this.isShow;
	}

	public void setIsShow(boolean paramBoolean) {
		this.isShow = paramBoolean;
	}

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		this.localBroadcastManager = LocalBroadcastManager.getInstance(MyApp.getInstance());
		this.intentFilter = new IntentFilter();
		this.intentFilter.addAction("com.galleza.dy.lydingyue.activity.LOGOUT_BROADCAST");
		this.logoutReceiver = new LogoutReceiver();
		// The receiver holds this activity and is registered on the app-wide
		// LocalBroadcastManager, so it has to be unregistered in onDestroy.
		this.localBroadcastManager.registerReceiver(this.logoutReceiver, this.intentFilter);
		ActivityStack.push(this);
		PushAgent.getInstance(this).onAppStart();
		this.mSwipeBackLayout = getSwipeBackLayout();
		// Edge flag 0 leaves swipe-back off by default; subclasses turn it on through
		// setSwipeBack.
		this.mSwipeBackLayout.setEdgeTrackingEnabled(0);
	}

	private boolean canExit = false;

	public void setCanExit(boolean paramBoolean) {
		this.canExit = paramBoolean;
	}

	protected void onDestroy() {
		super.onDestroy();
		this.localBroadcastManager.unregisterReceiver(this.logoutReceiver);
		// Removing before counting means a count of zero below marks this as the last tracked
		// activity.
		ActivityStack.remove(this);
		DebugLog.debugLog("activity", ActivityStack.count() + "");
		// Reopen the main screen when the last activity closes, unless exiting was allowed
		if ((ActivityStack.count() != 0) || (this.canExit))
			return;
		startActivity(new Intent(this, MainActivity.class));
	}

	/**
	 * Called for every LOGOUT_BROADCAST; subclasses override it to react, and the base only logs.
	 */
	protected void logout() {
		DebugLog.debugLog("退出登录了", "BaseActivity");
	}

	class LogoutReceiver extends BroadcastReceiver {
		public void onReceive(Context paramContext, Intent paramIntent) {
			BaseActivity.this.logout();
		}
	}

	protected void showToast(int paramInt) {
		// Duration 0 is Toast.LENGTH_SHORT.
		Toast.makeText(this, paramInt, 0).show();
	}

	protected void showToast(String paramString) {
		Toast.makeText(this, paramString, 0).show();
	}

	protected void setSwipeBack() {
		// Flag 1 is the left edge in SwipeBackLayout.
		setSwipeBack(1);
	}

	protected void setSwipeBack(int paramInt) {
		this.mSwipeBackLayout.setEdgeTrackingEnabled(paramInt);
		this.mSwipeBackLayout.a(new SwipeBackListener(this));
	}

	private void vibrate(long paramLong) {
		((Vibrator) getSystemService("vibrator")).vibrate(new long[] {
				0L, paramLong }, -1);
	}

	public void showYesToast(Context paramContext, String paramString) {
		ToastHelper.show(paramContext, paramString, R.drawable.icon_yes);
	}

	public void showNoToast(Context paramContext, String paramString) {
		ToastHelper.show(paramContext, paramString, R.drawable.icon_no);
	}

	public void cratorLoginAlert() {
		MyAlertDialog.Builder localBuilder = new MyAlertDialog.Builder(this);
		localBuilder.setRightButton("登录", new LoginRedirectClickListener(this));
		localBuilder.setMessage("您还没有登录，需要登录后完成订购");
		localBuilder.create().show();
	}

	public void cratorOnlyLoginAlert() {
		// The dialog is built once and reused, and the isShowing check stops repeated calls from
		// showing it again while it is visible.
		if (this.loginAlertDialog == null) {
			MyAlertDialog.Builder localBuilder = new MyAlertDialog.Builder(this);
			localBuilder.setRightButton("登录", new LoginRedirectAfterDismissListener(this));
			localBuilder.setLeftButton("取消", new DismissClickListener(this));
			localBuilder.setMessage(R.string.login_alert);
			this.loginAlertDialog = localBuilder.create();
		}
		if (!this.loginAlertDialog.isShowing())
			this.loginAlertDialog.show();
	}

	public boolean isLogin() {
		return this.mUserManage.isLoggedIn();
	}

	protected void onResume() {
		super.onResume();
		// isShow is true only between onResume and onPause.
		this.isShow = true;
		DebugLog.debugLog("onResume", "onResume");
		MobclickAgent.onResume(this);
		// This points at the latest resumed activity and is cleared only in finish, so it can
		// still point at a paused screen.
		AppState.baseActivity = this;
		startPush();
		// The task request runs only when checkDailyReset reports a new day.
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
		String str1 = getSharedPreferences("isFirstStart", 0).getString(
				"value", "");
		String str2 = AppUtils.getVersionName();
		if (!str1.equals(str2)) {
			getSharedPreferences("isFirstStart", 0).edit()
					.putString("value", str2).commit();
			AppState.isForeground = true;
			return true;
		}
		return false;
	}

	public void close(View paramView) {
		finish();
	}

	public String getDevice_token() {
		return UmengRegistrar.getRegistrationId(this);
	}

	/**
	 * Returns true when there is no exception; otherwise it shows the exception message and
	 * returns false.
	 */
	public boolean filterException(Exception paramException) {
		if (paramException != null) {
			toast(paramException.getMessage());
			return false;
		}
		return true;
	}

	public void toast(String paramString) {
		Toast.makeText(this, paramString, 0).show();
	}
}
