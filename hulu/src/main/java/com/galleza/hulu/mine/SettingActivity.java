/*
 * Handles the settings screen's actions: sign-in and sign-out, cache size and clearing, app-market
 * rating, recommending, the about page and the password change. initParams records the login state
 * that initData uses for the sign-out label. onResume recomputes the password item's visibility
 * from UserManager each time the screen is shown. Signing out clears the token after confirmation
 * and updates the label and visibility in place; when signed out, the same item opens login and
 * closes this screen.
 */
package com.galleza.hulu.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.login.LoginHelper;
import com.galleza.hulu.mine.util.CacheManager;
import com.galleza.hulu.mine.ui.AboutActivity;

import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.sb_setting_earpiece)
  SwitchButton sbSettingEarpiece;
  @BindView(R.id.sb_setting_download)
  SwitchButton sbSettingDownload;
  @BindView(R.id.item_setting_edit_pwd)
  View itemSettingEditPwd;
  @BindView(R.id.rl_setting_cache)
  RelativeLayout rlSettingCache;
  @BindView(R.id.rl_setting_scan_code)
  RelativeLayout rlSettingScanCode;
  @BindView(R.id.tv_setting_recommend)
  ZhTextView tvSettingRecommend;
  @BindView(R.id.tv_setting_score)
  ZhTextView tvSettingScore;
  @BindView(R.id.tv_setting_about)
  ZhTextView tvSettingAbout;
  @BindView(R.id.tv_setting_logout)
  ZhTextView tvSettingLogout;
  @BindView(R.id.tv_setting_cache)
  ZhTextView tvSettingCache;

  /**
   * Set in initParams and set to false on sign-out; logout() uses it to choose between the
   * confirmation dialog and the login screen.
   */
  private boolean loggedIn;

  public static void start(Context context) {
    Intent intent = new Intent(context, SettingActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.act_setting;
  }

  @Override
  protected void onStartLoad() {

  }

  @Override
  protected void initParams() {
    // initData reads this value to choose the label, so it is the login state at the time the
    // screen opened.
    loggedIn = UserManager.getInstance().isLogin();
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    initStatusBar();
    initToolBar(R.id.tool_bar);

    if (loggedIn) {
      tvSettingLogout.setText("退出账户");
    } else {
      tvSettingLogout.setText("登录/注册");
    }

    refreshCacheSize();
  }

  @Override
  protected void onResume() {
    super.onResume();
    refreshEditPwdVisibility();
  }

  private void refreshEditPwdVisibility() {
    // Hidden when no user is signed in or the user's getIsSnsUser() is 1; visible only for a
    // signed-in user with any other value.
    itemSettingEditPwd.setVisibility(!UserManager.getInstance().isLogin()
        || UserManager.getInstance().getUser().getIsSnsUser() == 1 ? View.GONE : View.VISIBLE);
  }

  @Override
  @OnClick({R.id.tv_setting_logout, R.id.rl_setting_cache, R.id.tv_setting_about,
      R.id.tv_setting_score, R.id.tv_setting_recommend, R.id.item_setting_edit_pwd})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_setting_recommend://推荐给好友
        RecommendActivity.start(this);
        break;
      case R.id.tv_setting_score://去应用市场评分
        if (hasAnyMarketInstalled()) {
          // Points the market at this app's own package name.
          Uri uri = Uri.parse("market://details?id=" + getPackageName());
          Intent intent = new Intent(Intent.ACTION_VIEW, uri);
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
        } else {
          ToastUtils.show("您尚未安装应用市场");
        }
        break;
      case R.id.rl_setting_cache://清理缓存
        clearCache();
        break;
      case R.id.tv_setting_about://关于
        AboutActivity.start(this);
        break;
      case R.id.item_setting_edit_pwd://修改密码
        ChangePasswordActivity.start(this);
        break;
      case R.id.tv_setting_logout://退出登录
        logout();
        break;
    }
  }

  /**
   * 刷新缓存占用大小
   */
  private void refreshCacheSize() {
    String cacheSize = CacheManager.getCacheSize(this);
    tvSettingCache.setText(cacheSize);
  }

  /**
   * 清理缓存
   */
  private void clearCache() {
    // Empty text means the cache was already cleared on this screen, or the reported size was
    // empty, so nothing is done.
    if (TextUtils.isEmpty(tvSettingCache.getText().toString())) return;
    CacheManager.clearCache(this, new CacheManager.CacheClearListener() {
      @Override
      public void onSuccess() {
        ToastUtils.show("清理成功");
        // Blanking the size makes a second tap return early at the check above.
        tvSettingCache.setText("");
      }

      @Override
      public void onFailure() {
        ToastUtils.show("清理失败");
      }
    });
  }

  /**
   * 退出账户
   */
  private void logout() {
    if (loggedIn) {
      new android.support.v7.app.AlertDialog.Builder(this)
          .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              // Resetting loggedIn makes the next tap on the same item start login instead of
              // showing this dialog.
              loggedIn = false;
              UserManager.getInstance().setToken("");
              tvSettingLogout.setText("登录/注册");
              //退出账户之后刷新修改密码的可见性
              refreshEditPwdVisibility();
            }
          })
          .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          })
          .setMessage("确定要退出当前账号吗?")
          .create().show();
    } else {
      // The settings screen closes once login has started.
      LoginHelper.startLogin(this);
      finish();
    }
  }

  public boolean hasAnyMarketInstalled() {
    Intent intent = new Intent();
    // True when at least one activity matches this market details intent under MATCH_DEFAULT_ONLY;
    // the package id in the probe URI only serves to form a valid details link.
    intent.setData(Uri.parse("market://details?id=android.browser"));
    List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    return list.size() != 0;
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    addMusicMenu(menu);
    setMusicMenuColor(R.color.black_title);
    return true;
  }
}
