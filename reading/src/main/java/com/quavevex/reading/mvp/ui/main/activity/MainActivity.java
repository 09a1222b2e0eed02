/*
 * Hosts the main screen. It loads DiscoverFragment as the root, sends incoming links either to a
 * routed fragment or to a browser, and shows a floating speech control that follows TtsManager's
 * playback callbacks. The injected presenter drives the user agreement, update and popup ad
 * dialogs through the MainView methods, and those dialogs report back through onAction. A
 * ReadingTimeService binding is made in onResume and released in onDestroy. The connection
 * callbacks and both lifecycle methods share the bound flag. TtsManager is initialised on a
 * separate thread in onCreate and destroyed in onDestroy.
 */
package com.quavevex.reading.mvp.ui.main.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import timber.log.Timber;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.quavevex.reading.R;
import com.quavevex.reading.app.base.BaseActivity;
import com.quavevex.reading.app.dialog.DialogActionListener;
import com.quavevex.reading.app.service.ReadingTimeService;
import com.quavevex.reading.app.util.ArgsUtil;
import com.quavevex.reading.app.util.BrowserUtils;
import com.quavevex.reading.di.component.ActivityComponent;
import com.quavevex.reading.mvp.contract.MainContract;
import com.quavevex.reading.mvp.model.entity.common.Advertisement;
import com.quavevex.reading.mvp.model.entity.common.AppUpdate;
import com.quavevex.reading.mvp.model.entity.common.PushRegisterResult;
import com.quavevex.reading.mvp.model.entity.user.SimpleUser;
import com.quavevex.reading.mvp.presenter.MainPresenter;
import com.quavevex.reading.mvp.ui.login.fragment.LoginContainerFragment;
import com.quavevex.reading.mvp.ui.login.fragment.LoginFragment;
import com.quavevex.reading.mvp.ui.main.dialog.PopupAdDialog;
import com.quavevex.reading.mvp.ui.main.dialog.UserAgreementDialog;
import com.quavevex.reading.mvp.ui.main.fragment.DiscoverFragment;
import com.quavevex.reading.mvp.ui.speech.dialog.DialogSpeechSetting;
import com.quavevex.reading.mvp.ui.speech.utils.SpeechSettings;
import com.quavevex.reading.mvp.ui.update.ui.AppUpdateDialog;
import com.quavevex.tts.TtsManager;
import com.quavevex.tts.callback.SpeechCallback;
import com.quavevex.tts.listener.SpeechListener;
import com.jess.arms.di.component.AppComponent;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.umeng.socialize.UMShareAPI;

import javax.inject.Inject;

import me.yokeyword.fragmentation.h;

import org.simple.eventbus.Subscriber;

/**
 * @description :首页
 */

public class MainActivity extends BaseActivity<MainPresenter>
    implements View.OnClickListener, DialogActionListener, MainContract.MainView,
    SpeechListener {

  @Inject RxPermissions rxPermissions;
  @Inject Application application;
  @BindView(R.id.iv_speech_control) ImageView ivSpeechControl;
  @BindView(R.id.layout_speech_control) CardView layoutSpeechControl;

  /**
   * Stays null until onServiceConnected runs, and it is not cleared when the service disconnects.
   */
  private ReadingTimeService readingTimeService = null;
  private boolean bound = false;
  /**
   * Tracks the binding for onResume and onDestroy. bound turns true once bindService succeeds and
   * false when the service disconnects.
   */
  private ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
      bound = true;
      // The cast only works when the service returns its LocalBinder, which means it runs in this
      // process; any other binder type throws ClassCastException here.
      ReadingTimeService.LocalBinder binder = (ReadingTimeService.LocalBinder) service;
      readingTimeService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      bound = false;
    }
  };
  private double progress = 0.00;

  /**
   * No data is set on the intent, so handleUri returns at once and only the root fragment shows.
   */
  public static void start(Context context) {
    startWithPath(context, null);
  }

  public static void startWithPath(Context context, String path) {
    Intent intent = new Intent(context, MainActivity.class);
    // A null or empty path leaves the intent without data, which handleUri treats as nothing to
    // route.
    if (!TextUtils.isEmpty(path)) {
      intent.setData(Uri.parse(path));
    }
    context.startActivity(intent);
  }

  /** A link of the program (its scheme) opens its page here; any other link opens outside. */
  public static void openAppUrl(Context context, String url) {
    startWithPath(context, url);
  }

  /** Opens the article's page on top of the stack. */
  public void openArticle(com.quavevex.reading.mvp.model.entity.resource.article.ArticleResource article) {
    // A missing store is passed on as a null id and type 0, so the reader still opens.
    com.quavevex.reading.mvp.model.entity.publisher.SimplePublisher store = article.getStore();
    start(com.quavevex.reading.mvp.ui.reader.fragment.ReaderFragment.newInstance(article.getResourceId(),
        store == null ? null : store.getResourceId(), store == null ? 0 : store.getResourceType()));
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    ActivityComponent.builder()
        .appComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }

  @Override
  public int getLayoutId(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_main;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Voice and speed setup runs on its own thread, and register below does not wait for it to
    // finish.
    new Thread(){
      @Override
      public void run() {
        TtsManager.getInstance().init(SpeechSettings.getInstance().getVoice(),
            SpeechSettings.getInstance().getSpeed());
      }
    }.start();

    TtsManager.getInstance().register(this);

  }

  private void logDeviceInfo(Context context) {
    // Both slots stay null if the context is null or a lookup throws, and the log line then prints
    // "null" for them.
    String [] device = new String[2];
    try {
      if (context != null) {
        device[0] = DeviceConfig.getDeviceIdForGeneral(context);
        device[1] = DeviceConfig.getMac(context);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    Timber.e("Device:" + device[0]+"  "+device[1]);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {

    // On recreation the restored DiscoverFragment is found, so the root is loaded only once and is
    // not stacked twice.
    if (findFragment(DiscoverFragment.class) == null) {
      loadRootFragment(R.id.fl_container, DiscoverFragment.newInstance());
    }
    // Handles the link that launched the activity; links that arrive while it is already running
    // come through onNewIntent.
    handleUri(getIntent().getData());

  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // getIntent is not replaced here, so the new intent's data is read directly.
    handleUri(intent.getData());
  }

  /**
   * Links with the app's own scheme are routed to a fragment, all others are opened externally.
   */
  private void handleUri(Uri uri) {
    if (uri == null) {
      return;
    }
    String path = uri.getPath();
    // Routing needs both a non-empty path and a scheme equal to the hulu_scheme string. A link of
    // that scheme with no path, or any other scheme, goes to BrowserUtils.
    if (!TextUtils.isEmpty(path) && TextUtils.equals(uri.getScheme(), getString(R.string.hulu_scheme))) {

      Timber.e("Path --> "+path);

      Postcard postcard = null;
      try {
        // If build throws, the exception is only printed and the link is dropped with no fallback
        // to the browser.
        postcard = ARouter.getInstance().build(path);
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (postcard == null) {
        return;
      }

      // Every query value is passed as a string extra. For example, "?id=5&id=7" yields only
      // id="5", because getQueryParameter returns the first value for a repeated key.
      for (String key : uri.getQueryParameterNames()) {
        String value = uri.getQueryParameter(key);
        postcard.withString(key, value);
        Timber.e("Key = " + key + " value = " + value);
      }

      Fragment fragment = (Fragment) postcard.navigation();
      // Only a navigation result of type h is handed to b; null or other results are ignored.
      if (fragment != null && fragment instanceof h) {
        b((h) fragment);
      }
    } else {
      BrowserUtils.openUri(this, uri);
    }
  }

  @OnClick({R.id.iv_speech_control, R.id.iv_speech_control_close, R.id.iv_speech_control_menu })
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_speech_control:
        // Selected means speech is playing: it is set true on start and resume and false on pause.
        // A tap on a selected button therefore pauses.
        if (v.isSelected()) {
          TtsManager.getInstance().pause();
        } else {
          TtsManager.getInstance().resume();
        }
        break;

      case R.id.iv_speech_control_close:
        TtsManager.getInstance().stop();
        break;

      case R.id.iv_speech_control_menu:
        // Opens only while something is being spoken, since the dialog needs the current article's
        // title.
        if (TtsManager.getInstance().getCurrent() != null) {
          DialogSpeechSetting.newInstance(TtsManager.getInstance().getCurrent().getArticleTitle())
              .show(getSupportFragmentManager());
        }
        break;

      default:
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (!bound) {
      Intent intent = new Intent(this, ReadingTimeService.class);
      // bound takes the bindService result, so later resumes skip binding. A failed bind leaves it
      // false, and the next resume tries again.
      bound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void showMessage(@NonNull String message) {

  }

  @Override
  public void handleBackPress() {
    // More than one back-stack entry means a page sits above the root. With only the root, the
    // task goes to the background instead of finishing.
    if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
      // With a LoginContainerFragment on top, back goes to its current child. A LoginFragment
      // child makes the container call w, another child calls its own w, and with no child q runs
      // as for any other top fragment.
      if (r() instanceof LoginContainerFragment) {
        LoginContainerFragment loginContainer = (LoginContainerFragment)r();
        if (loginContainer.z() instanceof LoginFragment) {
          loginContainer.w();
        } else if (loginContainer.z() != null) {
          ((me.yokeyword.fragmentation.h) loginContainer.z()).w();
        } else {
          q();
        }
      } else {
        q();
      }
    } else {
      moveTaskToBack(true);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards every result to UMShareAPI so its share and login callbacks can complete.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    UMShareAPI.get(this).release();
    // bound is already true once bindService succeeds, so unbinding happens even if
    // onServiceConnected never ran.
    if (bound) {
      unbindService(serviceConnection);
    }
    // TtsManager is a shared singleton, so destroying it here ends speech for the whole app.
    TtsManager.getInstance().destroy();
  }

  /**
   * Callbacks go to the shared TtsManager, not to this activity's own speech handling.
   */
  public void addSpeechListener(SpeechCallback callback) {
    TtsManager.getInstance().addListener(callback);
  }

  @Override
  public void onAction(Object result) {
    // Only Message results carry an action code; anything else, null included, is ignored.
    if (result == null || !(result instanceof Message)) {
      return;
    }
    Message message = (Message) result;
    switch (message.what) {
      case ArgsUtil.WHAT_EXIT:
        com.jess.arms.c.a_2.b();
        break;
      case ArgsUtil.WHAT_WEB_PAGE:
        BrowserUtils.openUri(this, ArgsUtil.getUri(message));
        break;
      // A link from a dialog takes the same route as an incoming intent, and an empty url is
      // ignored.
      case ArgsUtil.WHAT_LINK:
        String url = ArgsUtil.getUrl(message);
        if (!TextUtils.isEmpty(url)) {
          handleUri(Uri.parse(url));
        }
        break;
      default:
        break;
    }
  }

  /** The permissions were asked for at the splash; nothing waits for them here. */
  @Override
  public void onPermissionGranted() {
  }

  @Override
  public void onPermissionDenied() {
  }

  @Override
  public RxPermissions getRxPermissions() {
    return rxPermissions;
  }

  @Override
  public FragmentActivity getActivity() {
    return this;
  }

  @Override
  public void showUserAgreement() {
    // The dialog's listener is this activity, so its result comes back through onAction.
    UserAgreementDialog.newInstance().setListener(this).show(getSupportFragmentManager());

  }

  @Override
  public void showAppUpdate(AppUpdate update) {
    // The forced flag is passed to the dialog together with the text, download url and version
    // name.
    AppUpdateDialog.newInstance(update.getTitle(), update.getContent(),
        update.getUrl(), update.getVersionName(), update.isForced())
        .show(getSupportFragmentManager());
  }

  @Override
  public void showHuaweiUpdate(boolean isForce, ApkUpgradeInfo info) {
    JosApps.getAppUpdateClient(this).showUpdateDialog(this, info, isForce);
  }

  @Override
  public void showPopupAd(Advertisement advertisement) {
    // Clicks on the ad come back through onAction, where an app url can be routed like an incoming
    // link.
    PopupAdDialog.newInstance(advertisement.getCoverImageUrl(), advertisement.getAppUrl())
        .setListener(this).show(getSupportFragmentManager());
  }

  /**
   * The event bus calls these private methods by their tags; a logout event currently does nothing
   * here.
   */
  @Subscriber(tag = "UserLogout")
  private void onUserLogout(Message msg) {

  }

  @Subscriber(tag = "UserLogin")
  private void onUserLogin(SimpleUser user) {
    presenter.handleUserLogin();
  }

  @Subscriber(tag = "PushRegisterResult")
  private void onPushRegister(PushRegisterResult result) {
    // The token from the push registration result is handed to the presenter.
    presenter.handlePushToken(result.getToken());
  }

  @Override
  public void onSpeechStart() {
    // Start shows the control as playing; stop, end and error hide it again, and pause and resume
    // only flip the selected state.
    showSpeechControl();
  }

  @Override
  public void onSpeechPause() {
    setSpeechControlSelected(false);
  }

  @Override
  public void onSpeechResume() {
    setSpeechControlSelected(true);
  }

  @Override
  public void onSpeechStop() {
    hideSpeechControl();
  }

  @Override
  public void onSpeechEnd() {
    hideSpeechControl();
  }

  @Override
  public void logError(Exception e) {
    Timber.e(e.getMessage());
  }

  @Override
  public void onSpeechError(Exception e) {
    hideSpeechControl();
    Timber.e(e.getMessage());
  }

  private void showSpeechControl() {
    setSpeechControlSelected(true);
    // The views are null before binding and after unbind, so speech callbacks that arrive then
    // change nothing.
    if (layoutSpeechControl != null) {
      layoutSpeechControl.setVisibility(View.VISIBLE);
    }
  }

  private void hideSpeechControl() {
    setSpeechControlSelected(false);
    if (layoutSpeechControl != null) {
      layoutSpeechControl.setVisibility(View.GONE);
    }
  }

  /**
   * The selected state drives both the icon and the pause-or-resume branch in onClick.
   */
  private void setSpeechControlSelected(boolean selected) {
    if (ivSpeechControl != null) {
      ivSpeechControl.setSelected(selected);
    }
  }
}
