/*
 * Handles payment messages posted to OrderActivity. Code 1 carries a raw payment result string,
 * and code 2 carries a check result that is shown in a toast. For a payment result, status 9000
 * counts as paid, 8000 as still awaiting confirmation and any other status as failed, each with
 * its own toast.
 */
package com.galleza.dy.lydingyue.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.galleza.dy.lydingyue.common.LoginManager;
import com.galleza.dy.lydingyue.modal.PayResult;
import com.galleza.dy.lydingyue.util.RedEnvelopeUtil;

class OrderPayHandler extends Handler {
    final OrderActivity activity;

    OrderPayHandler(OrderActivity ac) {
        this.activity = ac;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // After a successful payment, the session is refreshed through both the
                    // activity's objects and the LoginManager singleton. The cached user is then
                    // marked valid with setIsValid(1), and a task request of type 1 is sent.
                    activity.loginEngine.autoLogin();
                    activity.userSession.refreshSessionSilently();
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();

                    // This only sets RESULT_OK for the caller. The handler does not finish the
                    // activity, so the result is delivered only when it finishes later.
                    activity.setResult(Activity.RESULT_OK, new Intent());
                    LoginManager.getInstance().getUser().setIsValid(1);
                    LoginManager.getInstance().refreshSessionSilently();
                    RedEnvelopeUtil.requestTask(activity, 1);
                } else {
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中",
                                Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT)
                                .show();

                    }
                }
                break;
            }
            case 2: {
                Toast.makeText(activity, "检查结果为：" + msg.obj,
                        Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
