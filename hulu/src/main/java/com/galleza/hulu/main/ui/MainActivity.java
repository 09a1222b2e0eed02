/*
 * Runs the app's main screen, which has three tab fragments switched by a bottom navigation bar, a
 * media-browser link to MusicService, and a login flag kept current through EventBus.
 * setupServices registers the share SDK, EventBus and the presenter, and builds the
 * MediaBrowserCompat. initView restores or creates the fragments and selects the starting tab. The
 * browser connects in onStart, and once it is connected a MediaControllerCompat is built and
 * attached to the activity; onStop disconnects the browser and removes the controller callback. A
 * static sInstance marks a live instance so that start(Context) does not launch a second one. It
 * is cleared in both finish and onDestroy.
 */
package com.galleza.hulu.main.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import butterknife.BindView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.SaveCallback;
import com.quavevex.magazine.main.fragment.UserFragment;
import com.quavevex.magazine.main.fragment.UserResourceFragment;
import com.liulishuo.filedownloader.FileDownloader;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.CacheManager;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.entity.login.LoginMsg;
import com.galleza.hulu.entity.login.LogoutMsg;
import com.galleza.hulu.main.view.TabItem;
import com.galleza.hulu.media.MusicPlayerHost;
import com.galleza.hulu.media.service.MusicService;
import com.galleza.hulu.presenter.MainPresenter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.util.Timer;
import java.util.TimerTask;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements MusicPlayerHost, OnTabItemSelectedListener {
    public static final int STORE = 1;
    public static final int MSG = 2;

    /**
     * Set in setupServices and cleared in finish and onDestroy; start(Context) launches nothing
     * while it is non-null.
     */
    private static MainActivity sInstance;
    /**
     * Static flag shared by every instance: the first back press sets it and a timer thread clears
     * it 2000 ms later, so a second press inside that window exits.
     */
    private static Boolean sExitPending = false;
    @BindView(R.id.bottom_bar)
    PageNavigationView bottomBar;
    /**
     * Index 0 to 2 into fragments and into the bottom bar; saved under currentTabKey so it
     * survives recreation.
     */
    private int currentTab;
    private final String currentTabKey = "SAVE_CURRENT_TAB";
    /**
     * Slot order must match the order in which tabs are added in initView, because onSelected uses
     * the tab index directly as the array index.
     */
    private BaseFragment[] fragments = new BaseFragment[3];
    private NavigationController tabNavigator;

    private MediaBrowserCompat mediaBrowser;
    private MainPresenter presenter;

    private boolean loggedIn;

    /**
     * Unlike the overloads below, this one does nothing when an instance is already registered.
     */
    public static void start(Context context) {
        if (sInstance == null) {
            context.startActivity(new Intent(context, MainActivity.class));
        }
    }

    /**
     * The "mainPage" extra is read by initView on creation and by onNewIntent when the intent is
     * delivered to an existing instance.
     */
    public static void start(Context context, int page) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("mainPage", page);
        context.startActivity(intent);
    }

    /**
     * After the tab is chosen, the URL is opened through a separate implicit intent that carries
     * only data.
     */
    public static void start(Context context, int page, String url) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("mainPage", page);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void setupServices() {
        initBase();
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        /*
         绑定EventBus
		 */
        EventBus.getDefault().register(this);

        sInstance = this;


        presenter = new MainPresenter(this);
        presenter.start();

        // This is only a starting snapshot. onLogoutEvent and onLoginFailEvent change it later.
        loggedIn = UserManager.getInstance().isLogin();


        // The installation id is logged only on success, and a failed save is dropped without any
        // retry.
        AVInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                if (e == null) {
                    com.orhanobut.logger.Logger.d("LeanCloud Installation -> " + AVInstallation.getCurrentInstallation().getInstallationId());
                }

            }
        });

        // The browser is only built here; it connects in onStart, so nothing uses the session
        // before then.
        mediaBrowser = new MediaBrowserCompat(this,
                new ComponentName(this, MusicService.class),
                mediaBrowserConnectionCallback,
                null);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        immersive = true;
        setLightStatusBar(true);
        // Restores the selected tab after recreation. On a first launch it is the requested page (0 if none).
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt(currentTabKey, 0);
        } else {
            currentTab = getIntent().getIntExtra("mainPage", 0);
        }

        // After recreation the fragment manager already holds the fragments, so they are looked up
        // again instead of added twice; the presence of FindFragment stands in for all three.
        FindFragment fragment = findFragment(FindFragment.class);
        if (fragment == null) {
            // 需要进行添加并且保存
            fragments[0] = new FindFragment();
            fragments[1] = new UserResourceFragment();
            fragments[2] = new UserFragment();
            // Array order fixes which fragment each tab index maps to; currentTab is passed along
            // with it.
            loadMultipleRootFragment(R.id.fragment_contain, currentTab, fragments);
        } else {
            // 查找以及存在的fragment
            fragments[0] = findFragment(FindFragment.class);
            fragments[1] = findFragment(UserResourceFragment.class);
            fragments[2] = findFragment(UserFragment.class);
        }


        // The three tabs are added in the same order as the fragments array: find, user resources,
        // user.
        tabNavigator = bottomBar.b()
                .a(createTab(R.drawable.ic_main_tab_find_line, R.drawable.ic_main_tab_find_fill, "发现"))
                .a(createTab(R.drawable.ic_main_tab_resource_line, R.drawable.ic_main_tab_resource_fill, "我的"))
                .a(createTab(R.drawable.ic_main_tab_me_line, R.drawable.ic_main_tab_me_fill, "账户")).a();
        tabNavigator.addTabItemSelectedListener(this);

        // The check skips setSelect when the bar already shows the restored or requested tab.
        if (tabNavigator.getSelected() != currentTab) {
            tabNavigator.setSelect(currentTab);
        }

        String url = getIntent().getStringExtra("url");
        // The URL is opened only on a first creation, so a rotation or other recreation does not
        // open the link again.
        if (savedInstanceState == null && !TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is read back in initView through savedInstanceState.
        outState.putInt(currentTabKey, currentTab);
    }

    @Override
    public void onSelected(int index, int old) {
        // Example: moving from tab 0 to tab 2 shows fragments[2] and hides fragments[0], and
        // currentTab becomes 2 for the next save.
        currentTab = index;
        showHideFragment(fragments[index], fragments[old]);
    }

    @Override
    public void onRepeat(int index) {

    }

    private TabItem createTab(int drawableRes, int checkedDrawableRes, String title) {
        TabItem item = new TabItem(this);
        item.initialize(drawableRes, checkedDrawableRes, title);
        // Opaque ARGB colours: grey for the unselected label and blue for the selected one.
        item.setTextDefaultColor(0xFFBBBBBB);
        item.setTextCheckedColor(0xFF0092FF);
        return item;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (mediaBrowser != null) {
            // Connects only while the activity is started; onStop disconnects it, so the session
            // link follows visibility.
            mediaBrowser.connect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUnreadLabel();
    }

    /**
     * 刷新消息未读数
     */
    public void updateUnreadLabel() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mediaBrowser != null) {
            mediaBrowser.disconnect();
        }

        // The controller exists only if onConnected ran. Removing the callback here stops it
        // firing while the activity is stopped.
        if (MediaControllerCompat.getMediaController(this) != null) {
            MediaControllerCompat.getMediaController(this).unregisterCallback(mediaControllerCallback);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK can finish the login or share flows it started through other
        // activities.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_main;
    }

    private final MediaControllerCompat.Callback mediaControllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(@NonNull PlaybackStateCompat state) {

        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
        }
    };
    /**
     * Customize the connection to our {@link android.support.v4.media.session.MediaSessionCompat}.
     */
    private final MediaBrowserCompat.ConnectionCallback mediaBrowserConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            try {
                // The session token is available only after the connection succeeds, so the
                // controller is built here. On RemoteException no controller is attached.
                connectMediaController(mediaBrowser.getSessionToken());
            } catch (RemoteException e) {
                // nop
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        // Cleared here as well as in finish, because the activity can be destroyed without finish
        // being called.
        sInstance = null;
        CacheManager.release();
        FileDownloader.getImpl().unBindServiceIfIdle();
        EventBus.getDefault().unregister(this);
    }

    private void connectMediaController(MediaSessionCompat.Token token) throws RemoteException {
        MediaControllerCompat mediaController = new MediaControllerCompat(this, token);
        // Attaching the controller to the activity lets onStop find it again through
        // getMediaController(this).
        MediaControllerCompat.setMediaController(this, mediaController);
        mediaController.registerCallback(mediaControllerCallback);
    }


    @Override
    public void finish() {
        super.finish();
        // Clearing it at finish time lets start(Context) launch a fresh instance before onDestroy
        // has run.
        sInstance = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutMsg msg) {
        // On logout only the local flag changes; the label refresh follows.
        loggedIn = false;
        updateUnreadLabel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFailEvent(LoginMsg msg) {
        // Only the two success codes set the flag. Any other code leaves loggedIn unchanged rather
        // than setting it to false.
        if (msg.getCode() == LoginMsg.CODE_LOGIN_SUCCESS || msg.getCode() == LoginMsg.CODE_REGIST_SUCCESS) {
            loggedIn = true;
        }
        updateUnreadLabel();
    }

    /**
     * 处理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called, and false is returned for every key, including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        }
        return false;
    }

    private void handleBackPress() {
        // The first press arms the flag and shows a toast. A press before the timer fires finishes
        // the activity, and the timer cancels itself so its thread ends.
        if (!sExitPending) {
            sExitPending = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    sExitPending = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            finish();
        }
    }

    @Override
    public MediaBrowserCompat getMediaBrowser() {
        // The browser can be null before setupServices runs, and it is disconnected outside
        // onStart/onStop.
        return mediaBrowser;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the new extras.
        setIntent(intent);
        // -1 means no page was requested, so the current tab stays; tabNavigator is null-checked
        // in case initView has not run.
        int page = intent.getIntExtra("mainPage", -1);
        if (page >= 0 && tabNavigator != null && tabNavigator.getSelected() != page) {
            tabNavigator.setSelect(page);
        }
        String url = intent.getStringExtra("url");
        // Unlike initView, there is no saved-state check here: every new intent that carries a URL
        // opens it.
        if (!TextUtils.isEmpty(url)) {
            Intent urlIntent = new Intent();
            urlIntent.setData(Uri.parse(url));
            startActivity(urlIntent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(com.avoscloud.leanchatlib.c.e countEvent) {
        updateUnreadLabel();
    }

}
