/*
 * Shows the signed-in user's avatar, name and bind state for phone, WeChat, QQ and Weibo, and lets
 * the user bind or unbind those accounts. Tapping an unbound social row starts the share SDK's
 * platform sign-in. Its result reaches authListener and is sent to the "bindsns" API. Tapping a
 * bound row asks for confirmation and then calls "unbindsns". After either call, and on
 * pull-to-refresh, the user manager is asked to refresh, and the screen is redrawn when a
 * DetailUser arrives over EventBus. Platform codes 1 = QQ, 2 = Weibo, 3 = WeChat are used the same
 * way in the dialog text, the unbind call and the bind call.
 */
package com.galleza.hulu.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.api.ApiClient;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.api.ApiCallback;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.utils.ViewUtils;
import com.galleza.hulu.lib.view.MySwipeRefreshLayout;
import com.galleza.hulu.lib.view.dialog.DialogBuilderHolder;
import com.galleza.hulu.lib.view.dialog.DialogFactory;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountManagementActivity extends BaseActivity implements
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

  @BindView(R.id.srl_account_user)
  MySwipeRefreshLayout srlAccountUser;
  @BindView(R.id.sdv_account_user_head)
  SimpleDraweeView sdvAccountUserHead;
  @BindView(R.id.tv_account_user_name)
  ZhTextView tvAccountUserName;
  @BindView(R.id.tv_account_wechat)
  ZhTextView tvAccountWechat;
  @BindView(R.id.rl_account_wechat)
  RelativeLayout rlAccountWechat;
  @BindView(R.id.tv_account_qq)
  ZhTextView tvAccountQq;
  @BindView(R.id.rl_account_qq)
  RelativeLayout rlAccountQq;
  @BindView(R.id.tv_account_sina)
  ZhTextView tvAccountSina;
  @BindView(R.id.rl_account_sina)
  RelativeLayout rlAccountSina;
  @BindView(R.id.tv_account_email)
  ZhTextView tvAccountEmail;
  @BindView(R.id.rl_account_email)
  RelativeLayout rlAccountEmail;
  @BindView(R.id.tv_account_pwd)
  ZhTextView tvAccountPwd;
  @BindView(R.id.rl_account_pwd)
  RelativeLayout rlAccountPwd;
  @BindView(R.id.rl_account_user)
  RelativeLayout rlAccountUser;
  @BindView(R.id.tv_account_phone)
  ZhTextView tvAccountPhone;
  @BindView(R.id.rl_account_phone)
  RelativeLayout rlAccountPhone;
  /**
   * Current user snapshot. It is set in initData and replaced on each non-null DetailUser event,
   * and onClick and canUnbind read it to decide between binding and unbinding.
   */
  private DetailUser userInfo;

  public static void start(Context context) {
    Intent intent = new Intent(context, AccountManagementActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_account_managment;
  }

  @Override
  protected void initData() {
    initToolBar(R.id.tool_bar);
    setLightStatusBar(true);

    userInfo = UserManager.getInstance().getUser();
    if (userInfo ==null){
      finish();
    }
    // Paired with the unregister in onDestroy; without this registration the DetailUser and
    // ErrorMessage subscribers below never fire.
    EventBus.getDefault().register(this);

    // Configures the share SDK so that getPlatformInfo, called from onClick, asks for
    // authorization before returning user info.
    UMShareConfig config = new UMShareConfig();
    config.isNeedAuthOnGetUserInfo(true);
    UMShareAPI.get(this).setShareConfig(config);
  }

  @Override
  protected void initView(Bundle bundle) {
    srlAccountUser.setOnRefreshListener(this);
    // Fills the views from the snapshot taken in initData; later updates come only through
    // onDetailUserEvent.
    showUserInfo(userInfo);
  }

  @Override
  protected void loadData() {

  }

  /**
   * A null user leaves the views untouched. A flag counts as bound only when it equals 1, so any
   * other value shows the unbound label. The password row is hidden for accounts flagged as social
   * sign-ups.
   */
  private void showUserInfo(DetailUser userInfo) {
    if (userInfo != null) {
      sdvAccountUserHead.setImageURI(userInfo.getDisplayImage());
      tvAccountUserName.setText(userInfo.getUsername());

      setBindState(tvAccountWechat, userInfo.getIsBindWx() == 1);
      setBindState(tvAccountPhone, userInfo.getIsBindMobile() == 1);
      setBindState(tvAccountQq, userInfo.getIsBindQQ() == 1);
      setBindState(tvAccountSina, userInfo.getIsBindSina() == 1);

      rlAccountPwd.setVisibility(userInfo.getIsSnsUser() == 1 ? View.GONE : View.VISIBLE);
    }
  }

  /**
   * Bound rows are unselected and get the bound label, except the phone row, which gets its own
   * change-number label. Unbound rows are selected and get the not-bound label, so the selected
   * state marks the rows that still need action.
   */
  private void setBindState(TextView textView, boolean isBind) {
    if (isBind) {
      if (textView.getId() == R.id.tv_account_phone){
        textView.setText("更换手机号");
      }else{
        textView.setText("已经绑定");
      }

      textView.setSelected(false);
    } else {
      textView.setSelected(true);
      textView.setText("尚未绑定");
    }
  }

  @Override
  @OnClick({
      R.id.rl_account_user, R.id.rl_account_wechat, R.id.rl_account_qq,
      R.id.rl_account_sina, R.id.rl_account_email, R.id.rl_account_pwd,
      R.id.rl_account_phone
  })
  public void onClick(View view) {
    // For each social row: if it is bound, unbinding is offered only when canUnbind passes,
    // otherwise an explanatory dialog appears. If it is unbound, the share SDK sign-in starts and
    // its outcome is delivered to authListener.
    switch (view.getId()) {
      case R.id.rl_account_user:
        break;
      case R.id.rl_account_wechat:
        if (userInfo.getIsBindWx() == 1) {
          if (canUnbind()){
            showUnbindDialog(3);
          }else{
            showCannotUnbindDialog();
          }

        } else {
          UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        }
        break;
      case R.id.rl_account_qq:
        if (userInfo.getIsBindQQ() == 1) {
          if (canUnbind()){
            showUnbindDialog(1);
          }else{
            showCannotUnbindDialog();
          }

        } else {
          UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
        }
        break;
      case R.id.rl_account_sina:
        if (userInfo.getIsBindSina() == 1) {
          if (canUnbind()){
            showUnbindDialog(2);
          }else{
            showCannotUnbindDialog();
          }
        } else {
          UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
        }
        break;
      case R.id.rl_account_email:
        break;
      case R.id.rl_account_pwd:
        ChangePasswordActivity.start(this);
        break;
      case R.id.rl_account_phone:
        // Passes the current phone-bind flag so BindMobileActivity opens in change mode when a
        // number is already bound.
        BindMobileActivity.start(this,userInfo.getIsBindMobile() == 1);
        break;
      default:
        break;
    }
  }

  private Dialog bindDialog;
  private RoundButton removeButton;
  private RoundButton cancelButton;
  private TextView dialogDesc;
  // platform the unbind dialog currently refers to; the dialog itself is reused
  private int unbindSnsId;

  /**
   * Builds the bottom dialog once and reuses it. The remove button reads unbindSnsId at click time
   * instead of capturing snsType, because its listener is created only on the first call. Example:
   * if the dialog is first opened for QQ (1) and later for WeChat (3), the remove tap sends 3. The
   * description is rebuilt on every call, and an unknown code leaves out the platform name.
   */
  private void showUnbindDialog(final int snsType){
    unbindSnsId = snsType;
    StringBuilder  sb=new StringBuilder();
    sb.append("解除绑定后，继续使用此");
    if (bindDialog==null){
      View view= LayoutInflater.from(this).inflate(R.layout.dialog_account_bottom,null);
      bindDialog= DialogFactory.create(this,view);
      dialogDesc= (TextView) ViewUtils.findView(view,R.id.tv_account_dialog_desc);
      removeButton=(RoundButton) ViewUtils.findView(view,R.id.rb_account_dialog_remove);
      removeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Acts only while the dialog is showing, so a tap after dismissal sends no second unbind
          // request.
          if (bindDialog!=null&&bindDialog.isShowing()){
            bindDialog.dismiss();
            unbindSns(unbindSnsId);
          }
        }
      });
      cancelButton=(RoundButton) ViewUtils.findView(view,R.id.rb_account_dialog_cancel);
      cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (bindDialog!=null&&bindDialog.isShowing()){
            bindDialog.dismiss();
          }
        }
      });
    }
    switch (snsType){
      case 1:
        sb.append("QQ");
        break;
      case 2:
        sb.append("微博");
        break;
      case 3:
        sb.append("微信");
        break;
      default:break;
    }

    sb.append("登录将无法查看和使用当前账号内容");


    dialogDesc.setText(sb);

    bindDialog.show();
  }

  /**
   * Receives the outcome of the sign-in started in onClick. onStart shows the progress dialog, and
   * each of onComplete, onError and onCancel dismisses it.
   */
  UMAuthListener authListener = new UMAuthListener() {
    @Override
    public void onStart(SHARE_MEDIA share_media) {

      showDialog("");
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
      // Maps the platform to the same codes used for unbinding. The id key differs by platform:
      // Weibo supplies "uid", while QQ and WeChat supply "openid". Any other platform leaves snsId
      // 0 and uid empty.
      int snsId = 0;
      String uid = "";

      if (share_media == SHARE_MEDIA.SINA) {
        snsId = 2;
        uid = map.get("uid");
      } else if (share_media == SHARE_MEDIA.QQ) {
        snsId = 1;
        uid = map.get("openid");
      } else if (share_media == SHARE_MEDIA.WEIXIN) {
        snsId = 3;
        uid = map.get("openid");
      }
      // Nickname, avatar URL and unionid come straight from the SDK map and are null for absent
      // keys. On success the only action is asking the user manager to refresh; the views change
      // when a new DetailUser event arrives.
      ApiClient.create().method("bindsns").param("snsId", snsId).param("uid", uid)
          .param("nickName", map.get("screen_name")).param("headImg", map.get("iconurl"))
          .param("unionId", map.get("unionid"))
          .callback(new ApiCallback() {
            @Override
            public void onSuccess(String data) {
              UserManager.getInstance().refreshUser();
              dismissDialog();
              ToastUtils.show(R.string.binding_success);
            }
            @Override
            public void onError(ErrorMessage errorMessage) {
              dismissDialog();
              ToastUtils.show(errorMessage.getMessage());
            }
          }).execute();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
      dismissDialog();
      com.orhanobut.logger.Logger.d((Object) throwable.getMessage());
      ToastUtils.show(R.string.binding_fail);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
      dismissDialog();
      ToastUtils.show("取消操作");
    }
  };

  /**
   * Follows the same pattern as binding: progress dialog, request, then refresh on success. The
   * server's response text is shown directly as the toast.
   */
  private void unbindSns(int snsId) {
    showDialog("");
    ApiClient.create().method("unbindsns").param("snsId", snsId).callback(new ApiCallback() {
      @Override
      public void onSuccess(String data) {
        UserManager.getInstance().refreshUser();
        dismissDialog();
        ToastUtils.show(data);
      }
      @Override
      public void onError(ErrorMessage errorMessage) {
        dismissDialog();
        ToastUtils.show(errorMessage.getMessage());
      }
    }).execute();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards the result so the share SDK can finish sign-ins that return through an activity
    // result, which then reach authListener.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    UMShareAPI.get(this).release();
  }

  DialogBuilderHolder.AlertDialogBuilder dialogBuilder;

  /**
   * Keeps and reuses the builder, but sets the button and message again and creates a fresh dialog
   * on each call.
   */
  private void showCannotUnbindDialog() {
    if (dialogBuilder == null) {
      dialogBuilder = new DialogBuilderHolder.AlertDialogBuilder(this);
    }
    dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
      }
    });
    dialogBuilder.setMessage("主账户不支持解除绑定");
    dialogBuilder.create().show();
  }

  /**
   * A user who did not sign up through a social account may always unbind. A social sign-up user
   * must keep another way to log in, so two or more bound methods (phone, QQ, WeChat, Weibo) are
   * required. Example: WeChat plus phone gives 2 and is allowed; WeChat alone gives 1 and is
   * refused.
   */
  private boolean canUnbind() {
    boolean result = true;
    if (userInfo.getIsSnsUser() == 1) {
      //需要验证解除绑定后是否有其他方式能保证登录
      int bindCount = 0;
      if (userInfo.getIsBindMobile() == 1) {
        bindCount++;
      }
      if (userInfo.getIsBindQQ() == 1) {
        bindCount++;
      }
      if (userInfo.getIsBindWx() == 1) {
        bindCount++;
      }
      if (userInfo.getIsBindSina() == 1) {
        bindCount++;
      }
      result = bindCount >= 2;
    }
    return result;
  }

  @Override
  public void onRefresh() {
    // Does not stop the spinner here; it keeps running until onDetailUserEvent or
    // onErrorMessageEvent runs.
    UserManager.getInstance().refreshUser();
  }

  /**
   * Runs on the main thread so views can be touched directly. A null user still stops the spinner
   * but keeps the old snapshot.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDetailUserEvent(DetailUser user) {
    if (user != null) {
      this.userInfo = user;
      showUserInfo(user);
    }
    if (srlAccountUser.isRefreshing()) {
      srlAccountUser.setRefreshing(false);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onErrorMessageEvent(ErrorMessage errorMessage) {
    // Ends the refresh and shows the message for any ErrorMessage posted on the bus, whatever its
    // source.
    if (srlAccountUser.isRefreshing()) {
      srlAccountUser.setRefreshing(false);
    }
    ToastUtils.show(errorMessage.getMessage());
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    addMusicMenu(menu);
    setMusicMenuColor(R.color.black_title);
    return true;
  }
}
