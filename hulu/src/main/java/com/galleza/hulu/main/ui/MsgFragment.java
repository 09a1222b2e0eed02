/*
 * Shows the messages screen: a ViewPager of child pages plus a hint overlay that is shown while
 * the user is logged out. initView builds the adapter and the hint view, then applies the current
 * login state. Afterwards, EventBus login and logout events call updateLoginState to switch the
 * adapter and the hint together. The subscription lasts from onCreate to onDestroy.
 */
package com.galleza.hulu.main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseFragment;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.view.hintview.HintModal;
import com.galleza.hulu.common.view.hintview.HintView;
import com.galleza.hulu.entity.login.LoginMsg;
import com.galleza.hulu.entity.login.LogoutMsg;
import com.galleza.hulu.login.LoginHelper;
import com.galleza.hulu.main.adapter.MsgPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgFragment extends BaseFragment {

  @BindView(R.id.vp_msg_content)
  ViewPager vpMsgContent;
  @BindView(R.id.fl_msg_hint)
  FrameLayout flMsgHint;

  private MsgPagerAdapter adapter;
  private HintView hintView;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_msg;
  }

  @Override
  protected void initView(View rootView) {
    super.initView(rootView);
    Log.d("home", getFragmentManager().toString());
    // Uses the child fragment manager because the pages are nested inside this fragment.
    adapter = new MsgPagerAdapter(getChildFragmentManager());
    vpMsgContent.setAdapter(adapter);

    hintView = new HintView(getContext());
    hintView.setHintModal(HintModal.MSG);
    hintView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The click action depends on which image the hint currently shows. A network error hint
        // just hides itself, and a no-login hint opens the login flow.
        if (hintView.getType() == R.mipmap.ic_hint_wifi_error) {
          hintView.setIsShow(false);
        } else if (hintView.getType() == R.mipmap.ic_hint_no_login) {
          LoginHelper.toLogin(activity);
        }
      }
    });
    flMsgHint.addView(hintView);
    updateLoginState(UserManager.getInstance().isLogin());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogoutEvent(LogoutMsg msg) {
    updateLoginState(false);
  }

  /**
   * Handles every LoginMsg. Only the login-success and register-success codes count as logged in,
   * and any other code is treated as logged out.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginFailEvent(LoginMsg msg) {
    if (msg.getCode() == LoginMsg.CODE_LOGIN_SUCCESS || msg.getCode() == LoginMsg.CODE_REGIST_SUCCESS) {
      updateLoginState(true);
    } else {
      updateLoginState(false);
    }
  }

  /**
   * Keeps the hint and the pager in step: the hint is visible exactly when logged out. In both
   * cases the adapter is told of the change and then refreshed.
   */
  private void updateLoginState(boolean isLogin) {
    if (isLogin) {
      hintView.setIsShow(false);
      adapter.onLogin();
      adapter.notifyDataSetChanged();
    } else {
      hintView.setIsShow(true);
      adapter.onLogout();
      adapter.notifyDataSetChanged();
    }
  }
}
