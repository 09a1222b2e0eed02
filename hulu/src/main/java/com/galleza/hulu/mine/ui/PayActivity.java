/*
 * Payment screen that takes a price, title and description from its launch intent, lets the user
 * pick WeChat or Alipay, and asks the server for an order before handing it to that payment SDK. A
 * submit click goes through onClick to submitWechatOrder or submitAliOrder. The Alipay path signs
 * the order parameters, runs payRunnable on a new thread and posts the SDK result back through
 * payHandler. Both payHandler and the PayHelper listener end in showPayResult, which refreshes
 * user info on success and shows a dialog. A static field exposes the live instance as a Context
 * until it is destroyed.
 */
package com.galleza.hulu.mine.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.github.czy1121.view.RoundButton;
import com.orhanobut.logger.Logger;
import com.galleza.hulu.R;
import com.galleza.hulu.util.ToastUtils;
import com.galleza.hulu.common.BaseActivity;
import com.galleza.hulu.common.UserManager;
import com.galleza.hulu.common.http.ObjectRequestCallback;
import com.network.api.ApiClient;
import com.galleza.hulu.entity.common.ErrorMessage;
import com.galleza.hulu.entity.pay.PayResult;
import com.galleza.hulu.entity.pay.ResponseOrder;
import com.galleza.hulu.lib.view.dialog.AppAlertDialog;
import com.galleza.hulu.lib.view.textview.ZhTextView;
import com.galleza.hulu.mine.pay.AlipayUtils;
import com.galleza.hulu.mine.pay.PayHelper;
import com.galleza.hulu.mine.pay.PayUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayActivity extends BaseActivity implements View.OnClickListener, PayHelper.PayResultListener {

  /**
   * The extra keys written here are the ones initData reads. price travels as a String and is
   * displayed exactly as given.
   */
  public static void start2(Context context, String userId, int type, String price, String title, String desc) {
    Intent intent = new Intent(context, PayActivity.class);
    intent.putExtra("userId", userId);
    intent.putExtra("payType", type);
    intent.putExtra("price", price);
    intent.putExtra("title", title);
    intent.putExtra("desc", desc);
    context.startActivity(intent);
  }

  // 获取上下文
  private static Context sContext;

  public static Context getAppContext() {
    return PayActivity.sContext;
  }



  @BindView(R.id.tv_pay_price)
  ZhTextView tvPayPrice;
  @BindView(R.id.tv_pay_info)
  ZhTextView tvPayInfo;
  @BindView(R.id.tv_pay_instruction)
  ZhTextView tvPayInstruction;
  @BindView(R.id.iv_pay_wechat)
  ImageView ivPayWechat;
  @BindView(R.id.iv_pay_alpay)
  ImageView ivPayAlpay;
  @BindView(R.id.rb_pay_submit)
  RoundButton rbPaySubmit;

  private String userId;
  private int payType;
  private String price;
  private String title;
  private String desc;

  /**
   * WeChat starts selected, and the call to updatePaySelection in initView makes the icons match.
   */
  private boolean wechatSelected = true;

  private IWXAPI wxApi;

  @Override
  protected int getLayoutId() {
    return R.layout.act_pay;
  }

  @Override
  protected void initData() {
    sContext = this;
    wxApi = WXAPIFactory.createWXAPI(this, "");
    Intent intent = this.getIntent();
    this.userId = intent.getStringExtra("userId");
    // A missing payType falls back to 0, and that value is then sent to the server as the order
    // type.
    this.payType = intent.getIntExtra("payType", 0);
    this.price = intent.getStringExtra("price");
    this.title = intent.getStringExtra("title");
    this.desc = intent.getStringExtra("desc");

    // Registers this instance so that results from PayHelper reach onPayResult.
    PayHelper.setPayResultListener(this);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initToolbar(R.id.tool_bar);
    super.setBackEnabled(true);

    // String concatenation turns a missing price into the text "null" instead of passing null to
    // setText.
    this.tvPayPrice.setText(this.price + "");
    this.tvPayInfo.setText(this.title);
    this.tvPayInstruction.setText(this.desc);

    updatePaySelection();
  }

  @Override
  protected void initListener() {

  }

  @Override
  @OnClick({R.id.iv_pay_wechat, R.id.iv_pay_alpay, R.id.rb_pay_submit})
  public void onClick(View v) {
    // The two icon clicks only flip wechatSelected and redraw the icons. Only the submit button
    // reaches the server, and it uses whichever method is selected at that moment.
    switch (v.getId()) {
      case R.id.iv_pay_wechat:
        wechatSelected = true;
        updatePaySelection();
        break;
      case R.id.iv_pay_alpay:
        wechatSelected = false;
        updatePaySelection();
        break;
      case R.id.rb_pay_submit:
        if (wechatSelected) {
          String macStr = PayUtils.getMacAddress();
          submitWechatOrder(payType, macStr);
        } else {
          submitAliOrder(payType);
        }
        break;
    }
  }

  /**
   * Keeps exactly one of the two icons selected, mirroring wechatSelected.
   */
  private void updatePaySelection() {
    if (wechatSelected) {
      ivPayWechat.setSelected(true);
      ivPayAlpay.setSelected(false);
    } else {
      ivPayWechat.setSelected(false);
      ivPayAlpay.setSelected(true);
    }
  }

  /**
   * 提交微信订单
   */
  private void submitWechatOrder(int type, String mac) {
    // Every callback branch hides the loading indicator, including a null response body, so it
    // cannot stay up after a response.
    showLoading("");
    Logger.e("" + type + "" + mac);
    ApiClient.getInstance().request("wxorder")
        .param("type", type)
        .param("", mac)
        .callback(new ObjectRequestCallback<ResponseOrder>(ResponseOrder.class) {
      @Override
      public void onSuccess(ResponseOrder data) {
        if (data != null) {
          wxApi.registerApp("");
          // PayUtils turns the server's order response into a WeChat request, which is passed to
          // the SDK. No payment result is handled in this callback.
          wxApi.sendReq(PayUtils.buildPayReq(data));
        } else {
          Logger.e("NO DATA");
        }
        hideLoading();
      }

      @Override
      public void onError(ErrorMessage error) {
        Logger.e(error.getMessage());
        ToastUtils.showToast("");
        hideLoading();
      }
    }).execute();
  }

  /**
   * 提交阿里支付订单
   */
  private void submitAliOrder(int type) {
    showLoading("");
    ApiClient.getInstance().request("aliorder")
        .param("type", type)
        .callback(new ObjectRequestCallback<ResponseOrder>(ResponseOrder.class) {
          @Override
          public void onSuccess(ResponseOrder data) {
            if (data != null) {
              // Only orderId comes from the server. The title and price come from the launch
              // intent, and the signature is appended to the parameter string after an ampersand.
              payOrderInfo = "";
              Map<String, String> payParams = AlipayUtils
                  .buildOrderParamMap(String.valueOf(data.getOrderId()),
                      PayActivity.this.title, PayActivity.this.price);
              String orderParam = AlipayUtils.buildOrderParam(payParams);
              String sign = AlipayUtils
                  .getSign(payParams, "");
              payOrderInfo = orderParam + "&" + sign;
              // payV2 blocks while the Alipay flow runs, so it is called on a separate thread.
              // payOrderInfo must be assigned before start, because the runnable reads it.
              Thread payThread = new Thread(payRunnable);
              payThread.start();
            } else {
              Logger.e("NO DATA");
            }
            // Hides the indicator once the thread has started, not when the payment ends.
            hideLoading();
          }

          @Override
          public void onError(ErrorMessage error) {
            Logger.e(error.getMessage());
            ToastUtils.showToast("");
            hideLoading();
          }
        }).execute();
  }

  private static final int MSG_PAY_RESULT = 1;
  private String payOrderInfo;

  /**
   * Runs off the main thread and hands the result map to payHandler in a Message, so the dialog is
   * built on the handler's thread.
   */
  Runnable payRunnable = new Runnable() {
    @Override
    public void run() {
      PayTask alipay = new PayTask(PayActivity.this);
      Map<String, String> result = alipay.payV2(payOrderInfo, true);
      Logger.i(result.toString());

      Message msg = new Message();
      msg.what = MSG_PAY_RESULT;
      msg.obj = result;
      payHandler.sendMessage(msg);
    }
  };

  @SuppressLint("HandlerLeak")
  private Handler payHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      String info = null;
      boolean payResult = false;
      switch (msg.what) {
        case MSG_PAY_RESULT:
          // Wraps the raw result map from the SDK. Its status string decides the outcome below.
          PayResult payResultMsg = new PayResult((Map<String, String>) msg.obj);
          payResultMsg.getResult();

          String resultStatus = payResultMsg.getResultStatus();
          info = "";

          // 支付宝返回的结果状态码
          if (TextUtils.equals(resultStatus, "9000")) {
            payResult = true;
          } else {
            if (TextUtils.equals(resultStatus, "8000")) {
            }
            else if (TextUtils.equals(resultStatus, "4000")) {
            }
            else if (TextUtils.equals(resultStatus, "5000")) {
            }
            else if (TextUtils.equals(resultStatus, "6001")) {
            }
            else if (TextUtils.equals(resultStatus, "6002")) {
              info = "网络连接出错";
            }
            else if (TextUtils.equals(resultStatus, "6004")) {
            }
            else {

            }
          }
          break;
        default:
          break;
      }
      // Runs for every message, so an unexpected what value still shows a failure dialog with a
      // null message.
      showPayResult(payResult, info);
    }
  };

  @Override
  public void onPayResult(boolean result, String info) {
    showPayResult(result, info);
  }

  /**
   * On success, the cached user info is refreshed before the dialog appears. The dialog's only
   * button just dismisses it.
   */
  public void showPayResult(boolean result, String info) {
    if (result) {
      UserManager.getInstance().refreshUserInfo();
    }

    AppAlertDialog.AppAlertDialogBuilder builder = new AppAlertDialog.AppAlertDialogBuilder(this);
    builder.setPositiveButton("", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
      }
    });
    builder.setMessage(info);
    builder.create().show();
  }

  @Override
  public void onDestroy() {
    // Clears the static field only if it still points at this instance, so destroying an older
    // PayActivity does not wipe a newer instance's reference.
    if (sContext == this) {
      sContext = null;
    }
    super.onDestroy();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.initMenu(menu);
    super.setMenuIconColor(R.color.black_title);
    return true;
  }
}
