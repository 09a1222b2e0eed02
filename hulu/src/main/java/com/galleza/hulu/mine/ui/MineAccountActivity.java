/*
 * Shows the user's coin balance and store income, and sends taps to recharge history, consume
 * history or a recharge dialog. The balance is read from UserManager on every onStart. It is also
 * updated whenever a DetailUser event arrives on the EventBus, which the activity joins in
 * initEvent and leaves in onDestroy. Recharge results come back through payResult, where a success
 * asks UserManager to refresh the user before a message dialog appears. getStoreData fetches a
 * store's detail once per store id and hides the store row if the request fails.
 */
package com.galleza.hulu.mine.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.api.ApiClient;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.czy1121.view.RoundButton;
import com.galleza.hulu.R;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.callback.ObjectCallback;
import com.galleza.hulu.common.dialog.DialogRecharge;
import com.galleza.hulu.entity.account.DetailUser;
import com.galleza.hulu.entity.account.FormsStore;
import com.galleza.hulu.entity.account.SimpleStore;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.lib.utils.NumberUtils;
import com.galleza.hulu.lib.utils.PriceUtils;
import com.galleza.hulu.lib.utils.ViewUtils2;
import com.galleza.hulu.lib.view.textview.BhTextView;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.mine.presenter.PayContract;
import com.galleza.hulu.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineAccountActivity extends BaseActivity implements View.OnClickListener, PayContract.PayView {
  @BindView(R.id.tv_account_hcoin_balance)
  BhTextView tvAccountHcoinBalance;

  @BindView(R.id.item_account_store_income)
  LinearLayout itemStore;
  @BindView(R.id.iv_account_store_cover)
  SimpleDraweeView ivStoreCover;
  @BindView(R.id.tv_account_store_income)
  ZhTextView tvAccountStoreIncome;


  @BindView(R.id.btn_account_recharge)
  RoundButton btnAccountRecharge;

  /**
   * This is the current store, and getStoreData does nothing while it is null.
   */
  private SimpleStore storeInfo;
  /**
   * Holds the last fetched detail, whose resource id is compared with storeInfo's so the same
   * store is not requested twice.
   */
  private FormsStore storeDetail;

  public static void start(Context context) {
    context.startActivity(new Intent(context, MineAccountActivity.class));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_mine_account;
  }

  @Override
  protected void initEvent() {
    // Pairs with the unregister in onDestroy; the two @Subscribe methods receive events only
    // between these calls.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    setupStatusBar();
    initToolbar(R.id.tool_bar);
    ViewUtils2.setPressEffect(btnAccountRecharge, true);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Rereads the cached balance each time the screen becomes visible, for example after returning
    // from a record page.
    tvAccountHcoinBalance.setText(NumberUtils.formatNumber(UserManager.getInstance().getUser().getMoney()));
  }

  @Override
  protected void initData() {

  }

  @Override
  @OnClick({R.id.item_account_recharge_record, R.id.item_account_consume_record,
      R.id.btn_account_recharge})
  public void onClick(View v) {
    int viewId = v.getId();
    //充值记录
    //消费记录
    //充值
    if (viewId == R.id.item_account_recharge_record) {
      // Every branch checks login first. The two record pages share PayBuyRecordActivity and
      // differ only in the mode passed, 1 for recharge or 2 for consume.
      if (UserManager.getInstance().checkLogin(this)) {
        PayBuyRecordActivity.start(this, 1);
      }

    } else if (viewId == R.id.item_account_consume_record) {
      if (UserManager.getInstance().checkLogin(this)) {
        PayBuyRecordActivity.start(this, 2);
      }

    } else if (viewId == R.id.btn_account_recharge) {
      if (UserManager.getInstance().checkLogin(this)) {
        // Passing the activity as listener is how payResult is reached after a recharge. The
        // dialog dims the background to 0.3 and closes on an outside tap.
        DialogRecharge.newInstance().setListener(MineAccountActivity.this).setDimAmount(0.3f).setOutCancel(true).show(getSupportFragmentManager());
      }

    }
  }

  public void getStoreData() {

    // Skips the request when there is no current store or the cached detail already belongs to it.
    // Past this check storeInfo must be non-null, since its id is the request parameter.
    if (storeInfo == null || storeDetail != null && storeInfo.getResourceId()
        .equals(storeDetail.getResourceId())) {
      return;
    }
    // The request is asynchronous. onSuccess caches the detail, so a later call for the same store
    // id returns at the check above.
    ApiClient.getInstance().method("getStoreDetail").params(storeInfo.getResourceId()).callback(new ObjectCallback<FormsStore>(
        FormsStore.class) {
      @Override
      public void onSuccess(FormsStore formsStore) {
        storeDetail = formsStore;
        // The income is shown prefixed with the ￥ sign.
        tvAccountStoreIncome.setText("￥" + PriceUtils.formatPrice(storeDetail.getTotalIncome(), false));
      }

      @Override
      public void onError(ErrorMessage errorMessage) {
        // On any error the whole store row is hidden rather than left with empty income.
        itemStore.setVisibility(View.GONE);
      }
    }).execute();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDetailUserEvent(DetailUser user) {
    // A null event is ignored, and the balance already shown stays.
    if (user != null) {
      tvAccountHcoinBalance.setText(NumberUtils.formatNumber(user.getMoney()));
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onErrorMessageEvent(ErrorMessage target) {
    // Any ErrorMessage posted on the bus shows a toast while this activity is registered, not only
    // those from this screen.
    ToastUtils.showToast(target.getMessage());
  }

  @Override
  public void payResult(boolean success, String message) {
    alertStatusMessage(success, message);
  }

  public void alertStatusMessage(boolean success, String msg) {
    if (success) {
      // Only a success triggers the refresh; the message dialog is shown in both cases.
      UserManager.getInstance().refreshUser();
    }
    new AlertDialog.Builder(this)
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        }).setMessage(msg).create().show();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Without this unregister the bus would keep delivering events to a destroyed activity.
    EventBus.getDefault().unregister(this);
  }
}
