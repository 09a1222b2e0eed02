package com.galleza.dy.lydingyue.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.avoscloud.leanchatlib.event.ImTypeMessageEvent;
import com.avoscloud.leanchatlib.utils.ConversationManager;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.galleza.dy.lydingyue.AccountManager;
import com.galleza.dy.lydingyue.AppState;
import com.galleza.dy.lydingyue.R;
import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.engine.ImModule;
import com.galleza.dy.lydingyue.fragment.FindFragment;
import com.galleza.dy.lydingyue.fragment.MeFragment;
import com.galleza.dy.lydingyue.fragment.TakeFragment;
import com.galleza.dy.lydingyue.home.ui.HomeFragment;
import com.galleza.dy.lydingyue.modal.response.ResponCommentHeard;
import com.galleza.dy.lydingyue.net.request.SignedRequest;
import com.galleza.dy.lydingyue.net.api.request.CancelNotifyRequest;
import com.galleza.dy.lydingyue.net.api.request.CheckNotifyRequest;
import com.galleza.dy.lydingyue.net.response.JsonResponseHandler;
import com.galleza.dy.lydingyue.util.DebugLog;
import com.galleza.dy.lydingyue.view.dialog.MyAlertDialog;
import com.umeng.message.UmengRegistrar;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面
 * <p/>
 * 里面含有4个Fragment
 */
public class MainActivity extends BaseActivity implements EMEventListener {
    /**
     * Index into tabs and fragments; only 0 to 3 are valid.
     */
    private static final int DEFAULT_TAB = 0;//默认选中的tab项
    /**
     * Static, so it is shared by every MainActivity instance. It is true while the two-press exit
     * window is open.
     */
    static Boolean exitConfirmPending = false;
    /**
     * 底部的4个tab
     */
    public TextView[] tabs;
    public View takePoint;
    MeFragment meFragment;
    View mePoint;
    /**
     * Each onCreate replaces this with a new thread. onDestroy only stops the thread held here at
     * that moment.
     */
    public static PollThread pollThread;
    /**
     * 各个tab的页面
     * HomeFragment0、TakeFragment1、FindFragment2、MeFragment3
     */
    private HomeFragment homeFragment;
    private FindFragment findFragment;
    private TakeFragment takeFragment;
    private Fragment[] fragments;
    /**
     * 当前选中的tab项
     */
    int currentTab;
    private LoginManager session = LoginManager.getInstance();
    /**
     * Each poll sleeps pollMinutes * 60000 ms in int arithmetic. 30 minutes gives 1,800,000 ms,
     * and values above 35791 overflow.
     */
    public int pollMinutes = 30;// 轮询间隔（分钟）
    private Handler handler = new MainHandler(this);
    /**
     * when failed, only retry 1 times
     */
    int refreshCount = 0;
    private int pendingTab;// 等待登录后切换的tab

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        isEnterGuide();
        setCanExit(true);//设置主页为返回的根节点
        UmengUpdateAgent.c(this);
        overridePendingTransition(android.R.anim.fade_in,
                android.R.anim.fade_out);
        setContentView(R.layout.activity_main);
        AppState.mainActivity = this;
        com.umeng.analytics.c.e(true);
        DebugLog.debugLog("设备device_token", UmengRegistrar.getRegistrationId(this));
        // The "index" extra picks the start tab and is stored in AppState.unreadCount, which this
        // class uses as the selected tab index. It must be 0 to 3, or the lookups in initTabs and
        // initFragments throw.
        AppState.unreadCount = getIntent().getIntExtra("index", DEFAULT_TAB);

        DebugLog.debugLog("设备", buildDeviceInfo(this));
        takePoint = findViewById(R.id.main_take_point);
        mePoint = findViewById(R.id.main_me_point);
        takePoint.setVisibility(View.INVISIBLE);
        mePoint.setVisibility(View.INVISIBLE);
        initTabs();
        initFragments();
        // 轮询
        pollThread = new PollThread();
        pollThread.running = true;
        pollThread.start();
        syncUserInfo();
        ActivityStackManager.init();


        //注册EventBus，接收onEvent回调
        EventBus.getDefault().register(this);
    }


    /**
     * 组装设备信息，主要是mac地址和唯一标识码
     *
     * @param context 上下文
     * @return String
     */
    public static String buildDeviceInfo(Context context) {
        // Stays null if anything below throws, for example a SecurityException when the
        // phone-state permission is missing.
        String str = null;
        try {
            JSONObject json = new JSONObject();
            // 手机的唯一标识
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = telephonyManager.getDeviceId();
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String mac = info.getMacAddress();
            // JSONObject.put with a null value removes the key, so "mac" is absent when no MAC is
            // reported.
            json.put("mac", mac);

            // device_id falls back from the telephony id to the Wi-Fi MAC to ANDROID_ID; the first
            // non-empty value wins.
            if (!TextUtils.isEmpty(device_id)) {
                json.put("device_id", device_id);
            } else if (!TextUtils.isEmpty(mac)) {
                json.put("device_id", mac);
            } else {
                // ANDROID_ID 也可做为唯一标识使用
                device_id = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                json.put("device_id", device_id);
            }
            str = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * 创建各tab的页面并显示当前tab
     */
    private void initFragments() {
        homeFragment = new HomeFragment();
        findFragment = new FindFragment();
        takeFragment = new TakeFragment();
        takeFragment.setOnUpdateListener(new MainTabSelectListener(this));
        meFragment = new MeFragment();
        fragments = new Fragment[]{homeFragment, takeFragment,
                findFragment, meFragment};
        // Only the start fragment is added here. The others are added by onTabSelect the first
        // time they are shown.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragments[AppState.unreadCount])
                .show(fragments[AppState.unreadCount]).commit();
    }

    private void initTabs() {
        tabs = new TextView[4];
        tabs[0] = (TextView) findViewById(R.id.btn_find);
        tabs[1] = (TextView) findViewById(R.id.btn_take);
        tabs[2] = (TextView) findViewById(R.id.btn_choiceness);
        tabs[3] = (TextView) findViewById(R.id.btn_me);
        tabs[AppState.unreadCount].setSelected(true);
        currentTab = AppState.unreadCount;
        refreshConversations();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.debugLog("main", "onActivityResult  " + requestCode);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // Request code 1 with RESULT_OK retries the tab that was blocked by the login
                    // alert. It goes through the View overload, which maps the view id back to an
                    // index.
                    onTabSelect(tabs[pendingTab]);
                }
                break;
        }
    }

    /**
     * 更新tab选择状态
     */
    public void onTabSelect(int index) {
        // Cleared on every call; only a blocked tab 1 or 2 sets it again.
        pendingTab = -1;
        switch (index) {
            case 0:
            case 3:
                AppState.unreadCount = index;
                break;
            // Case 1 falls through to case 2. When logged in, the badge is cleared and tab 1 is
            // selected. When logged out, both tabs only record pendingTab and show the login
            // alert.
            case 1:
                if (isLogin()) {
                    clearTakeBadge();
                }
            case 2:
                if (!isLogin()) {
                    pendingTab = index;
                    cratorOnlyLoginAlert();
                } else {
                    AppState.unreadCount = index;
                }
                break;
        }
        // A blocked tab leaves AppState.unreadCount unchanged, so no transaction runs and the
        // selection stays where it was.
        if (currentTab != AppState.unreadCount) {
            FragmentTransaction trx = getFragmentManager()
                    .beginTransaction();
            trx.hide(fragments[currentTab]);
            // After the first visit, fragments are only hidden and shown, so they keep their
            // state.
            if (!fragments[AppState.unreadCount].isAdded()) {
                trx.add(R.id.fragment_container, fragments[AppState.unreadCount]);
            }
            // commitAllowingStateLoss does not throw if the activity state has already been saved,
            // which can happen when this runs from onActivityResult.
            trx.show(fragments[AppState.unreadCount]).commitAllowingStateLoss();
        }
        tabs[currentTab].setSelected(false);
        tabs[AppState.unreadCount].setSelected(true);
        currentTab = AppState.unreadCount;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 按两次退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        }
        // Returns false for every key. Back is acted on only through handleBackPress.
        return false;
    }

    private void handleBackPress() {
        // The first press opens a 2000 ms window and shows a toast; MainExitResetTask runs when
        // the window ends.
        if (!exitConfirmPending) {
            exitConfirmPending = true; // 准备退出


            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            timer.schedule(new MainExitResetTask(this, timer), 2000);
        } else {

            // A second press inside the window finishes the activity and ends the whole process.
            finish();
            System.exit(0);
        }

    }

    /**
     * 各tab的事件
     */
    public void onTabSelect(View view) {
        switch (view.getId()) {
            case R.id.btn_find:
                onTabSelect(0);
                break;
            case R.id.btn_take:
                onTabSelect(1);
                break;
            case R.id.btn_choiceness:
                onTabSelect(2);
                break;
            case R.id.btn_me:
                onTabSelect(3);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.debugLog("主页", "销毁");
        // The thread checks running only after its sleep, so it can wake once more after
        // destruction before it stops.
        pollThread.running = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * 搜索
     */
    public void startSearch(View view) {

        startActivity(new Intent(this, SearchActivity2.class));
    }

    /**
     * 定时轮询合并消息提醒
     */
    public class PollThread extends Thread {
        public boolean running = true;

        public void run() {
            while (running) {

                try {
                    Thread.sleep(pollMinutes * 60000);

                    // Polls only when logged in, the main activity is set, tab 1 is not selected
                    // and its badge is not already visible. Otherwise it just logs.
                    if (session.isLoggedIn() && AppState.mainActivity != null
                            && AppState.mainActivity.tabs[1] != null && !AppState.mainActivity.tabs[1].isSelected() && AppState.mainActivity.takePoint.getVisibility() != View.VISIBLE) {
                        // The message goes to MainHandler, which was created on the activity's
                        // thread, so nothing here touches views directly.
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    } else {
                        DebugLog.debugLog("轮询", "没有轮询");
                    }
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop continues while running is true.
                    e.printStackTrace();
                }
            }
        }
    }




    public void syncUserInfo() {
        // Does nothing when logged out.
        if (session.isLoggedIn()) {

            CheckNotifyRequest req = new CheckNotifyRequest(session.getUser().getAuthCode());
            new SignedRequest(req).post(new UserInfoCallback(0));
        }
    }


    public void clearTakeBadge() {
        if (takePoint.getVisibility() == View.VISIBLE) {
            // 清除提醒
            takePoint.setVisibility(View.INVISIBLE);
            // The badge is hidden before the cancel request is sent. The response is ignored, so a
            // failed request does not bring the badge back.
            CancelNotifyRequest cancelReq = new CancelNotifyRequest(null, session.getUser().getAuthCode());
            new SignedRequest(cancelReq).get(new SilentHeardCallback(0));
        }

    }

    /**
     * 用户合并消息
     */
    class UserInfoCallback extends JsonResponseHandler {
        @Override
        public void onFinish() {
        }

        public UserInfoCallback(double scaleHightToWidth) {
            super(scaleHightToWidth);
        }

        @Override
        public void onError(ResponCommentHeard heard) {

            // Only the first error triggers a retry. refreshCount belongs to the activity, so once
            // it passes 0, later syncUserInfo calls get no retry.
            if (refreshCount < 1) {
                syncUserInfo();
            }
            refreshCount++;
        }

        @Override
        public void onData(ResponCommentHeard heard, JSONObject json) {
            try {
                // getBoolean throws when IsNotify is missing or not a boolean. That is only
                // logged, and the badge stays as it was.
                if (json.getBoolean("IsNotify")) {
                    AppState.mainActivity.takePoint.setVisibility(View.VISIBLE);
                    AppState.isLoading = true;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 不需要返回信息
     */
    class SilentHeardCallback extends JsonResponseHandler {

        public SilentHeardCallback(double scaleHightToWidth) {
            super(scaleHightToWidth);
        }

        @Override
        public void onError(ResponCommentHeard heard) {
        }

        @Override
        public void onData(ResponCommentHeard heard, JSONObject json) {
        }

        @Override
        public void onFinish() {

        }
    }

    public void contactCustomer(View view) {
        switch (view.getId()) {
            case R.id.me_feedback:
                // Feedback needs both a non-empty Huanxin user id and isLogin(); if either is
                // missing, the login alert is shown.
                if (TextUtils.isEmpty(session.getUser().getHuanxinUserID())) {
                    cratorOnlyLoginAlert();
                } else {
                    if (isLogin()) {
                        Intent intent = new Intent();
                        intent.setClass(this, EasemobLoginActivity.class);
                        intent.putExtra("message_to", 0);
                        startActivity(intent);
                    } else {
                        cratorOnlyLoginAlert();
                    }
                }
                break;
        }
    }

    public void clickAsMeSocial(View view) {
        if (meFragment != null) {
            meFragment.clickAsMeSocial(view);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 账号被移除
        if (intent.getBooleanExtra("account_removed", false)) {
            // The flag makes repeated account_removed intents log out only once per activity
            // instance.
            if (!accountRemoved) {
                handleAccountRemoved();
            }
        }
    }

    // user account removed
    private boolean accountRemoved = false;

    private void handleAccountRemoved() {
        accountRemoved = true;
        AccountManager.getInstance().logout(true, null);
    }

    protected void onResume() {
        super.onResume();
        // AppState.unreadCount may have changed while the activity was away, so the tab selection
        // is synced to it.
        if (AppState.unreadCount != currentTab) {
            onTabSelect(tabs[AppState.unreadCount]);
        }
        // A tab that was blocked by the login alert opens once the user has logged in.
        if (pendingTab != -1 && isLogin()) {
            onTabSelect(tabs[pendingTab]);
        }
        if (session.isLoggedIn()) {
            refreshConversations();
        }

        AccountManager.getInstance().pushActivity(this);
        // Registered here and unregistered in onStop, as pushActivity is paired with popActivity.
        // Chat events therefore reach this activity only while it is started.
        EMChatManager.getInstance().registerEventListener(
                this,
                new EMNotifierEvent.Event[]{
                        EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventConversationListChanged});
        // The registration dialog shows once; the flag is cleared right after.
        if (AppState.isDebugMode) {
            showRegisterSuccessDialog();
            AppState.isDebugMode = false;
        }

    }

    public void showRegisterSuccessDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
        builder.setRightButton("确定", new MainDialogDismissListener(this));
        builder.setMessage("注册成功\n您已获得名刊会会员2个月");
        builder.create().show();
    }

    @Override
    protected void onStop() {
        EMChatManager.getInstance().unregisterEventListener(this);
        AccountManager.getInstance().popActivity(this);
        super.onStop();
    }

    // 会话变化时外部处理
    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {

            // Only new messages go to the notifier; all three events refresh the badge.
            case EventNewMessage: {
                EMMessage mes = (EMMessage) event.getData();
                AccountManager.getInstance().getNotifier().onNewMsg(mes);
                refreshBadgeOnUiThread();
                break;
            }
            case EventOfflineMessage: {
                refreshBadgeOnUiThread();
                break;
            }
            case EventConversationListChanged: {
                refreshBadgeOnUiThread();
                break;
            }
            default:
                break;
        }
    }

    private void refreshBadgeOnUiThread() {
        // Posted with runOnUiThread so the badge views are updated on the main thread.
        runOnUiThread(new MainDelayedTask(this));
    }

    public void onEvent(ImTypeMessageEvent imMessageEvent) {
        refreshConversations();
    }

    public void refreshConversations() {
        // Needs both the app session and the IM login.
        if (session.isLoggedIn() && ImModule.getInstance().imIsLogin()) {
            ConversationManager.getInstance().findAndCacheRooms(new MainUnreadRoomsCallback(this));
        }
    }

    /**
     * 计算未读消息数
     */
    public int countUnreadMessages() {
        int total = EMChatManager.getInstance().getUnreadMsgsCount();
        int removeCount = 0;
        // 聊天室的未读消息不计入
        for (EMConversation conv : EMChatManager.getInstance().getAllConversations().values()) {
            // Chat room unread counts are subtracted. For example, 7 unread overall with 3 in a
            // chat room gives 4.
            removeCount = conv.getType() == EMConversation.EMConversationType.ChatRoom ? removeCount + conv.getUnreadMsgCount() : removeCount;
        }
        total = total - removeCount;

        return total;
    }


    @Override
    protected void logout() {

        super.logout();
        DebugLog.debugLog("退出登录了", "MainActivity");
        FragmentTransaction trx = getFragmentManager()
                .beginTransaction();
        // Tabs 1 and 2 require login, so their fragments are removed. onTabSelect adds the same
        // instances again because isAdded is then false.
        if (fragments[1].isAdded()) {
            trx.remove(fragments[1]);
        }

        if (fragments[2].isAdded()) {
            trx.remove(fragments[2]);
        }

        trx.commit();

    }


}
